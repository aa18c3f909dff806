/*
 * Address picker callback: the chosen province, city and area go onto the activity's shared data
 * bean and into the region text view.
 */
package com.brivitro.ztohand.realname.local.zhejiang;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.AddressSelector;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;

class ZhejiangActivity$2 implements AddressSelector.AddressCallback {

    // Encoded string table read by the protected method bodies
    private static final String STRING_TABLE = "LQ==~";

    final ZhejiangActivity this$0;

    ZhejiangActivity$2(ZhejiangActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onAddressSelected(SelectAdrResult address) {
        // Writes into the bean handed to start, so the caller sees the new region even if the user
        // never completes.
        ZhejiangActivity.access$3400().setAdrResult(address);
        this$0.tvShouPCCAddress.setText(address.getProvince() + "-" + address.getCity() + "-" + address.getArea());
    }
}
