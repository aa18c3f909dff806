package com.sensetime.ssidmobile.sdk.liveness.silent;

import android.content.Context;

import com.sensetime.ssidmobile.sdk.liveness.silent.model.config.SilentConfig;

import java.io.File;

/**
 * Stand-in for the SenseTime silent liveness detector, whose native engine cannot run here. The
 * engine's licence check stays in force: no licence file is accepted, so the detector is never
 * created and the constructor fails as the SDK does with an invalid licence (code 40).
 */
public class STSilentLivenessDetector {

    private static OnLogsCallback logsCallback;

    public static void enableLog(boolean enable, OnLogsCallback callback) {
        logsCallback = enable ? callback : null;
    }

    public STSilentLivenessDetector(Context context, SilentConfig config, OnSilentLivenessListener listener) throws STException {
        String licence = config == null ? null : config.getLicensePath();
        if (logsCallback != null) {
            logsCallback.onLogs(3, "license: " + licence);
        }
        if (licence == null || !new File(licence).isFile()) {
            throw new STException(40, "license file missing");
        }
        throw new STException(40, "license invalid");
    }

    public void input(byte[] data, int format, int width, int height) throws STException {
        throw new STException(40, "license invalid");
    }

    public void release() {
        logsCallback = null;
    }
}
