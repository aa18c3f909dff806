/*
 * Address picker listener that copies the chosen province, city and area, with their codes, into
 * the object the activity returns from access$3900. It then shows them as "province-city-county"
 * in the view returned by access$3700.
 */
package com.brivitro.ztohand.delivery.problemparts.problemregister;

import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.AddressSelector.AddressSelectListener;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;

/**
 * Reaches the activity through the val$a field of the enclosing ProblemRegisterActivity$15
 * instance held in this$1.
 */
class ProblemRegisterActivity$15$1 implements AddressSelectListener {
    final ProblemRegisterActivity$15 this$1;

    ProblemRegisterActivity$15$1(ProblemRegisterActivity$15 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onAddressSelected(SelectAdrResult addressInfo) {
        ProblemRegisterActivity.access$3900(this.this$1.val$a).setRecProv(addressInfo.getProvince());
        ProblemRegisterActivity.access$3900(this.this$1.val$a).setRecProvCode(addressInfo.getProvinceCode());
        ProblemRegisterActivity.access$3900(this.this$1.val$a).setRecCity(addressInfo.getCity());
        ProblemRegisterActivity.access$3900(this.this$1.val$a).setRecCityCode(addressInfo.getCityCode());
        // The selector's area fills the county fields.
        ProblemRegisterActivity.access$3900(this.this$1.val$a).setRecCounty(addressInfo.getArea());
        ProblemRegisterActivity.access$3900(this.this$1.val$a).setRecCountyCode(addressInfo.getAreaCode());
        // The label is read back from the stored fields rather than from addressInfo: Zhejiang,
        // Hangzhou and Xihu give "Zhejiang-Hangzhou-Xihu".
        ProblemRegisterActivity.access$3700(this.this$1.val$a).setText(ProblemRegisterActivity.access$3900(this.this$1.val$a).getRecProv() + "-" + ProblemRegisterActivity.access$3900(this.this$1.val$a).getRecCity() + "-" + ProblemRegisterActivity.access$3900(this.this$1.val$a).getRecCounty());
    }
}
