package com.brivitro.ztohand.bigpen;

import android.app.ProgressDialog;

import com.brivitro.base.ui.ZZTActivity;

/**
 * 大头笔查询页的基类：查询进度框，以及首次定位前是否先说明定位权限
 */
public abstract class BigPenBaseActivity extends ZZTActivity {

    /**
     * 为 true 时申请定位权限前先弹说明
     */
    protected boolean isUsePermissionDialog;

    private ProgressDialog queryProgress;

    public void showQueryProgress() {
        queryProgress = progress("正在查询...");
        queryProgress.show();
    }

    public void hideQueryProgress() {
        if (queryProgress != null && queryProgress.isShowing() && !isFinishing()) {
            queryProgress.dismiss();
        }
        queryProgress = null;
    }
}
