/*
 * Reports whether the device CPU is x86. It checks the legacy Build ABI fields first, then, on
 * Lollipop and later, the supported-ABI list.
 */
package com.alibaba.security.biometrics.face.auth.util;

import android.os.Build;
import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Description: 获取系统信息的工具类
 */
public class SystemUtil {

    private static final String CPU_ARCHITECTURE_KEY = "ro.product.cpu.abi";

    public SystemUtil() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public static boolean isCpuX86() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Either legacy field must equal "x86" exactly, ignoring case. "x86_64" does not match
        // here.
        if ("x86".equalsIgnoreCase(Build.CPU_ABI) || "x86".equalsIgnoreCase(Build.CPU_ABI2)) {
            return true;
        }
        Log.d("SystemUtil", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        // Build.SUPPORTED_ABIS exists only from Lollipop on. Below that, only the exact check
        // above applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] abis = Build.SUPPORTED_ABIS;
            if (abis != null) {
                for (String abi : abis) {
                    Log.d("SystemUtil", abi);
                    // A substring test, so "x86_64" also counts. For example, {"x86_64",
                    // "arm64-v8a"} returns true.
                    if (abi != null && abi.toLowerCase().contains("x86")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
