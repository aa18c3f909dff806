package com.brivitro.ztohand.upload;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Answer of a scan-record upload: the HTTP response, or the failure with its message and code.
 */
public interface RequestCallback {
    void onResponse(Call call, Response response);

    void onFailure(Call call, String message, Integer code);
}
