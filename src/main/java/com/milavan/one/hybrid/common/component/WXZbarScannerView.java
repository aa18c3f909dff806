/*
 * Weex component that wraps a ZBar camera scanner. It asks for camera permission on creation,
 * creates the scanner as its host view, and maps the codeType, disabled, autoFocus, flash and
 * showFrame attributes onto scanner calls. The camera is started and stopped only through
 * disabled(boolean), which the activity lifecycle hooks also call: pause and destroy always stop
 * it, and resume reapplies the last requested disabled value. Decoded barcodes arrive in
 * handleResult and are fired to JS as a "result" event, but only when the page listens for that
 * event.
 */
package com.milavan.one.hybrid.common.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.milavan.android.log.CNLog;
import com.milavan.wireless.zbar.Result;
import com.milavan.wireless.zbar.ZBarScannerView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Zbar bar scanner view.
 */
public class WXZbarScannerView extends WXComponent<ZBarScannerView> implements ZBarScannerView.ResultHandler {
    private static final String TAG = "WXZbarScannerView";
    /**
     * Remembers the last requested flash state, because disabling forces the flash off and
     * enabling has to restore it.
     */
    private boolean flashOn = false;
    /**
     * Last requested disabled state; it is reapplied on resume after pause has stopped the camera.
     */
    private boolean disabled = false;
    /**
     * The same object that is returned as the host view; every property setter dereferences it, so
     * they all need initComponentHostView to have run first.
     */
    private ZBarScannerView scannerView;

    public WXZbarScannerView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    protected void onCreate() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        // Permission is requested before super.onCreate() runs.
        requestPermission();
        super.onCreate();
    }

    private void requestPermission() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For API level 23+ we need to request permission at runtime
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Casts the component context to Activity, so a context of any other type throws
            // ClassCastException; request code 1 is not read anywhere in this class.
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, 1);
            CNLog.e("", "");
        }
    }

    @Override
    protected ZBarScannerView initComponentHostView(@NonNull Context context) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Kept in a field so the setters and lifecycle hooks can reach the scanner without going
        // through getHostView().
        scannerView = new ZBarScannerView(context);
        return scannerView;
    }

    /**
     * Get the properties defined by the outside world.
     *
     * @param key   Attribute key
     * @param param Attribute value
     * @return Whether there is a property response
     */
    @Override
    protected boolean setProperty(String key, Object param) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Known keys are applied here, and unknown keys simply fall through to the parent.
        switch (key) {
            case "codeType":
                // A value that cannot be read as a string yields null and is ignored, leaving the
                // current formats unchanged.
                String _codeType = WXUtils.getString(param, null);
                if (_codeType != null) {
                    setCodeType(_codeType);
                }
                break;
            // Used to turn on or off the scanner.
            case "disabled":
                Boolean _disabled = WXUtils.getBoolean(param, null);
                if (_disabled != null) {
                    // Both the stored flag and the live camera change, so true stops scanning at
                    // once and false starts it.
                    setDisabled(_disabled);
                    disabled(_disabled);
                }
                break;
            case "autoFocus":
                Boolean _autoFocus = WXUtils.getBoolean(param, null);
                if (_autoFocus != null) {
                    setAutoFocus(_autoFocus);
                }
                break;
            case "flash":
                Boolean _flash = WXUtils.getBoolean(param, null);
                if (_flash != null) {
                    setFlash(_flash);
                }
                break;
            case "showFrame":
                Boolean showFrame = WXUtils.getBoolean(param, null);
                if (showFrame != null) {
                    showFrame(showFrame);
                }
                break;
        }
        // Always delegates, even for keys handled above, so the return value is the parent's
        // answer.
        return super.setProperty(key, param);
    }

    /**
     * Set the type of barcode that needs to be recognized, supporting multiple, separated by commas.
     * Option "ALL" (recognize all barcode formats)
     * "QRCODE", "CODE128", "CODE93", "CODE39", "CODABAR"
     *
     * @param _type comma separated barcode formats
     */
    @WXComponentProp(name = "codeType")
    public void setCodeType(String _type) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null or empty string leaves the scanner's formats as they were.
        if (!TextUtils.isEmpty(_type)) {
            // Parts are not trimmed, so "QRCODE, CODE128" yields " CODE128", which matches no case
            // and is dropped, leaving only QRCODE.
            String[] _types = _type.split(",");
            if (_types.length > 0) {
                List<BarcodeFormat> formats = new ArrayList<>();
                for (String t : _types) {
                    switch (t.toUpperCase()) {
                        case "ALL":
                            // "ALL" anywhere in the list wins and returns at once, so "QRCODE,ALL"
                            // sets all formats and discards the list built so far.
                            scannerView.setFormats(BarcodeFormat.ALL_FORMATS);
                            return;
                        case "QRCODE":
                            formats.add(BarcodeFormat.QRCODE);
                            break;
                        case "CODE128":
                            formats.add(BarcodeFormat.CODE128);
                            break;
                        case "CODE93":
                            formats.add(BarcodeFormat.CODE93);
                            break;
                        case "CODE39":
                            formats.add(BarcodeFormat.CODE39);
                            break;
                        case "CODABAR":
                            formats.add(BarcodeFormat.CODABAR);
                            break;
                    }
                }
                // Happens when every part is unknown, for example "EAN13"; the empty list is still
                // passed on below.
                if (formats.size() == 0) {
                    /**
                     * TODO
                     *  当属性扫码格式为空时，开发人员注意.
                     */
                    CNLog.i(TAG, "请注意 -----------> 扫码格式为空！ 属性值：" + _type);
                }
                // Replaces the previous format set entirely; formats are never merged.
                scannerView.setFormats(formats);
            }

        }
    }

    @Override
    @WXComponentProp(name = "disabled")
    public void setDisabled(boolean _disabled) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        // Only records the flag; the camera itself is switched by disabled() in setProperty.
        this.disabled = _disabled;
    }

    /**
     * Stopping turns the flash off first, then the scan and camera, then detaches the handler;
     * starting runs in the opposite order and reapplies flashOn last.
     */
    public void disabled(boolean _disabled) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (_disabled) {
            scannerView.setFlash(false);
            scannerView.stopScan();
            scannerView.stopCamera();
            scannerView.removeResultHandler();
        } else {
            scannerView.startCamera();
            scannerView.startScan();
            scannerView.setResultHandler(this);
            scannerView.setFlash(this.flashOn);
        }
    }

    @WXComponentProp(name = "autoFocus")
    public void setAutoFocus(boolean _autoFocus) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        scannerView.setAutoFocus(_autoFocus);
    }

    @WXComponentProp(name = "flash")
    public void setFlash(boolean _flash) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Stored even while the scanner is disabled, so the next enable restores it.
        this.flashOn = _flash;
        scannerView.setFlash(_flash);
    }

    @WXComponentProp(name = "showFrame")
    public void showFrame(boolean showFrame) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        scannerView.setShowFrame(showFrame);
    }

    @Override
    public void onActivityPause() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onActivityPause();
        // 关闭扫描
        disabled(true);
    }

    @Override
    public void onActivityResume() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onActivityResume();
        // Restarts the camera only if the last requested state was enabled.
        disabled(this.disabled);
    }

    @Override
    public void onActivityDestroy() {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onActivityDestroy();
        // 关闭扫描
        disabled(true);
    }

    @Override
    public void handleResult(Result rawResult) {
        if (this == null) {
            NullGuard.onNull();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Skips building the map when no "result" listener is registered on the element.
        if (getDomObject().getEvents().contains("result")) {
            Map<String, Object> map = new HashMap<>();
            // Sends the decoded text together with the barcode format's name.
            map.put("result", rawResult.getContents());
            map.put("format", rawResult.getBarcodeFormat().getName());
            fireEvent("result", map);
        }
    }
}
