/*
 * Fills in receiver phone numbers for newly scanned waybills after ZheJiangScanFragment asks the
 * server for them. Each returned entry is matched to the fragment's item by bill code, and the
 * list is then redrawn.
 */
package com.brivitro.ztohand.realname.input;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.realname.model.data.RspRealNameReceiverPhone;

import java.util.List;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;

class ReceiverPhoneCallback implements NetCallback<Response<List<RspRealNameReceiverPhone>>> {
        final ZheJiangScanFragment fragment;
        ReceiverPhoneCallback(ZheJiangScanFragment fragment) {
        this.fragment=fragment;
    }


    /**
     * Example: a result with bill codes A and B, where only A is in the list and A has no mobile,
     * fills in A's number and skips B.
     */
    public void onPhonesLoaded(Response<List<RspRealNameReceiverPhone>> response) {
        if (response == null || !response.isStatus() || response.getResult() == null) {
            onFail(-1, response == null ? "" : response.getMessage());
            return;
        }
        for (RspRealNameReceiverPhone phone : response.getResult()) {
            // Matches by bill code only (isComplete false), so items without a number can be
            // found.
            ZheJiangItemBean item = fragment.findItem(phone.getBillCode(), false);
            // A number the user has already typed is kept. Only an empty or null mobile is filled
            // from the server.
            if (item != null && (item.getReceiverMobile() == null || item.getReceiverMobile().isEmpty())) {
                item.setReceiverMobile(phone.getRecMobile());
            }
        }
        // Called even when no item changed, so the list always reflects the latest item state
        // after a successful reply.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int statusCode, String error) {
       fragment.toast(error);
    }

    @Override
    public void onSuccess(Response<List<RspRealNameReceiverPhone>> t) {
        onPhonesLoaded(t);
    }
}
