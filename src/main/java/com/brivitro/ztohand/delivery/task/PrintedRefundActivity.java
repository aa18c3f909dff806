package com.brivitro.ztohand.delivery.task;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.delivery.task.printedrefund.PrintedRefundFragment;
import com.evrovel.zto.sys.R;

/**
 * 退改件页签进入的拦截件退回面单打印
 */
public class PrintedRefundActivity extends ZZTActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_printed_refund;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(R.string.printed_refund);
        showFragment(R.id.refundContainer, new PrintedRefundFragment());
    }
}
