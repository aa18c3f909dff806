/*
 * Performs logout. It records an info event that includes the KEY_IS_CUR_ON_CLOUD flag, calls the
 * beforeLogout sync route, logs out through UserManager, starts the login flow and closes this
 * screen. The dialog and button index are ignored, which lets the logout-anyway listener reuse it.
 */
package com.brivitro.ztohand.user.account;

import android.content.DialogInterface;

import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;

class AccountListActivity$6 implements DialogInterface.OnClickListener {
    private static final String encodedText = "~S0VZX0lTX0NVUl9PTl9DTE9VRA==~55So5oi354K55Ye76YCA5Ye655m75b2V44CC5pys5Zyw546v5aKD5piv5ZCm5Zyo5LqR5LiKLS0+~6YCA5Ye655m75b2V~";
    final AccountListActivity activity;

    AccountListActivity$6(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        OpRecordUntil.eventRecord("LOG_TYPE_INFO", "退出登录", "用户点击退出登录。本地环境是否在云上-->"
                + ShareManager.getInstance().getBoolean("KEY_IS_CUR_ON_CLOUD"));
        // Called ahead of userManager.logout, so the route runs before the session changes.
        ZBus.callData(activity, "zapp/sync/beforeLogout", null);
        UserManager userManager = ManagerContainer.get(UserManager.class);
        userManager.logout();
        userManager.doLogin();
        activity.finish();
    }
}
