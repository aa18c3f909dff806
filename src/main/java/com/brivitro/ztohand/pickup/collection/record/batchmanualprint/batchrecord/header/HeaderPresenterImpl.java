package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord.header;

import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.sender.RealNameSenderCallback;

/**
 * 批量录单表头：一个寄件人及其实名信息。换了手机号的寄件人须重新实名。
 */
class HeaderPresenterImpl implements HeaderPresenter {

    private final HeaderView view;
    private CustomerEditRequest sender;
    private RealNameBean realName;

    HeaderPresenterImpl(HeaderView view) {
        this.view = view;
    }

    @Override
    public void onSenderClicked() {
        view.openSenderEditor(sender);
    }

    @Override
    public void onSenderSelected(CustomerEditRequest sender) {
        if (sender == null) {
            return;
        }
        boolean samePhone = this.sender != null && TextUtils.equals(this.sender.getPhone(), sender.getPhone());
        this.sender = sender;
        view.showSender(sender);
        if (!samePhone) {
            realName = null;
            view.showRealNameInfo(null);
        }
    }

    @Override
    public void onRealNameClicked() {
        if (sender == null || TextUtils.isEmpty(sender.getPhone())) {
            view.showToastRes(R.string.realName_need_sender);
            return;
        }
        RealNameBean bean = realName;
        if (bean == null) {
            bean = new RealNameBean();
            bean.setSenderMobile(sender.getPhone());
            bean.setSenderName(sender.getName());
            bean.setAddress(sender.getCustomerAddress());
        }
        view.openRealNameSender(bean, new RealNameSenderCallback() {
            @Override
            public void onRealNameLoaded(RealNameBean loaded) {
                realName = loaded;
                view.showRealNameInfo(loaded);
            }

            @Override
            public void onSenderInfoCleared() {
                realName = null;
                view.showRealNameInfo(null);
            }
        });
    }

    @Override
    public void refresh() {
        // resetView 已把表头清空：这里随之忘掉寄件人与实名
        sender = null;
        realName = null;
    }
}
