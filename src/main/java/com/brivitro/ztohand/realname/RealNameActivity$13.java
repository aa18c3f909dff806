package com.brivitro.ztohand.realname;

import com.security.inner.enhance.x;
import com.brivitro.ztohand.realname.local.fujian.FuJianItemAdapter;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;

/**
 * Receives the item picked from a FuJianItemAdapter list, typed as the same ZheJiangItemBean the
 * Zhejiang list uses.
 */
class RealNameActivity$13 implements FuJianItemAdapter.ItemClickListener {
    /**
     * These three entries repeat the activity's second to fourth entries, in the same order.
     */
    private static final String ENCODED_KEYS = "RVhUUkFfQklMTF9DT0RF~RVhUUkFfR09PRFNfTkFNRQ==~RVhUUkFfUEhPTkU=~";
    final RealNameActivity activity;

    RealNameActivity$13(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ZheJiangItemBean item){
        x.v(83886086, this, item);
    }
}
