package com.milavan.phoenix;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

/** Opens an http(s) target, which no activity of the app declares. */
public interface HttpTargetFoundObserver {
    void onHttpTargetFound(@NonNull Context context, @NonNull Uri uri);
}
