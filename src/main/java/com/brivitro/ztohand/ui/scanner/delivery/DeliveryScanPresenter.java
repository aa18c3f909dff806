package com.brivitro.ztohand.ui.scanner.delivery;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.app.Log;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.scanner.base.ScanPresenter;
import com.brivitro.zto_hand_data_center.db.HandPaijian;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.api.entity.response.SalesManEntity;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.data.bean.ShowDeliveryBean;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.net.ApiClient;
import com.brivitro.ztohand.ui.scanner.delivery.thirdcode.ThirdCodeBean;
import com.brivitro.ztohand.ui.scanner.vas.VasHandleCallBack;
import com.brivitro.ztohand.ui.scanner.vas.VasHandleFactory;
import com.brivitro.ztohand.ui.scanner.vas.callback.VasListListener;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;
import com.brivitro.ztohand.upload.UploadManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Presenter of the delivery scan page (DeliveryScanActivity). A bill that passes the bill rule and
 * is new goes through the value-added-service check (type 2); the bills it keeps are stored as
 * delivery rows of the chosen courier, third code and agent station, listed newest first, and get
 * their status from the server. Upload sends the stored rows.
 */
public class DeliveryScanPresenter extends ScanPresenter<ShowDeliveryBean, DeliveryScanView> {

    private final DBRepository dbRepository = DBRepository.getInstance();
    private final Date startTime = new Date();
    private String salesManId;
    private String salesManName;
    private ThirdCodeBean thirdCode;
    private AgentStation station;
    /**
     * While false (set by the operate panel) scans are refused and the page scans again.
     */
    private boolean loading = true;
    private boolean destroyed;
    /**
     * The status query's scene: the source of the last accepted scan.
     */
    private String scene = "delivery_hand_input";

    public DeliveryScanPresenter(DeliveryScanView view) {
        super(view);
        SalesManEntity salesMan = new SalesManEntity().getDefault();
        salesManId = salesMan.getEmpCode();
        salesManName = salesMan.getRealName();
    }

    public String getSalesManId() {
        return salesManId;
    }

    public String getSalesManName() {
        return salesManName;
    }

    public void setSalesMan(String salesManId, String salesManName) {
        this.salesManId = salesManId;
        this.salesManName = salesManName;
    }

    public void setThirdCode(ThirdCodeBean thirdCode) {
        this.thirdCode = thirdCode;
    }

    public void setStation(AgentStation station) {
        this.station = station;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * A bill code handed to the page (its "searchStr" extra) is taken as an input.
     */
    public void search(String billCode, Bitmap bitmap, boolean fromScan) {
        handleBillCode(billCode, bitmap, fromScan);
    }

    public void refreshData() {
        reloadDeliveries();
    }

    /**
     * The page is gone: answers arriving later are dropped.
     */
    public void destroy() {
        destroyed = true;
    }

    @Override
    protected void handleBillCode(String code, Bitmap bitmap, boolean isSaveImg) {
        if (!loading) {
            mView.reScan();
            return;
        }
        super.handleBillCode(code, bitmap, isSaveImg);
    }

    @Override
    protected void handleBillCodes(List<String> codes, Bitmap bitmap, boolean isSaveImg) {
        if (!loading) {
            mView.reScan();
            return;
        }
        super.handleBillCodes(codes, bitmap, isSaveImg);
    }

    @Override
    protected void onBillCodesScanned(List<String> billCodes, Bitmap bitmap, boolean fromScan) {
        scene = fromScan ? "delivery_scan" : "delivery_hand_input";
        for (int i = 0; i < billCodes.size(); i++) {
            UMLogEvent.onTwoStageEvent("DELIVERY_SCAN_COUNT", fromScan ? "camera_scan" : "infrared_scan");
        }
        VasHandleFactory.create(2, mView, salesManId, new VasCheck(), billCodes.size() > 1)
                .handle(billCodes.toArray(new String[0]));
    }

    /**
     * The bills the value-added-service check kept become rows; the eliminated ones are dropped.
     */
    private class VasCheck implements VasHandleCallBack, VasListListener {

        @Override
        public void onVasList(List<Vas> vasList) {
            if (destroyed) {
                return;
            }
            List<String> saved = new ArrayList<>();
            for (Vas vas : vasList) {
                ShowDeliveryBean bean = new ShowDeliveryBean(0, vas.getBillCode(),
                        thirdCode == null ? "" : thirdCode.getThirdCode());
                bean.setChecked(true);
                bean.addVasList(vas.getVasEntitys());
                bean.setAgentStation(station);
                if (!TextUtils.isEmpty(bean.getBillCode()) && !dbRepository.hasDelivery(bean.getBillCode())
                        && dbRepository.insertDelivery(salesManId, salesManName, bean.getSanDuanMa(), bean)) {
                    items.add(0, bean);
                    saved.add(bean.getBillCode());
                }
            }
            mView.fillRecyclerView(items);
            if (!saved.isEmpty()) {
                queryStatus(saved);
            }
        }

        @Override
        public void onCheckSuccess(ArrayList<String> checkedBills, boolean hasIllegal) {
            if (!destroyed) {
                mView.reScan(hasIllegal ? 500 : 0);
            }
        }

        @Override
        public void onCheckFail(ArrayList<String> errorMsgs) {
            if (!destroyed) {
                if (errorMsgs != null && !errorMsgs.isEmpty()) {
                    mView.toast(errorMsgs.get(0));
                }
                mView.reScan(500);
            }
        }

        @Override
        public void onNoWeight() {
            mView.reScan();
        }
    }

    /**
     * Status and tag of the new rows (BILLS_STATUS), shown on the rows and kept with them.
     */
    private void queryStatus(List<String> billCodes) {
        ReqWaybillTypBean request = new ReqWaybillTypBean();
        request.listToBills(billCodes);
        WaybillQueryApi.getInstance().queryBillsStatus(scene, request, new WaybillQueryApi.WaybillCallback() {
            @Override
            public void onTypeQuerySuccess(List<HistoryBean> histories) {
                if (destroyed || histories == null) {
                    return;
                }
                for (HistoryBean history : histories) {
                    for (ShowDeliveryBean item : items) {
                        if (item.getBillCode().equals(history.getBillCode())) {
                            item.setStatus(history.getStatus());
                            item.setTagInfo(history.getTagInfo());
                        }
                    }
                    HandPaijian delivery = dbRepository.getDelivery(history.getBillCode());
                    if (delivery != null) {
                        delivery.setExpressStatus(history.getStatus());
                        if (history.getTagInfo() != null) {
                            delivery.setTagInfo(JsonUtil.toJson(history.getTagInfo()));
                        }
                        dbRepository.updateHandPaiJian(delivery);
                    }
                }
                mView.fillRecyclerView(items);
            }

            @Override
            public void onTypeQueryFail(String msg) {
                // the rows stay without a status; they are uploaded all the same
                Log.e("BatchRecordResult", "status query failed: " + msg);
            }
        });
    }

    @Override
    public void reloadDeliveries() {
        items.clear();
        items.addAll(dbRepository.queryDelivery());
        mView.fillRecyclerView(items);
    }

    @Override
    public boolean hasBill(String billCode) {
        for (ShowDeliveryBean item : items) {
            if (billCode.equals(item.getBillCode())) {
                return true;
            }
        }
        return dbRepository.hasDelivery(billCode);
    }

    @Override
    public void removeBill(String billCode) {
        if (hasBill(billCode)) {
            dbRepository.deleteDelivery(billCode);
        } else {
            mView.toast(R.string.repeat_delete_hint);
        }
    }

    @Override
    public List<String> getCheckedBillCodes() {
        List<String> checked = new ArrayList<>();
        for (ShowDeliveryBean item : items) {
            if (item.isChecked()) {
                checked.add(item.getBillCode());
            }
        }
        return checked;
    }

    @Override
    public int getCheckedCount() {
        return getCheckedBillCodes().size();
    }

    /**
     * isAll: everything is checked now, so the button clears all; otherwise it checks all.
     */
    @Override
    public void setAllSelected(boolean isAll) {
        for (ShowDeliveryBean item : items) {
            item.setChecked(!isAll);
        }
        mView.fillRecyclerView(items);
    }

    @Override
    public void uploadDelivery() {
        if (!dbRepository.hasDelivery()) {
            mView.toast(R.string.error_data_no);
            reloadDeliveries();
        } else if (UploadManager.getInstance().isUploading) {
            mView.toast(R.string.uploading);
        } else {
            UMLogEvent.onEvent("dispatchUpload");
            mView.showProgress(R.string.message_delivery_uploading);
            ApiClient.getInstance().upload(new UpLoadResult() {
                @Override
                public void onSuccess(String message, int successCount, int failCount, int count) {
                    if (destroyed) {
                        return;
                    }
                    mView.dismiss();
                    // the page closes only when every row went up; otherwise what is left is shown
                    if (successCount == count) {
                        mView.toast(R.string.suc_upload);
                        mView.obtainActivity().finish();
                    } else {
                        mView.uploadError(message);
                        reloadDeliveries();
                    }
                }

                @Override
                public void onFail(String message, int code) {
                    if (!destroyed) {
                        mView.dismiss();
                        mView.toast(message);
                    }
                }
            });
        }
    }
}
