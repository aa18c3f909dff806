package com.i.b;

import android.app.Activity;

import com.permission.request.PermissionRequester;

import io.reactivex.Observable;

/**
 * RxPermissions under its obfuscated name (d = request); same stand-in as
 * {@link PermissionRequester}.
 */
public class b_2 extends PermissionRequester {
    public b_2(Activity activity) {
        super(activity);
    }

    public Observable<Boolean> d(String... permissions) {
        return request(permissions);
    }
}
