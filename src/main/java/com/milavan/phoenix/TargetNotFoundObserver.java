package com.milavan.phoenix;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

/** Told when a navigation's uri matches no route. */
public interface TargetNotFoundObserver {
    void onTargetNotFound(@NonNull Context context, @NonNull Uri uri);
}
