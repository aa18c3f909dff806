package com.brivitro.ztohand.pickup.billcodeinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 面单上的点击：手机号拨打（网络电话），条码、运单号与复制按钮在可复制时复制运单号
 */
class BillCodeClickListener implements View.OnClickListener {
    final BillCodeInfoFragment fragment;

    BillCodeClickListener(BillCodeInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.textViewRecipientMobile || v == fragment.textViewSendMobile) {
            String number = ((TextView) v).getText().toString().trim();
            if (!TextUtils.isEmpty(number)) {
                fragment.startVoipCall(number);
            }
            return;
        }
        if (!fragment.copyEnabled || TextUtils.isEmpty(fragment.billCode)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("billCode", fragment.billCode));
        fragment.toast("运单号已复制");
    }
}
