package com.brivitro.ztohand.splash;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 隐私政策“不同意并退出”：关闭启动页。
 */
class SplashActivity$3 implements ZTODialog.OnClickListener {
    final SplashActivity this$0;

    SplashActivity$3(SplashActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        this$0.onExit();
    }
}
