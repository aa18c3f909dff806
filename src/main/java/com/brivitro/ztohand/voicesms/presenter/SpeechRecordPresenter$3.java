/*
 * Handles the reply to a record action whose success should reload the list. The waiting dialog
 * closes first on every path. A null response shows a fixed message. Otherwise the server's
 * message is shown, and a successful status then calls refresh, which rewinds to the first page
 * and queries again. A network failure shows its text.
 */
package com.brivitro.ztohand.voicesms.presenter;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.voicesms.contract.RecordContract;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

class SpeechRecordPresenter$3 implements NetCallback {
    final SpeechRecordPresenter presenter;

    SpeechRecordPresenter$3(SpeechRecordPresenter speechRecordPresenter) {
        // Guard calls inserted by the protection runtime
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        this.presenter = speechRecordPresenter;
    }

    @Override // com.brivitro.base.net.callback.NetCallback
    public void onSuccess(Object obj) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        handleResponse((Response) obj);
    }

    public void handleResponse(Response response) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.presenter.getView().dismiss();
        if (response == null) {
            this.presenter.getView().toast("服务器繁忙，请稍后重试");
            return;
        }
        this.presenter.getView().toast(response.getMessage());
        if (response != null && response.isStatus()) {
            this.presenter.refresh();
        }
    }

    @Override // com.brivitro.base.net.callback.NetCallback
    public void onFail(int i, String str) {
        if (this == null) {
            F5227fa52.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.presenter.getView().dismiss();
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // on.
        this.presenter.getView().toast("" + str);
    }
}
