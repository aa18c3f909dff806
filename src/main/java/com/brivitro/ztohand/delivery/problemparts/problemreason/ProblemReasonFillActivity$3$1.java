/*
 * Handles the answer to an address lookup for a piece of text, and offers the address in a
 * confirmation dialog only when the response succeeded and holds a non-empty address. onSuccess
 * casts the response and forwards it to onAddressResponse, and failures are ignored.
 */
package com.brivitro.ztohand.delivery.problemparts.problemreason;

import com.brivitro.network.callback.ResponseCallback;
import com.brivitro.network.entity.Response;
import com.brivitro.ztohand.api.entity.response.ResZhiNeng;
import com.brivitro.ztohand.api.entity.response.ResponseZhiNeng;

class ProblemReasonFillActivity$3$1 implements ResponseCallback {

    final String addressText;

    final ProblemReasonFillActivity$3 parent;

    ProblemReasonFillActivity$3$1(ProblemReasonFillActivity$3 parent, String addressText) {
        this.parent = parent;
        this.addressText = addressText;
    }

    public void onAddressResponse(Response<ResponseZhiNeng> t) {
        if (t.isSuccess() && t.getResult() != null && t.getResult().getAddress() != null && t.getResult().addressIsNotEmpty()) {
            // The static lastAddress is updated only after a usable address came back, so failed
            // or empty lookups leave it unchanged.
            ProblemReasonFillActivity.lastAddress = this.addressText;
            final ResZhiNeng address = t.getResult().getAddress();
            StringBuilder sb = new StringBuilder();
            sb.append("省市区：").append(address.getProvince()).append("-").append(address.getCity()).append("-").append(address.getDistrict()).append("\n");
            sb.append("详细地址：").append(address.getAddress());
            // Only the second button gets a listener, and that listener applies the address to the
            // form; the first button has none.
            this.parent.activity.showAlertDialog(false, "是否使用粘贴板信息？", sb.toString(), 17, "不使用", null, "使用", new ProblemReasonFillActivity$3$1$1(this, address));
        }
    }

    @Override
    public void onSuccess(Object t) {
        onAddressResponse((Response) t);
    }

    @Override
    public void onFail(int errorCode, String msg) {
    }
}
