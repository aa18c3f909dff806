package com.brivitro.ztohand.pickup.billcodeinfo;

import android.view.View;

import com.brivitro.ztohand.customer.fan.Message2FansActivity;

/**
 * 面单上的消息图标：给这单的寄件人（公众号粉丝）发消息
 */
class ChatClickListener implements View.OnClickListener {
    final BillCodeInfoFragment fragment;

    ChatClickListener(BillCodeInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.billEntity != null) {
            Message2FansActivity.start(fragment.getActivity(), fragment.billEntity.getSendName(), fragment.billEntity.getSendMobile(),
                    null, fragment.billEntity.getOrderNumber());
        }
    }
}
