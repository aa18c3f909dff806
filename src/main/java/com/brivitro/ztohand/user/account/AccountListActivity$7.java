/*
 * Runs after a successful switch, posted from showUserList. It closes the progress dialog, resets
 * close_swift_scan_forever to false and shows the success toast.
 */
package com.brivitro.ztohand.user.account;

import com.brivitro.toolbox.util.PreferenceUtil;

class AccountListActivity$7 implements Runnable {
    private static final String encodedText = "Y2xvc2Vfc3dpZnRfc2Nhbl9mb3JldmVy~6LSm5oi35YiH5o2i5oiQ5Yqf~";
    final AccountListActivity activity;

    AccountListActivity$7(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void run() {
        activity.dismiss();
        // 切换账号后重新提示智能扫描
        PreferenceUtil.put("close_swift_scan_forever", false);
        activity.toast("账户切换成功");
    }
}
