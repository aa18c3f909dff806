package com.brivitro.ztohand.delivery.sign.adapter;

import android.view.View;

import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;

/**
 * 行的选择图标：切换选中并刷新这一行，再告诉监听（监听可为空）
 */
class SignItemAdapter$1 implements View.OnClickListener {
    final SignItemAdapter this$0;
    final SignAdapterEntity val$entity;
    final int val$position;

    SignItemAdapter$1(SignItemAdapter adapter, SignAdapterEntity entity, int position) {
        this.this$0 = adapter;
        this.val$entity = entity;
        this.val$position = position;
    }

    @Override
    public void onClick(View v) {
        val$entity.setSelected(!val$entity.isSelected());
        this$0.notifyItemChanged(val$position);
        if (this$0.listener != null) {
            this$0.listener.onItemSelectChanged(val$entity.isSelected(), val$position);
        }
    }
}
