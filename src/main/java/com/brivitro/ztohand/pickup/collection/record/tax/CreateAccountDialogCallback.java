/*
 * Handles the face-recognition result for CreateAccountDialog: on success it opens the wallet web
 * page with the returned ticket appended to the configured wallet URL and the online user's token,
 * and on failure it shows a toast.
 */
package com.brivitro.ztohand.pickup.collection.record.tax;

import com.brivitro.base.utils.AccountUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.ztohand.app.AppConfig;
import com.brivitro.ztohand.utils.RealPersonManager;
import com.brivitro.ztohand.web.WebLauncher;

class CreateAccountDialogCallback extends RealPersonManager.FaceRecognitionCallback {

    final CreateAccountDialog dialog;

    CreateAccountDialogCallback(CreateAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String ticket) {
        User user = AccountUtil.getOnlineUser();
        // With no online user, nothing opens and no message is shown.
        if (user != null) {
            WebLauncher.open(dialog, "wallet", "钱包",
                    AppConfig.getInstance().getWalletUrl() + "&ticket=" + ticket, user.getToken(), true);
        }
    }

    @Override
    public void onError() {
        dialog.toast("人脸识别失败");
    }
}
