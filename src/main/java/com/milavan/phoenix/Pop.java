package com.milavan.phoenix;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The activity last started, which a navigation without an activity of its own starts from. */
class Pop {
    private static WeakReference<Activity> current;

    static void init(Activity activity) {
        current = new WeakReference<>(activity);
    }

    static void clear() {
        current = null;
    }

    static Activity current() {
        return current == null ? null : current.get();
    }
}
