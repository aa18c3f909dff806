/*
 * Background task for policeValidate. It posts an empty parameter map to the
 * idcard-confirm-submission path and leaves the reply to ZTOUploadIDCardActivity$9$1, which also
 * dismisses the HUD held here.
 */
package com.evrovel.zto.s;

import com.kaopiz.kprogresshud.KProgressHUD;
import java.util.HashMap;

class ZTOUploadIDCardActivity$9 implements Runnable
{
    private static final String encodedStrings = "L3VzZXJzL2N1cnJlbnQvY2VydC9pZGNhcmQtY29uZmlybS1zdWJtaXNzaW9u~";

    final ZTOUploadIDCardActivity activity;

    final KProgressHUD hud;

    ZTOUploadIDCardActivity$9(ZTOUploadIDCardActivity activity, KProgressHUD hud)
    {
        this.activity = activity;
        this.hud = hud;
    }

    @Override
    public void run()
    {
        ZTOFaceSDKRequestUtil.requestPost(ZTOFaceSDKRequestUtil.getHttpStr() + "/users/current/cert/idcard-confirm-submission",
                new HashMap<String, String>(), new ZTOUploadIDCardActivity$9$1(this));
    }
}
