package com.milavan.sdk.common.model;

import android.os.Bundle;

/**
 * A dialog the SDK shows over the current page: its title and message, and where its positive
 * button goes (a route with extras) or, for a kicked-out user, just closing.
 */
public class DialogModel {
    public String title;
    public String msg;
    public String extraMsg;
    public Bundle bundle;
    public String url;
    public boolean isBeKicked;
    public boolean userDefaultButton = true;
    public String PositiveButtonText;

    public DialogModel() {
    }

    public DialogModel(String title, String msg, Bundle bundle, String url) {
        this.title = title;
        this.msg = msg;
        this.bundle = bundle;
        this.url = url;
    }
}
