/*
 * Reports a capture outcome: the saved file path or an exception.
 */
package com.brivitro.scanner.photos;

public interface PhotoResultListener {
    void onPhotoSaved(String path);

    void onError(Exception e);
}
