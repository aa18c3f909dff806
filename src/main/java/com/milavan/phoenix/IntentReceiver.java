package com.milavan.phoenix;

import android.content.Intent;
import android.support.annotation.NonNull;

/** Gets the intent a navigation resolved to, instead of the navigation starting it. */
public interface IntentReceiver {
    void onReceived(@NonNull Intent intent);
}
