package com.evrovel.www.eidlinklibrary.manager;

import com.evrovel.www.eidlinklibrary.device.AuthRequestBuilder;
import com.evrovel.www.eidlinklibrary.device.IdentityAuthClient;

/**
 * Sends the account's authorisation request off the main thread.
 */
class VelteFenManager$2 implements Runnable {
    final VelteFenManager this$0;
    final VelteFenManager.ActiveListener val$active;

    VelteFenManager$2(VelteFenManager this$0, VelteFenManager.ActiveListener active) {
        this.this$0 = this$0;
        this.val$active = active;
    }

    @Override
    public void run() {
        String request = AuthRequestBuilder.buildIdentityAuthRequest(VelteFenManager.access$000(this$0),
                VelteFenManager.access$200(this$0), VelteFenManager.access$300(this$0));
        IdentityAuthClient.postIdentityAuth(request, new VelteFenManager$2$1(this));
    }
}
