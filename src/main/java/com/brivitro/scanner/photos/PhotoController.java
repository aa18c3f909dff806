/*
 * Camera control: capture to a file path with a listener, flash, start and stop.
 */
package com.brivitro.scanner.photos;

/**
 * 拍照控制接口
 */

public interface PhotoController {
    void takePhoto(String path, PhotoResultListener resultListener);
    void setFlashEnabled(boolean enable);
    void startCamera();
    void stopCamera();
}
