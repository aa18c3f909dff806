package com.sensetime.ssidmobile.sdk.liveness.silent;

import com.sensetime.ssidmobile.sdk.liveness.silent.model.Location;
import com.sensetime.ssidmobile.sdk.liveness.silent.model.SilentResult;

/**
 * Stand-in for the SenseTime silent liveness SDK's detection listener.
 */
public interface OnSilentLivenessListener {
    void onFaceCount(int count);

    void onFaceLocation(Location location);

    void onFaceStatus(int faceStatus);

    void onSuccess(SilentResult result);

    void onFailure(int errorCode);
}
