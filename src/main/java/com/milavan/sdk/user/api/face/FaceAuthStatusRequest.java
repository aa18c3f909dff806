package com.milavan.sdk.user.api.face;

public class FaceAuthStatusRequest {
}
