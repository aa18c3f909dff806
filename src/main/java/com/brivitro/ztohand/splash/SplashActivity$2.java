package com.brivitro.ztohand.splash;

import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.UMLogEvent;

/**
 * 隐私政策“同意并签署”：记下同意，继续申请权限。
 */
class SplashActivity$2 implements ZTODialog.OnClickListener {
    final SplashActivity this$0;

    SplashActivity$2(SplashActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        ShareManager.getInstance().putBoolean(SplashActivity$1.KEY_PRIVACY_AGREED, true);
        UMLogEvent.onEvent("click_privacy_agree");
        this$0.requestPermissions();
    }
}
