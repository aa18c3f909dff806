package com.brivitro.ztohand.realname.country;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.realname.model.data.RspRealNameReceiverPhone;

import java.util.List;

/**
 * Receivers' mobiles of the bills just uploaded; they are filled into the list.
 */
class CountryScanFragment$1 implements NetCallback<Response<List<RspRealNameReceiverPhone>>> {
    final CountryScanFragment fragment;

    CountryScanFragment$1(CountryScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<List<RspRealNameReceiverPhone>> response) {
        if (response != null && response.isStatus()) {
            fragment.billRepository.applyReceiverPhones(response.getResult());
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.toast(response == null ? "" : response.getMessage());
        }
    }

    @Override
    public void onFail(int code, String msg) {
        fragment.toast(msg);
    }
}
