package com.brivitro.ztohand.delivery.sign.adapter;

import android.view.View;

/**
 * 行的删除按钮：交给监听删除这一行
 */
class ScannerSignItemAdapter$2 implements View.OnClickListener {
    final ScannerSignItemAdapter this$0;
    final int val$position;

    ScannerSignItemAdapter$2(ScannerSignItemAdapter adapter, int position) {
        this.this$0 = adapter;
        this.val$position = position;
    }

    @Override
    public void onClick(View v) {
        if (this$0.listener != null) {
            this$0.listener.onItemDelete(val$position);
        }
    }
}
