/*
 * Toolbar listener that flips the screen's edit mode, keeping the activity flag, the toolbar label
 * and the adapter in step.
 */
package com.brivitro.ztohand.user.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AccountListActivity$1 implements View.OnClickListener {
    private static final String encodedText = "5a6M5oiQ~57yW6L6R~";
    final AccountListActivity activity;

    AccountListActivity$1(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public void onClick(View view) {
        // 切换编辑状态
        boolean editMode = !AccountListActivity.access$3400(activity);
        AccountListActivity.access$3500(activity, editMode);
        activity.getToolbarRight().setText(editMode ? "完成" : "编辑");
        AccountListActivity.access$3600(activity).setEditMode(editMode);
    }
}
