package com.evrovel.zto.s;

import android.content.Context;

import com.security.inner.enhance.x;

final class UserPromptsUtils$3 implements Runnable {
    /**
     * Base64 markers separated by '~', with a leading and a trailing '~'.
     */
    private static final String encodedMarkers = "~5o+Q56S6~56Gu6K6k~";
    final Context val$context;
    final String val$message;

    UserPromptsUtils$3(Context context, String message) {
        this.val$context = context;
        this.val$message = message;
    }

    @Override
    public void run() {
        x.v(50331653, this);
    }
}
