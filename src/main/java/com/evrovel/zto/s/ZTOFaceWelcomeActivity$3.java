/*
 * Background task that posts the signed parameters built in faceLicense. The target path depends
 * on the SDK's isFirst flag, which the success handler in ZTOFaceWelcomeActivity$3$1 clears.
 */
package com.evrovel.zto.s;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

class ZTOFaceWelcomeActivity$3 implements Runnable
{
    private static final String encodedStrings = "L3VzZXJzL2N1cnJlbnQvY2VydC9mYWNl~L3VzZXJzL2N1cnJlbnQvZmFjZS12ZXJpZnk/Y2hhbm5lbD0lMSRz~YmFpZHU=~";

    final ZTOFaceWelcomeActivity activity;

    final KProgressHUD hud;

    final HashMap params;

    ZTOFaceWelcomeActivity$3(ZTOFaceWelcomeActivity activity, HashMap params, KProgressHUD hud)
    {
        this.activity = activity;
        this.params = params;
        this.hud = hud;
    }

    @Override
    public void run()
    {
        String url;
        // isFirst true selects /users/current/cert/face; false selects face-verify, with the
        // channel value inserted through %1$s.
        if (ZTOFaceSDK.getInstance().isFirst) {
            url = ZTOFaceSDKRequestUtil.getHttpStr() + "/users/current/cert/face";
        } else {
            url = ZTOFaceSDKRequestUtil.getHttpStr() + String.format("/users/current/face-verify?channel=%1$s", "baidu");
        }
        // The callback keeps a reference to this runnable so it can later reach the HUD and the
        // activity.
        ZTOFaceSDKRequestUtil.requestPost(url, params, new ZTOFaceWelcomeActivity$3$1(this));
    }
}
