/*
 * Decides whether the device can run the camera-based check and keeps the reason for a failure as
 * an integer code. checkEnvironment runs check, which tests conditions in a fixed order and stops
 * at the first failure. The order is: the primary CPU ABI must be on an allow-list, x86 CPUs are
 * rejected unless the caller allows them, the camera permission must be granted, and a front or
 * back camera must exist. Call getErrorCode after checkEnvironment, because the code is only
 * written during a check.
 */
package com.alibaba.security.biometrics.face.auth.service.enviroment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.PermissionHelper;
import com.alibaba.security.biometrics.face.auth.util.SystemUtil;
import com.alibaba.security.biometrics.util.LogUtil;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Description: 通用环境检测器
 */
public class CommonInspector implements Inspector {

    private Context mContext;

    /**
     * 错误码
     */
    private int mErrorCode;

    /**
     * 构造方法
     * 
     * @param context Context实例，主要用于检测权限
     */
    public CommonInspector(Context context) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        mContext = context;
    }

    /**
     * Runs the whole check synchronously on the calling thread. A false result means one of the
     * steps failed; getErrorCode tells which.
     */
    @Override
    public boolean checkEnvironment(Bundle extraParam) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return check(extraParam);
    }

    /**
     * Returns the code left by the most recent check. It is 0 after a passing check, and also 0
     * before any check has run.
     */
    @Override
    public int getErrorCode() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return mErrorCode;
    }

    /* ************************************************ private ************************************************ */

    /**
     * 同步检测运行环境，结果错误码保存在mErrorCode中
     * 
     * @param extraParam 额外参数，可为null
     * @return true为检测成功，false为检测失败
     */
    private boolean check(Bundle extraParam) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // success becomes true only on the last branch. Every earlier branch leaves it false and
        // writes its own code. Resetting mErrorCode first means a code from an earlier call never
        // survives a later passing check.
        boolean success = false;
        // 错误码默认值赋值
        mErrorCode = 0;

        // ANDROID系统提供的字段Build.CPU_ABI，表示该手机CPU ABI指令集
        // Build.CPU_ABI --- armeabi-v7a,arm64-v8a,armeabi-v5,x86,x86_64,mips,mips64
        LogUtil.d("Build.CPU_ABI:" + Build.CPU_ABI + ", Build.CPU_ABI2:" + Build.CPU_ABI2);
        // Only the primary ABI is compared, ignoring case. A device reporting x86_64, mips or any
        // other value fails here with code 154, whatever extraParam says.
        if (!"armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI) && !"armeabi".equalsIgnoreCase(Build.CPU_ABI)
                && !"x86".equalsIgnoreCase(Build.CPU_ABI) && !"arm64-v8a".equalsIgnoreCase(Build.CPU_ABI)) {
            // 目前支持armeabi-v7a, arm64-v8a,armeabi和x86
            mErrorCode = 154;
        } else {
            // x86 cpu的判断
            boolean supportx86 = (extraParam != null) && extraParam.getBoolean("KEY_SUPPORT_X86", false);
            // A null extraParam counts as not allowing x86. isCpuX86 also looks at the secondary
            // and supported ABIs. For example, an armeabi-v7a device whose supported ABIs include
            // x86 still gets 154 unless KEY_SUPPORT_X86 is true.
            if (!supportx86 && SystemUtil.isCpuX86()) {
                mErrorCode = 154;
            } else {

                // 检测摄像头权限以及设备有无摄像头
                if (!hasCameraPermission()) {
                    // Permission is tested before the hardware, so a device that lacks both
                    // permission and camera reports 102, not 103.
                    mErrorCode = 102;
                } else {
                    // 检测权限成功，继续检测有无相应摄像头
                    boolean checkBackCamera = DisplayUtil.isRotationMode();
                    // The result of DisplayUtil.isRotationMode chooses which camera must exist:
                    // the back camera when true, the front camera otherwise. If no matching camera
                    // is found, the code is 103.
                    if (!checkCamera(checkBackCamera)) {
                        mErrorCode = 103;
                    } else {
                        // 无异常，检测成功
                        mErrorCode = 0;
                        success = true;
                    }
                }
            }
        }
        LogUtil.i("check mErrorCode:" + mErrorCode);
        return success;
    }

    /**
     * 检测设备前置或后置摄像头
     * 
     * @param checkBackCamera true为检测后置摄像头，false则检测前置摄像头。
     * @return true为检测成功，false为检测失败。
     */
    protected boolean checkCamera(boolean checkBackCamera) {
        // Returns true as soon as one camera faces the requested way. It returns false when there
        // is no such camera or the camera count cannot be read.
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LogUtil.d("checkBackCamera=" + checkBackCamera);
        int cameraCount = 0;
        try {
            // SDK版本不大于8时不查询摄像头数量
            int version = Integer.parseInt(Build.VERSION.SDK);
            // When the SDK level is 8 or lower, cameraCount stays 0, the loop never runs and the
            // result is false. A failure parsing the SDK string or counting cameras also returns
            // false.
            if (version > 8) {
                cameraCount = Camera.getNumberOfCameras();
            }
        } catch (Throwable e) {
            LogUtil.e(e.toString());
            return false;
        }
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            // A camera whose info cannot be read is skipped, so one faulty camera does not hide
            // the others.
            try {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(camIdx, cameraInfo);
                // 前置摄像头
                if (!checkBackCamera && cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return true;
                }
                // 后置摄像头
                if (checkBackCamera && cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
                    return true;
                }
            } catch (Throwable e) {
                // try next
            }
        }
        return false;
    }

    /**
     * 是否有摄像头权限
     * 
     * @return true有权限，false没有权限
     */
    protected boolean hasCameraPermission() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns true only when PermissionHelper reports PERMISSION_GRANTED for the CAMERA
        // permission, using the context given to the constructor.
        return PermissionHelper.checkCallingOrSelfPermission(mContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
