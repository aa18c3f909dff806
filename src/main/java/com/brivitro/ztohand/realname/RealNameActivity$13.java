/*
 * Item click handler for the FuJianItemAdapter list. Selecting an item puts its bill code, goods
 * name and receiver mobile into result extras, sets RESULT_OK and closes the activity.
 */
package com.brivitro.ztohand.realname;

import com.brivitro.ztohand.realname.local.fujian.FuJianItemAdapter;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import android.app.Activity;
import android.content.Intent;

class RealNameActivity$13 implements FuJianItemAdapter.ItemClickListener {
    private static final String ENCODED_KEYS = "RVhUUkFfQklMTF9DT0RF~RVhUUkFfR09PRFNfTkFNRQ==~RVhUUkFfUEhPTkU=~";
    final RealNameActivity activity;

    RealNameActivity$13(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ZheJiangItemBean item){
        Intent data = new Intent();
        // These keys are the same ones initView reads from its launching intent. The receiver
        // mobile goes under EXTRA_PHONE, which initView treats as the sender phone.
        data.putExtra("EXTRA_BILL_CODE", item.getBillCode());
        data.putExtra("EXTRA_GOODS_NAME", item.getGoodsName());
        data.putExtra("EXTRA_PHONE", item.getReceiverMobile());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
