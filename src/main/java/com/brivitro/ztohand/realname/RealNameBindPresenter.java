package com.brivitro.ztohand.realname;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.realname.input.RealNameInputPopup;
import com.brivitro.ztohand.realname.model.RealNameModel;
import com.brivitro.ztohand.realname.model.RealNameModelImpl;
import com.brivitro.ztohand.realname.model.data.Pop_BcBean;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RspCountryRealName;
import com.brivitro.ztohand.realname.model.data.RspRealNameSenderInfo_by_phone;
import com.brivitro.ztohand.realname.model.data.RspSenderInfoBeanByScan;
import com.brivitro.ztohand.realname.model.data.ReqRealNameSenderInfoBean;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;

import java.util.List;

/**
 * Presenter of the real-name shipping screen (RealNameView): collects the bill codes, finds the
 * sender's real name by phone or by the sender's real-name QR code, and binds the bills to it.
 * The country panel binds the bills to the registered sender; the Zhejiang panel uploads the
 * sender's document with every bill.
 */
public class RealNameBindPresenter {

    private static final int MAX_BILLS = 50;

    private final RealNameView view;
    private final RealNameModel model = new RealNameModelImpl();
    private int mode = RealNamePresenter.TYPE_SENDER;

    public RealNameBindPresenter(RealNameView view) {
        this.view = view;
        model.clear();
    }

    public void start() {
        mode = MyAppLike.isZheJiang() ? RealNamePresenter.TYPE_ZHEJIANG : RealNamePresenter.TYPE_SENDER;
        view.setCurrentMode(mode);
        if (mode == RealNamePresenter.TYPE_ZHEJIANG) {
            view.showZhejiangPanel();
        } else {
            view.showCountryPanel();
        }
        view.setCompleteEnabled(false);
    }

    public int getMode() {
        return mode;
    }

    public RealNameModel getModel() {
        return model;
    }

    public List<ZheJiangItemBean> getItems() {
        return model.getZheJiangItems();
    }

    public RealNameBean getRealNameBean() {
        return model.getRealNameBean();
    }

    /**
     * Adds a bill code at the top of the list; false for a code that breaks the bill rule, a
     * repeated code or a full list.
     */
    public boolean addBillCode(String billCode, String goodsName, String receiverMobile) {
        if (TextUtils.isEmpty(billCode) || !model.validateCode(billCode)) {
            view.showToast("不符合运单号规则");
            return false;
        }
        for (ZheJiangItemBean item : getItems()) {
            if (billCode.equals(item.getBillCode())) {
                view.showToast("单号" + billCode + "已存在");
                return false;
            }
        }
        if (getItems().size() >= MAX_BILLS) {
            view.showToast("最多提交50条");
            return false;
        }
        ZheJiangItemBean item = new ZheJiangItemBean();
        item.setBillCode(billCode);
        item.setGoodsName(goodsName == null ? "" : goodsName);
        item.setReceiverMobile(receiverMobile == null ? "" : receiverMobile);
        getItems().add(0, item);
        updateCompleteState();
        return true;
    }

    public void removeItem(ZheJiangItemBean item) {
        getItems().remove(item);
        updateCompleteState();
    }

    public void updateItem(ZheJiangItemBean item) {
        updateCompleteState();
    }

    private void updateCompleteState() {
        view.setCompleteEnabled(!getItems().isEmpty());
        if (getItems().isEmpty()) {
            view.hideBillCodeList();
        }
    }

    /**
     * Looks the sender up by mobile number (type "1").
     */
    public void querySenderByPhone(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            view.showToast("请填写联系电话");
            return;
        }
        ReqRealNameSenderInfoBean request = new ReqRealNameSenderInfoBean();
        request.setType("1");
        request.setContent(phone);
        view.showProgress("正在查询用户信息...");
        model.querySenderInfoByPhone(request, new NetCallback<Response<RspRealNameSenderInfo_by_phone>>() {
            @Override
            public void onSuccess(Response<RspRealNameSenderInfo_by_phone> result) {
                view.dismissDialog();
                RspRealNameSenderInfo_by_phone info = result == null ? null : result.getResult();
                if (info == null || TextUtils.isEmpty(info.getUserid())) {
                    RealNameBean bean = model.getRealNameBean();
                    bean.setUserId("");
                    bean.setSenderMobile(phone);
                    view.showToast("该寄件人未实名，请先实名");
                    view.fillRealNameInfo(bean, false);
                    return;
                }
                RealNameBean bean = model.getRealNameBean();
                bean.setUserId(info.getUserid());
                bean.setUserType(info.getUserType());
                bean.setSenderName(info.getName());
                bean.setSenderMobile(TextUtils.isEmpty(info.getMobile()) ? phone : info.getMobile());
                bean.setTypeOfId(info.getTypeofid());
                bean.setTypeOfIdName(info.getTypeofidName());
                bean.setNumberOfId(info.getNumberofid());
                bean.setAydUserId(info.getAyduserID());
                view.fillRealNameInfo(bean, false);
                updateCompleteState();
            }

            @Override
            public void onFail(int code, String msg) {
                view.dismissDialog();
                view.showError(msg);
            }
        });
    }

    /**
     * Looks the sender up by the code of the sender's real-name QR code.
     */
    public void querySenderByScan(String code) {
        model.getRealNameBean().setAydCode(code);
        view.showProgress("正在查询用户信息...");
        model.loadSenderInfoByScan(new NetCallback<Response<RspSenderInfoBeanByScan>>() {
            @Override
            public void onSuccess(Response<RspSenderInfoBeanByScan> result) {
                view.dismissDialog();
                RspSenderInfoBeanByScan info = result == null ? null : result.getResult();
                if (info == null) {
                    view.showError(result == null ? "" : result.getMessage());
                    return;
                }
                onSenderRegistered(toRealNameBean(info));
            }

            @Override
            public void onFail(int code, String msg) {
                view.dismissDialog();
                view.showError(msg);
            }
        });
    }

    private RealNameBean toRealNameBean(RspSenderInfoBeanByScan info) {
        RealNameBean bean = new RealNameBean();
        bean.setAydUserId(info.getUser_id());
        bean.setSenderName(info.getReal_name());
        bean.setSenderMobile(info.getMobile());
        bean.setNumberOfId(info.getCert_no());
        bean.setTypeOfId(info.getCert_type_value());
        bean.setHandImgUrl(info.getAvatar());
        bean.setSendSex(info.getSex());
        bean.setAddress(info.getProvince() + info.getCity() + info.getArea() + info.getTown() + info.getDetail());
        return bean;
    }

    /**
     * Takes the sender registered on the sender screen (or found by the QR code).
     */
    public void onSenderRegistered(RealNameBean registered) {
        if (registered == null) {
            return;
        }
        RealNameBean bean = model.getRealNameBean();
        bean.setUserId(registered.getUserId());
        bean.setUserType(registered.getUserType());
        bean.setSenderName(registered.getSenderName());
        bean.setSenderMobile(registered.getSenderMobile());
        bean.setTypeOfId(registered.getTypeOfId());
        bean.setTypeOfIdName(registered.getTypeOfIdName());
        bean.setNumberOfId(registered.getNumberOfId());
        bean.setAydUserId(registered.getAydUserId());
        bean.setAddress(registered.getAddress());
        bean.setSendAddress(registered.getSendAddress());
        view.fillRealNameInfo(bean, true);
        updateCompleteState();
    }

    public void setLocation(double latitude, double longitude) {
        model.getRealNameBean().setLatitude(String.valueOf(latitude));
        model.getRealNameBean().setLongitude(String.valueOf(longitude));
    }

    public void setDocumentPhoto(String photoPath) {
        model.getRealNameBean().setIdPhoto(photoPath);
    }

    public void submit() {
        if (getItems().isEmpty()) {
            view.showToast("请先扫描运单号");
            return;
        }
        if (mode == RealNamePresenter.TYPE_ZHEJIANG) {
            submitZhejiang();
        } else {
            submitCountry();
        }
    }

    private void submitCountry() {
        if (TextUtils.isEmpty(model.getRealNameBean().getUserId())) {
            view.showToast("该寄件人未实名，请先实名");
            return;
        }
        view.showProgress("正在上传用户信息...");
        model.loadCountryRealName(new NetCallback<Response<List<RspCountryRealName>>>() {
            @Override
            public void onSuccess(Response<List<RspCountryRealName>> result) {
                view.dismissDialog();
                if (result == null || !result.isStatus()) {
                    view.showError(result == null ? "" : result.getMessage());
                    return;
                }
                onBillsBound(result.getResult());
            }

            @Override
            public void onFail(int code, String msg) {
                view.dismissDialog();
                view.showError(msg);
            }
        });
    }

    private void submitZhejiang() {
        String phone = view.getSenderPhone();
        String idNumber = view.getIdNumber();
        if (TextUtils.isEmpty(phone)) {
            view.showToast("请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            view.showToast("请填写证件号码");
            return;
        }
        model.getRealNameBean().setNumberOfId(idNumber);
        model.getRealNameBean().setSenderMobile(phone);
        // the sender's name, sex, district and address are asked in the input popup over the Zhejiang panel
        new RealNameInputPopup((RealNameActivity) view, model.getRealNameBean()).setListener(this::uploadZhejiang);
    }

    private void uploadZhejiang(Pop_BcBean bcBean) {
        view.showProgress("正在上传用户信息...");
        model.uploadBillCode(bcBean, new NetCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> result) {
                view.dismissDialog();
                if (result != null && result.isStatus()) {
                    finishRound();
                } else {
                    view.showError(result == null ? "" : result.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                view.dismissDialog();
                view.showError(msg);
            }
        });
    }

    /**
     * Bills bound successfully leave the list; the failed ones stay with their reason shown.
     */
    private void onBillsBound(List<RspCountryRealName> results) {
        StringBuilder failures = new StringBuilder();
        if (results != null) {
            for (RspCountryRealName result : results) {
                if (result.isStatus()) {
                    for (int i = getItems().size() - 1; i >= 0; i--) {
                        if (getItems().get(i).getBillCode().equals(result.getBillCode())) {
                            getItems().remove(i);
                        }
                    }
                } else {
                    failures.append(result.getBillCode()).append("：").append(result.getReason()).append("\n");
                }
            }
        }
        if (failures.length() > 0) {
            updateCompleteState();
            view.showError(failures.toString().trim());
        } else {
            finishRound();
        }
    }

    private void finishRound() {
        view.showToast("实名成功");
        model.clear();
        view.clearInputs();
        updateCompleteState();
    }
}
