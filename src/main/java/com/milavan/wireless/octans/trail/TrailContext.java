package com.milavan.wireless.octans.trail;

import android.content.Context;

/**
 * The context and user the downloaded trails are kept for.
 */
public class TrailContext {

    private static final TrailContext INSTANCE = new TrailContext();

    private Context context;
    private long userId;

    public static TrailContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
