/*
 * Delivery scan screen that hosts DeliveryOperateFragment and, as its DeliveryScanView, forwards
 * the courier, third code, station and loading flag to a DeliveryScanPresenter. mPresenter and
 * mAdapter come from the base through createPresenter and createAdapter and are cast to the
 * delivery types throughout, so those factories must keep returning them. Setup in initView shows
 * the fragment, may start a search from the intent, clears the stored agent stations and registers
 * BLE fragment callbacks, which onDestroy unregisters. Item clicks, SMS sending, event-driven
 * refreshes and operation logging are layered on the base activity's hooks.
 */
package com.brivitro.ztohand.ui.scanner.delivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.utils.DBManager;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.scanner.base.BaseScanAdapter;
import com.brivitro.scanner.base.ScanPresenter;
import com.brivitro.scanner.base.ScannerBaseActivity;
import com.brivitro.ztohand.data.bean.ShowDeliveryBean;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.main.device.BleObserverFragmentLifecycleCallbacks;
import com.brivitro.ztohand.messagecenter.MessageCenter;
import com.brivitro.ztohand.ui.scanner.delivery.thirdcode.ThirdCodeBean;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/scanner/delivery") public class DeliveryScanActivity
        extends ScannerBaseActivity
        implements DeliveryScanView {

    private DeliveryOperateFragment operateFragment;
    private BleObserverFragmentLifecycleCallbacks bleObserverCallbacks;

    @Override protected BaseScanAdapter createAdapter() {
        return newAdapter();
    }

    @Override protected ScanPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * These are protected factories with delivery return types, so a subclass can supply its own
     * presenter or adapter while the casts in this class still hold.
     */
    protected DeliveryScanPresenter newPresenter() {
        return new DeliveryScanPresenter(this);
    }

    protected DeliveryScanAdapter newAdapter() {
        return new DeliveryScanAdapter();
    }

    @Override protected int getTitleId() {
        return R.string.paijian_saomiao;
    }

    @Override public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        pageCode = "delivery_scan_page";
        if (mPresenter != null) {
            // The fragment is seeded with the presenter's current courier id and name, which is
            // why it is created only when a presenter exists.
            operateFragment = DeliveryOperateFragment.newInstance(
                    ((DeliveryScanPresenter) mPresenter).getSalesManId(),
                    ((DeliveryScanPresenter) mPresenter).getSalesManName());
            showFragment(com.brivitro.scanner.R.id.scanOperate, operateFragment);
        }

        String searchStr = getIntent().getStringExtra("searchStr");
        if (!TextUtils.isEmpty(searchStr)) {
            ((DeliveryScanPresenter) mPresenter).search(searchStr, null, false);
        }

        // Every initView wipes all locally stored agent stations, so no station rows saved earlier
        // remain in the table.
        DBManager.getInstance()
                 .getDaoSession()
                 .getAgentStationDbDao()
                 .deleteAll();
        bleObserverCallbacks = new BleObserverFragmentLifecycleCallbacks();
        // Passing false makes the callbacks fire only for fragments of this manager, not for
        // nested child fragments.
        obtainFragmentManager().registerFragmentLifecycleCallbacks(bleObserverCallbacks,
                false);
    }

    @Override protected void sendSMS(List billCodes) {
        Map<String, String> map = new HashMap<>();
        map.put("派件扫描列表数量", "" + billCodes.size());
        // Records the number of bill codes under "派件扫描列表数量", timed from the presenter's start time
        // to now, before the SMS is sent.
        OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass()
                                                            .getName(), "派件扫描点击消息发送", "",
                ((DeliveryScanPresenter) mPresenter).getStartTime(),
                new Date(), map);
        SmsManager.getInstance()
                  .sendSms(obtainContext(), (String[]) billCodes.toArray(new String[]{}));
    }

    @Override public void changeScanner(boolean isScan) {
        super.changeScanner(isScan);
        OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass()
                                                            .getName(), "点击派件扫描Icon",
                "",
                ((DeliveryScanPresenter) mPresenter).getStartTime(),
                new Date(), null);
    }

    @Override protected void onResume() {
        super.onResume();
        // Event 1102 is posted on every resume, including the first one after creation.
        EventBusUtil.sendEvent(new Event<>(1102));
    }

    @Override public void setLoading(boolean isLoading) {
        ((DeliveryScanPresenter) mPresenter).setLoading(isLoading);
    }

    @Override protected void uploadErrorDialog() {
        MessageCenter.openUploadErrors("04");
    }

    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.itemDelete:
                showDeleteDialog(position,
                        ((ShowDeliveryBean) ((DeliveryScanAdapter) mAdapter).getItem(position)).getBillCode());
                break;
            case R.id.cb_item_selected:
                // Flips the row's checked flag, redraws only that row and then refreshes the
                // selection text through setSelectedText.
                ShowDeliveryBean bean = (ShowDeliveryBean) ((DeliveryScanAdapter) mAdapter).getItem(position);
                ((ShowDeliveryBean) ((DeliveryScanAdapter) mAdapter).getItem(position)).setChecked(!bean.isChecked());
                ((DeliveryScanAdapter) mAdapter).notifyItemChanged(position);
                setSelectedText();
                break;
            default:
        }
    }

    @Override public void onReceiveEvent(Event event) {
        // The base handles the event first, and codes 203 and 303 then reload the presenter's
        // data.
        super.onReceiveEvent(event);
        switch (event.getCode()) {
            case 203:
            case 303: {
                ((DeliveryScanPresenter) mPresenter).refreshData();
                break;
            }
        }
    }

    @Override public void onThirdCodeSelected(ThirdCodeBean bean) {
        ((DeliveryScanPresenter) mPresenter).setThirdCode(bean);
    }

    @Override public void onStationSelected(AgentStation station) {
        ((DeliveryScanPresenter) mPresenter).setStation(station);
    }

    @Override public void onSalesManSelected(String salesManCode, String name) {
        ((DeliveryScanPresenter) mPresenter).setSalesMan(salesManCode, name);
    }

    @Override protected void upLoadData() {
        logPageAction("click_upload");
        super.upLoadData();
    }

    @Override protected void setOpLog(String opLog) {
        // Start and end time are both the current moment here, unlike the other records in this
        // class, which start from the presenter's start time.
        OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", this.getClass()
                                                            .getName(), "派件扫描", "", new Date(),
                new Date(),
                opLog);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            ((DeliveryScanPresenter) mPresenter).destroy();
        }
        if (bleObserverCallbacks != null) {
            obtainFragmentManager().unregisterFragmentLifecycleCallbacks(bleObserverCallbacks);
        }
    }
}
