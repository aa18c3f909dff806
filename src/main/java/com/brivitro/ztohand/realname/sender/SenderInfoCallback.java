/*
 * Handles the server reply to the scanned-code lookup: it hides the loading indicator first, then
 * on a good reply copies the returned sender into the shared bean and onto the form, and shows any
 * failure as a tip.
 */
package com.brivitro.ztohand.realname.sender;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

class SenderInfoCallback implements NetCallback<Response<RspSenderInfoBeanByScan>> {

    final RealNameSenderPresenter presenter;

    SenderInfoCallback(RealNameSenderPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(Response<RspSenderInfoBeanByScan> data) {
        presenter.senderView.hideLoading();
        RspSenderInfoBeanByScan info = data == null ? null : data.getResult();
        // A null reply, a false status or a missing result all fail; a null reply shows an empty
        // tip.
        if (data == null || !data.isStatus() || info == null) {
            presenter.senderView.setTip(data == null ? "" : data.getMessage());
            return;
        }
        RealNameBean bean = presenter.model.getRealNameBean();
        bean.setAydUserId(info.getUser_id());
        bean.setSenderName(info.getReal_name());
        bean.setSenderMobile(info.getMobile());
        bean.setNumberOfId(info.getCert_no());
        // Only the type code is stored; the type name and the document label on screen keep their
        // previous values.
        bean.setTypeOfId(info.getCert_type_value());
        bean.setHandImgUrl(info.getAvatar());
        bean.setSendSex(info.getSex());
        presenter.senderView.setRealName(info.getReal_name());
        presenter.senderView.setPhone(info.getMobile());
        presenter.senderView.setIdNumber(info.getCert_no());
        // The street detail goes only to the view, and submit later reads it back from there.
        presenter.senderView.setStreetAddress(info.getDetail());
        // The avatar URL is shown as a successful result when it is non-empty.
        presenter.senderView.showResult(!info.getAvatar().isEmpty(), info.getAvatar());
    }

    @Override
    public void onFail(int code, String msg) {
        presenter.senderView.hideLoading();
        // A network failure shows the client's message as a tip.
        presenter.senderView.setTip(msg);
    }
}
