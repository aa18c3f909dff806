package com.brivitro.ztohand.delivery.sign.adapter;

import android.view.View;

/**
 * 行的签收图片：点击交给监听（查看大图）
 */
class ScannerSignItemAdapter$1 implements View.OnClickListener {
    final ScannerSignItemAdapter this$0;
    final int val$position;

    ScannerSignItemAdapter$1(ScannerSignItemAdapter adapter, int position) {
        this.this$0 = adapter;
        this.val$position = position;
    }

    @Override
    public void onClick(View v) {
        if (this$0.listener != null) {
            this$0.listener.onItemClick(val$position);
        }
    }
}
