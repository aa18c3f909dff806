/*
 * Runs when the user accepts the suggested address: it closes the dialog, copies the province,
 * city and district of the looked-up ResZhiNeng into a new SelectAddressResult on the activity
 * (reached through two parent links), and shows them as "province-city-district". It also puts the
 * detailed address into the reason box and re-checks the OK button.
 */
package com.brivitro.ztohand.delivery.problemparts.problemreason;

import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.api.entity.response.ResZhiNeng;

class ProblemReasonFillActivity$3$1$1 implements ZTODialog.OnClickListener {

    final ResZhiNeng resultAddress;

    final ProblemReasonFillActivity$3$1 parent;

    ProblemReasonFillActivity$3$1$1(ProblemReasonFillActivity$3$1 parent, ResZhiNeng zhiNeng) {
        this.parent = parent;
        this.resultAddress = zhiNeng;
    }

    @Override
    public void onClick(ZTODialog dialog, int which) {
        dialog.dismiss();
        // Making addressResult non-null is what lets updateOkButton enable OK when the location
        // fields are shown.
        this.parent.parent.activity.addressResult = new SelectAddressResult();
        this.parent.parent.activity.addressResult.setCity(this.resultAddress.getCity());
        this.parent.parent.activity.addressResult.setProvince(this.resultAddress.getProvince());
        this.parent.parent.activity.addressResult.setArea(this.resultAddress.getDistrict());
        this.parent.parent.activity.locationView.setText(this.resultAddress.getProvince() + "-" + this.resultAddress.getCity() + "-" + this.resultAddress.getDistrict());
        this.parent.parent.activity.reasonEditText.setText(this.resultAddress.getAddress());
        this.parent.parent.activity.updateOkButton();
    }
}
