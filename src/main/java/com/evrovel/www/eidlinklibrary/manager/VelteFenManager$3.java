package com.evrovel.www.eidlinklibrary.manager;

import android.content.Context;

import com.evrovel.www.eidlinklibrary.device.AuthRequestBuilder;
import com.evrovel.www.eidlinklibrary.device.IdentityAuthClient;

/**
 * Fetches the data of a read card off the main thread.
 */
class VelteFenManager$3 implements Runnable {
    final VelteFenManager this$0;
    final Context val$context;
    final String val$userName;
    final String val$userKey;
    final String val$reqId;
    final VelteFenManager.ActiveListener val$active;

    VelteFenManager$3(VelteFenManager this$0, Context context, String userName, String userKey, String reqId,
                      VelteFenManager.ActiveListener active) {
        this.this$0 = this$0;
        this.val$context = context;
        this.val$userName = userName;
        this.val$userKey = userKey;
        this.val$reqId = reqId;
        this.val$active = active;
    }

    @Override
    public void run() {
        String request = AuthRequestBuilder.buildAuthLoginRequest(val$context, val$userName, val$userKey, val$reqId);
        IdentityAuthClient.postLogin(request, new VelteFenManager$3$1(this));
    }
}
