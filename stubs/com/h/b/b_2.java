package com.h.b;

import android.app.Activity;

import com.permission.request.PermissionRequester;

import io.reactivex.Observable;

/**
 * RxPermissions under another obfuscated name (a = isGranted, c = request), as PermissionHelper2
 * calls it; same stand-in as {@link PermissionRequester}.
 */
public class b_2 extends PermissionRequester {
    public b_2(Activity activity) {
        super(activity);
    }

    public boolean a(String permission) {
        return isGranted(permission);
    }

    public Observable<Boolean> c(String... permissions) {
        return request(permissions);
    }
}
