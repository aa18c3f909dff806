package com.milavan.sdk.cnvoiceinput.voiceanimation;

public class AnimationFrameLayout {
}
