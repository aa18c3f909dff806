package com.rx.permissions;

import android.app.Activity;

import com.permission.request.PermissionRequester;

/**
 * RxPermissions under the obfuscated name BaseFragment uses; same stand-in as
 * {@link PermissionRequester}.
 */
public class BatchRecordResultPresenter extends PermissionRequester {
    public BatchRecordResultPresenter(Activity activity) {
        super(activity);
    }
}
