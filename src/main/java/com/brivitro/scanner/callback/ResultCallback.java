/*
 * Result contract with single or list success, an error, and progress.
 */
package com.brivitro.scanner.callback;

import android.os.Bundle;

import java.util.List;

public interface ResultCallback {

    void onSuccess(String data, Bundle extra);

    void onSuccessList(List<String> data, Bundle extra);

    void onError(Exception e);

    void onProgress(int progress);

}
