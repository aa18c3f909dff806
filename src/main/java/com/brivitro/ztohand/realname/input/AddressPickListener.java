/*
 * Receives the region chosen in the address selector. It stores it on the popup's bean, which
 * submit needs before it accepts the form, and shows the region in the two text views.
 */
package com.brivitro.ztohand.realname.input;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.AddressSelector;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;

/**
 * 地址选择回调
 */
class AddressPickListener implements AddressSelector.AddressCallback {
    private static final String STRING_POOL = "LQ==~";
    final RealNameInputPopup popup;
    AddressPickListener(RealNameInputPopup popup) {
        this.popup=popup;
    }

    @Override
    public void onAddressSelected(SelectAdrResult result) {
        popup.bcBean.setAdrResult(result);
        // Example: province "Zhejiang" and city "Hangzhou" show as "Zhejiang-Hangzhou", and the
        // district goes into its own field.
        popup.cityText.setText(result.getProvince() + "-" + result.getCity());
        popup.districtText.setText(result.getArea());
    }
}
