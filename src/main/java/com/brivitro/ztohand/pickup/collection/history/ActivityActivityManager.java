package com.brivitro.ztohand.pickup.collection.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivitro.base.app.BaseApp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts a screen from the one on top (the app keeps the stack of its screens), handing it a
 * list under {@link #EXTRA_DATA}. With no screen on top the application context starts it in a
 * new task.
 */
public class ActivityActivityManager {

    public static final String EXTRA_DATA = "EXTRA_DATA";

    public void startActivityOnTop(Class<? extends Activity> target, List<? extends Serializable> data) {
        BaseApp app = BaseApp.getInstance();
        Activity top = app == null ? null : app.getTopActivity();
        Context context = top != null ? top : app;
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (data != null) {
            intent.putExtra(EXTRA_DATA, new ArrayList<>(data));
        }
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
