package com.brivitro.ztohand.realname;

import com.brivitro.toolbox.core.callback.AuthResultCallback;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;
import com.brivitro.ztohand.realname.sender.RealNameSenderCallback;

/**
 * Outcome of the unified real-name check for a caller that opens the sender registration itself:
 * the sender's known data comes in onScanSenderInfoSucc together with the callback that takes the
 * registered sender back.
 */
public abstract class RealNameCallback implements RealNamePresenter.RealNameCallback {

    private String billCode;

    public abstract void onScanSenderInfoSucc(RspSenderInfoBeanByScan rspSenderInfoBeanByScan, AuthResultCallback<RealNameBean> callback);

    public void onScanSenderInfoFailed() {
        billCode = null;
    }

    public abstract void onRealNameAuthSucc(String billCode);

    public abstract void onRealNameAuthFailed(String billCode, String errorMsg);

    @Override
    public void onResult(RealNameResponse response) {
        onRealNameAuthSucc(billCode);
    }

    @Override
    public void onCancel(int realNameScene) {
        onRealNameAuthFailed(billCode, null);
    }

    /**
     * The bill the check runs for, handed in by RealNamePresenter.setCallback.
     */
    final void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    /**
     * Called by RealNamePresenter when the sender must be registered; the registered sender goes
     * back to senderCallback.
     */
    final void requestSender(RealNameBean bean, final RealNameSenderCallback senderCallback) {
        billCode = bean.getAydCode();
        if (bean.getUserId() == null || bean.getUserId().isEmpty()) {
            onScanSenderInfoFailed();
            return;
        }
        RspSenderInfoBeanByScan info = new RspSenderInfoBeanByScan();
        info.setUser_id(bean.getAydUserId());
        info.setReal_name(bean.getSenderName());
        info.setMobile(bean.getSenderMobile());
        info.setCert_no(bean.getNumberOfId());
        info.setCert_type_value(bean.getTypeOfId());
        info.setAvatar(bean.getHandImgUrl());
        onScanSenderInfoSucc(info, new AuthResultCallback<RealNameBean>() {
            @Override
            public void onSuccess(int type, RealNameBean response) {
                senderCallback.onRealNameLoaded(response);
            }

            @Override
            public void onComplete(int type) {
            }
        });
    }
}
