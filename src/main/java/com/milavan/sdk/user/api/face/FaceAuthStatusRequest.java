package com.milavan.sdk.user.api.face;

import com.milavan.sdk.user.api.ApiBaseParam;

/**
 * The courier's face verification settings and state (milavan.yima.face.auth.status).
 */
public class FaceAuthStatusRequest extends ApiBaseParam<FaceAuthStatusResponse> {

    @Override
    public String methodName() {
        return "milavan.yima.face.auth.status";
    }
}
