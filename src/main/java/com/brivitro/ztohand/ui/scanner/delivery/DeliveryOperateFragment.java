/*
 * Delivery-scan operation panel that keeps the chosen courier and third code in a
 * DeliveryOperatePresenter and relays each choice, plus the selected station, to the hosting
 * activity through DeliveryScanView. The host is captured in onAttach only if it implements that
 * interface, so every relay is null-checked and skipped otherwise. initView builds the presenter,
 * runs the base setup and seeds the presenter from the base's salesManId and salesManName. Later
 * courier changes arrive as event 1001, and onConfirm copies the presenter's courier back into the
 * base before delegating to it.
 */
package com.brivitro.ztohand.ui.scanner.delivery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.api.entity.response.SalesManEntity;
import com.brivitro.ztohand.ui.scanner.base.BaseDeliveryOperateFragment;
import com.brivitro.ztohand.ui.scanner.base.OperateView;
import com.brivitro.ztohand.ui.scanner.delivery.thirdcode.ThirdCodeBean;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;

public class DeliveryOperateFragment extends BaseDeliveryOperateFragment implements OperateView {

    private DeliveryOperatePresenter presenter;
    private DeliveryScanView listener;

    public static DeliveryOperateFragment newInstance(String salesManId, String salesManName) {
        DeliveryOperateFragment fragment = new DeliveryOperateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("salesManId", salesManId);
        bundle.putString("salesManName", salesManName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected int getContentViewId() {
        return R.layout.fragment_delivery_operate;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DeliveryScanView) {
            listener = (DeliveryScanView) context;
        }
    }

    @Override protected void initView(Bundle savedInstanceState) {
        // The presenter is created before super.initView so that it already exists while the base
        // setup runs.
        presenter = new DeliveryOperatePresenter(this);
        super.initView(savedInstanceState);
        pageCode = "delivery_scan_page";
        tvName.setText(R.string.expressman);
        presenter.setSalesManName(salesManName);
        presenter.setSalesManId(salesManId);
        // the hint is shown at most three times per account
        int hintCount = ShareManager.getInstance()
                                    .getInt(AccountUtil.getOnlineEmpCode() + "delivery_hint", 3);
        if (hintCount > 0 && listener != null) {
            showHint(hintAnchor);
            ShareManager.getInstance()
                        .putInt(AccountUtil.getOnlineEmpCode() + "delivery_hint", --hintCount);
            // Loading is reset only on this branch, that is, only when the hint was shown.
            listener.setLoading(false);
        }
    }

    @Override protected void notifyStation(AgentStation station) {
        if (listener != null) {
            listener.onStationSelected(station);
        }
    }

    @Override public void receiveEvent(Event event) {
        switch (event.getCode()) {
            case 1001: {
                // Event 1001 must carry a SalesManEntity; the fragment's own fields, the presenter
                // and the activity all receive the new courier.
                SalesManEntity bean = (SalesManEntity) event.getData();
                setSalesMan(bean.getEmpCode(), bean.getRealName());
                presenter.setSalesManId(bean.getEmpCode());
                presenter.setSalesManName(bean.getRealName());
                if (listener != null) {
                    listener.onSalesManSelected(bean.getEmpCode(), bean.getRealName());
                }
                break;
            }
            default:
        }
    }

    @Override protected void onThirdCodeClick(ThirdCodeBean bean) {
        logPageAction("click_three_code");
        presenter.selectThirdCode(bean);
    }

    @Override public void notifyThirdCode(ThirdCodeBean data) {
        super.notifyThirdCode(data);
        if(listener != null){
            listener.onThirdCodeSelected(data);
        }
    }

    @Override protected void onCodeInput(String code) {
        presenter.inputCode(code);
    }

    @Override protected boolean checkCode(String code) {
        return presenter.checkCode(code);
    }

    @Override protected void onClear() {
        presenter.clear();
    }

    @Override protected void onConfirm(boolean isNeedPack) {
        if (listener != null) {
            listener.setLoading(!isNeedPack);
        }
        // A plain confirm stops here if checkInput rejects the input, while a pack confirm skips
        // that check.
        if (!isNeedPack && !checkInput()) {
            return;
        }
        // An empty third-code field clears the activity's third code by passing null.
        if (listener != null && TextUtils.isEmpty(editTextSanDuanMa.getText()
                                                                   .toString())) {
            listener.onThirdCodeSelected(null);
        }
        setSalesMan(presenter.getSalesManId(), presenter.getSalesManName());
        super.onConfirm(isNeedPack);
    }
}
