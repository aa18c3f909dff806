/*
 * Handles the server reply to the real-name upload: on success it stores any returned user id on
 * the bean, logs the bean, notifies the registered callback and closes the screen; otherwise it
 * logs the code and message and shows the message as a tip.
 */
package com.brivitro.ztohand.realname.sender;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.telrovik.RecordLogger;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

class SenderNameCallback implements NetCallback<Response<String>> {
    // Encoded strings for the protected method bodies.
    private static final String STRING_POOL = "~LS0t5aSx6LSlLS0t~LS0t57uT5p6cLS0t~5a6e5ZCN5a+E5Lu25Lq65L+h5oGv6aG177yM54K55Ye75o+Q5Lqk~";
    final RealNameSenderPresenter presenter;

    SenderNameCallback(RealNameSenderPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(Response<String> data) {
        presenter.senderView.hideLoading();
        // A null reply is passed on as code -1 with an empty message, a false status as code 0
        // with the server's message.
        if (data == null || !data.isStatus()) {
            onFail(data == null ? -1 : 0, data == null ? "" : data.getMessage());
            return;
        }
        RealNameBean bean = presenter.model.getRealNameBean();
        // An empty result keeps any user id already on the bean.
        if (data.getResult() != null && !data.getResult().isEmpty()) {
            bean.setUserId(data.getResult());
        }
        RecordLogger.log("实名寄件人信息页，点击提交", "---结果---" + JsonUtil.toJson(bean));
        // The registered callback receives the bean before the activity finishes; without one the
        // screen still closes.
        if (presenter.senderCallback != null) {
            presenter.senderCallback.onRealNameLoaded(bean);
        }
        ((RealNameSenderInfoActivity) presenter.senderView).finish();
    }

    @Override
    public void onFail(int code, String msg) {
        presenter.senderView.hideLoading();
        RecordLogger.log("实名寄件人信息页，点击提交", "---失败---" + code + msg);
        presenter.senderView.setTip(msg);
    }
}
