/*
 * Handles the reply to a send action on the records. The waiting dialog closes first. An
 * unsuccessful status shows the server's message, while success shows a fixed confirmation and
 * calls refresh to reload from the first page. A network failure shows its text, and the string
 * concatenation turns a null message into "null".
 */
package com.brivitro.ztohand.voicesms.presenter;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.voicesms.contract.RecordContract;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

class SpeechRecordPresenter$4 implements NetCallback {
    final SpeechRecordPresenter presenter;

    SpeechRecordPresenter$4(SpeechRecordPresenter speechRecordPresenter) {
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
        if (!response.isStatus()) {
            this.presenter.getView().toast(response.getMessage());
        } else {
            // On success the fixed confirmation is shown in place of the server message.
            this.presenter.getView().toast("发送成功");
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
        this.presenter.getView().toast("" + str);
    }
}
