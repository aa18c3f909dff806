package com.milavan.sdk.user.api.face;

import com.milavan.sdk.top.model.ApiModel;

/**
 * The courier's face verification settings and state.
 */
public class FaceAuthStatusResponse implements ApiModel {
    public boolean enabled;
    public boolean forced;
    public int status;
}
