/*
 * Sends a scanned bill code to the upload API and reports the reply to the view, with a waiting
 * state shown while the request runs.
 */
package com.brivitro.phoneocr;

import com.brivitro.base.net.ApiBase;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;

@SuppressWarnings("all")
public class PhoneOcrPresenter extends NewBasePresenter<PhoneOcrView> {
    public PhoneOcrPresenter(PhoneOcrView view) {
        super(view);
    }

    public void uploadBillCode(String billCode) {
        mView.showWaiting();
        // The bill code is placed into the JSON text exactly as given. Both callbacks dismiss the
        // waiting state: success dismisses before showing the result, failure dismisses after the
        // toast.
        ZTONet.client().request(UploadDataApi.getUrl(), ApiBase.formRequest("NEW_IS_TAOBAO", "{\"billCode\":\"" + billCode + "\"}"), new ZTONet.Callback() {
            @Override
            public void onSuccess(String result) {
                mView.dismissWaiting();
                mView.showResult(billCode, result);

            }

            @Override
            public void onFailure(String result) {
                mView.showToast("上传失败:" + result);
                mView.dismissWaiting();
            }
        });
    }
}
