package com.milavan.sdk.common.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "loading" dialog of the SDK's pages.
 */
public class LoadingProgressDialog extends ProgressDialog {

    public LoadingProgressDialog(Context context) {
        super(context);
        setMessage("加载中...");
        setIndeterminate(true);
    }
}
