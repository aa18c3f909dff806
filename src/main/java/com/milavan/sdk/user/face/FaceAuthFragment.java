package com.milavan.sdk.user.face;

public class FaceAuthFragment {
}
