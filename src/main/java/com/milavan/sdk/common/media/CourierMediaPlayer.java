package com.milavan.sdk.common.media;

public class CourierMediaPlayer {
}
