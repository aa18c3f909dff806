/*
 * Single-method callback that receives progress as an int value.
 */
package com.brivitro.image.library.core;

public interface ProgressCallback {
    void onProgress(int progress);
}
