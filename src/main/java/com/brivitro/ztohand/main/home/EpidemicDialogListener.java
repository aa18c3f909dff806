package com.brivitro.ztohand.main.home;

import com.brivitro.base.ui.widget.ZTODialog;

/**
 * 疫况小程序说明“我知道了，继续查看”：记下已看过说明，打开小程序。
 */
class EpidemicDialogListener implements ZTODialog.OnClickListener {
    private final HomeFragment fragment;

    EpidemicDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        fragment.markJumpedToWeixin();
        fragment.openWeixinMiniProgram();
    }
}
