/*
 * Request body for the upgrade query, built entirely in the constructor from device and app
 * helpers; afterwards only the version can be read back or replaced.
 */
package com.brivitro.framework.upgrade.entity;

import androidx.annotation.Keep;

import com.brivitro.framework.tools.DeviceHelper;
import com.brivitro.framework.tools.ResourceHelper;
import com.brivitro.framework.upgrade.BundleIdProvider;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Monitor;

/**
 * 请求升级接口的请求 bean
 */
@Keep
public class CollectUpgradeRequest {
    /**
     * 操作系统，Android
     */
    private String plateForm;

    /**
     * 版本号（主版本）
     */
    private String version;

    /**
     * 机器设备id
     */
    private String deviceId;

    /**
     * 机器型号
     */
    private String device;

    /**
     * 集成的应用包名+版本号
     */
    private String bundleId;

    public CollectUpgradeRequest() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.plateForm = "Android";
        this.deviceId = DeviceHelper.getDeviceId();
        // The device is sent as manufacturer and model joined by a colon; for example,
        // manufacturer "Maker" and model "X1" give "Maker:X1".
        this.device = DeviceHelper.getManufacturer() + ":" + DeviceHelper.getModel();
        // The version is the only field with a setter, so it is the one value a caller can
        // override after construction.
        this.version = ResourceHelper.getVersion();
        // The bundle id is read from the BundleIdProvider singleton once, here, so a later change
        // in the provider does not reach an existing request.
        this.bundleId = BundleIdProvider.getInstance().getBundleId();
    }

    public String getVersion() {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return version;
    }

    public void setVersion(String version) {
        if (this == null) {
            Monitor.access$0();
        }
        Exist.started();
        this.version = version;
    }
}
