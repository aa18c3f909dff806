/*
 * Courier scan screen that hands code entry, validation, list reset and station choice to a
 * DeliveryPresenter and reports changes to its host. The host is used only when it implements
 * DeliveryView; otherwise every call to it is skipped. The salesman can change through event 1001,
 * which updates both this fragment and the presenter. Before refreshing, refreshData copies the
 * presenter's salesman back into the fragment.
 */
package com.brivitro.ztohand.ui.scanner.delivery;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.api.entity.response.SalesManEntity;
import com.brivitro.ztohand.ui.scanner.base.BaseDeliveryOperateFragment;
import com.brivitro.ztohand.ui.scanner.base.ScanView;
import com.brivitro.ztohand.ui.scanner.delivery.entity.DeliveryItem;

/**
 * @describe 快递员扫描
 *
 */

public class DeliveryScanFragment extends BaseDeliveryOperateFragment implements ScanView {
    private DeliveryPresenter presenter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_delivery_operate;
    }

    /**
     * Stores the salesman id and name in the arguments bundle under salesManId and salesManName.
     */
    public static DeliveryScanFragment newInstance(String salesManId, String salesManName) {
        DeliveryScanFragment fragment = new DeliveryScanFragment();
        Bundle args = new Bundle();
        args.putString("salesManId", salesManId);
        args.putString("salesManName", salesManName);
        fragment.setArguments(args);
        return fragment;
    }

    private DeliveryView listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DeliveryView) {
            listener = (DeliveryView) context;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created before super.initView so that any override reached during that call finds a
        // presenter.
        presenter = new DeliveryPresenter(this);
        super.initView(savedInstanceState);
        pageCode = "delivery_scan_page";
        tvName.setText(R.string.expressman);
        // realName and empCode are inherited fields, passed on once the base setup has run.
        presenter.setRealName(realName);
        presenter.setEmpCode(empCode);

        // Per-user counter keyed by the online user's code plus delivery_hint, defaulting to 3.
        // Each display lowers it by one, so a fresh user sees the hint on three starts and then no
        // more.
        int count = ShareManager.getInstance().getInt(ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode() + "delivery_hint", 3);
        // Shows the hint and counts down only while a DeliveryView host is attached.
        if (count > 0 && listener != null) {
            showHint(hintTarget);
            ShareManager.getInstance().putInt(ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode() + "delivery_hint", --count);
            listener.showSelectAll(false);
        }
    }

    @Override
    protected void onAgentStationChanged(AgentStation station) {
        if (listener != null) {
            listener.showAgentStation(station);
        }
    }

    @Override
    public void receiveEvent(Event event) {
        switch (event.getCode()) {
            case 1001:
                //修改了快递员信息
                SalesManEntity man = (SalesManEntity) event.getData();
                setSalesMan(man.getEmpCode(), man.getRealName());
                presenter.setEmpCode(man.getEmpCode());
                presenter.setRealName(man.getRealName());
                if (listener != null) {
                    listener.showError(man.getEmpCode(), man.getRealName());
                }
                break;
        }
    }

    @Override
    protected void setStation(DeliveryItem deliveryStation) {
        presenter.setStation(deliveryStation);
    }

    @Override
    public void showDeliveryStation(DeliveryItem deliveryStation) {
        super.showDeliveryStation(deliveryStation);
        if (listener != null) {
            listener.showDeliveryInfo(deliveryStation);
        }
    }

    @Override
    protected void onCodeInput(String code) {
        presenter.onCodeInput(code);
    }

    @Override
    protected boolean isCodeValid(String code) {
        return presenter.isCodeValid(code);
    }

    @Override
    protected void resetList() {
        presenter.resetList();
    }

    @Override
    protected void refreshData(boolean notifyItem) {
        if (listener != null) {
            // Select-all is shown only for a full refresh, not for a single-item update.
            listener.showSelectAll(!notifyItem);
        }
        // The rest is skipped when this is a full refresh with no data.
        if (notifyItem || hasData()) {
            // Delivery info is cleared only while the code input field is empty.
            if (listener != null && TextUtils.isEmpty(editTextSanDuanMa.getText().toString())) {
                listener.showDeliveryInfo(null);
            }
            // Syncs the fragment's salesman from the presenter before the base refresh runs.
            setSalesMan(presenter.getEmpCode(), presenter.getRealName());
            super.refreshData(notifyItem);
        }
    }
}
