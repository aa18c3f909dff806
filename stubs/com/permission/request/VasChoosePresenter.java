package com.permission.request;

import android.app.Activity;

/**
 * RxPermissions under the obfuscated name Util uses; same stand-in as {@link PermissionRequester}.
 */
public class VasChoosePresenter extends PermissionRequester {
    public VasChoosePresenter(Activity activity) {
        super(activity);
    }
}
