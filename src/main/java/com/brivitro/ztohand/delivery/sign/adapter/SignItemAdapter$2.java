package com.brivitro.ztohand.delivery.sign.adapter;

import android.view.View;

/**
 * 行的签收图片：点击交给监听（查看大图）
 */
class SignItemAdapter$2 implements View.OnClickListener {
    final SignItemAdapter this$0;
    final int val$position;

    SignItemAdapter$2(SignItemAdapter adapter, int position) {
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
