package com.milavan.sdk.common.helper;

import android.content.Context;
import android.content.Intent;

/**
 * The host app's receiver of SDK messages (logout, kicked, pushes), handed in by baoGuoXiaInit.
 */
public interface IAppMessager {
    void onReceive(Context context, Intent intent);
}
