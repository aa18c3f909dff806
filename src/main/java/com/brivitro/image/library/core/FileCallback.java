/*
 * Callback that is told when a file task starts and is handed the resulting File.
 */
package com.brivitro.image.library.core;

import java.io.File;

public interface FileCallback {

    void onStart();

    void onSuccess(File file);
}
