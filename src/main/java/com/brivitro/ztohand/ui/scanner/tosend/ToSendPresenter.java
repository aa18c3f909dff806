/*
 * Presenter for the to-send scan screen. Scanned bill codes pass the base-class checks, then a VAS
 * handler, and each resulting bill becomes a checked ToSendDataBean that is stored in the database
 * and put at the top of the shown list. A waybill status query then writes status and tag info
 * back to the stored rows. The shared sendInfo carries goods, config and third code into every new
 * bean, and its setters update it. Bag numbers collected in the base bagNumberMap are attached
 * when a bean is built or when its bag is scanned, and upload hands off to apiClient with a
 * ToSendUploadCallback.
 */
package com.brivitro.ztohand.ui.scanner.tosend;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.app.Log;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.framework.image.ImageCompressor;
import com.brivitro.framework.image.callback.BitmapCallback;
import com.brivitro.zto_hand_data_center.db.HandToSend;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.api.entity.response.ConfigInfoBean;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.data.bean.ToSendDataBean;
import com.brivitro.ztohand.data.bean.ToSendInfoBean;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.ui.scanner.base.BaseScanPresenter;
import com.brivitro.ztohand.ui.scanner.vas.VasHandleFactory;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;
import com.brivitro.ztohand.upload.UploadManager;
import com.brivitro.ztohand.utils.AppStartupHelper;
import com.brivitro.ztohand.utils.FileEntryHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ToSendPresenter extends BaseScanPresenter<ToSendDataBean, ToSendView> {

    public ToSendPresenter(ToSendView view) {
        super(view);
    }

    /**
     * The last list item matched by containsBill; onBagScanned uses it to attach a bag number to
     * that item.
     */
    private ToSendDataBean currentBean;
    private com.brivitro.ztohand.ui.scanner.delivery.entity.DeliveryItem deliveryScanInfo;
    private String goods = "";

    private AgentStation agentStation;
    private Date createDate = null;

    /**
     * When false, both scan handlers do nothing but ask the view to rescan.
     */
    private boolean scanEnabled = true;

    {
        // This block runs after the field initializers above it, so createDate ends as the
        // presenter's construction time, not null.
        createDate = new Date();
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setDeliveryScanInfo(com.brivitro.ztohand.ui.scanner.delivery.entity.DeliveryItem deliveryScanInfo) {
        this.deliveryScanInfo = deliveryScanInfo;
        // The update goes into sendInfo, which checkBagNumber passes to each bean it builds after
        // this call.
        sendInfo.setThirdCode(getThirdCode());
    }

    private String getThirdCode() {
        // Returns an empty string rather than null when no delivery item has been set.
        return deliveryScanInfo == null ? "" : deliveryScanInfo.getName();
    }

    private ConfigInfoBean config = new ConfigInfoBean();

    /**
     * Field initializers run in textual order, so this starts with empty goods, the default config
     * and an empty third code; the setters push later values into it.
     */
    private ToSendInfoBean sendInfo = new ToSendInfoBean(salesMan, goods, config, getThirdCode());

    public void setConfig(ConfigInfoBean config) {
        this.config = config;
        sendInfo.setClasses(this.config);
    }

    public void setGoods(String goods) {
        this.goods = goods;
        sendInfo.setGoods(this.goods);
    }

    public void setScanEnabled(boolean scanEnabled) {
        this.scanEnabled = scanEnabled;
    }

    public String getGoods() {
        return goods;
    }

    public void setAgentStation(AgentStation agentStation) {
        this.agentStation = agentStation;
    }

    // Lets the upload callback reach the view, which is protected in the base class.
    ToSendView getToSendView() {
        return mView;
    }

    @Override
    protected void handleBillCode(String bill, Bitmap bitmap, boolean isCamera) {
        if (!scanEnabled) {
            mView.reScan();
            return;
        }
        super.handleBillCode(bill, bitmap, isCamera);
        if (!needReScan) {
            // The scanType chosen here is what queryWaybillTypes later sends with the status
            // query.
            scanType = isCamera ? "arrive_dispatch_scan" : "arrive_dispatch_scan_hand_input";
            UMLogEvent.onTwoStageEvent("TOSEND_SCAN_COUNT", isCamera ? "camera_scan" : "infrared_scan");
            if (bitmap != null) {
                ArrayList<String> list = new ArrayList<>();
                list.add(bill);
                uploadBitmap(list, bitmap);
            }
            queryVas(true, bill);
        }

    }

    /**
     * Does nothing when salesMan is null; the last handler argument is true for batch scans. The
     * listener keeps the bill array, which the handler may replace through setData, and handle()
     * saves the beans, queries types for the current array and asks the view to rescan.
     */
    public void queryVas(boolean isSingle, String... bill) {
        if (salesMan != null) {
            VasHandleFactory.getVasHandler(3, mView, empCode, new VasHandleListener() {
                private String[] bills = bill;

                @Override
                public void handle(List<Vas> vas) {
                    checkBagNumber(vas);
                    queryWaybillTypes(Arrays.asList(bills));
                    mView.reScan();
                }

                @Override
                public String[] getData() {
                    return bills;
                }

                @Override
                public void setData(String[] bills) {
                    this.bills = bills;
                }
            }, !isSingle).handle(bill);
        }
    }

    /**
     * Null Vas entries are skipped; only beans that saveToSend actually inserts are prepended, so
     * a code already stored is not listed twice. The list is refreshed once at the end, even if
     * nothing was added.
     */
    private void checkBagNumber(List<Vas> vasEntitys) {
        for (Vas vas : vasEntitys) {
            if (vas == null) {
                continue;
            }

            ToSendDataBean bean = new ToSendDataBean(sendInfo, vas.getBillCode(), vas.getVasEntitys());
            bean.setChecked(true);
            if (agentStation != null) {
                bean.setAgentStation(agentStation);
            }

            String bagNumber = bagNumberMap.get(bean.getBillCode());
            if (!TextUtils.isEmpty(bagNumber)) {
                bean.setBagNumber(bagNumber);
                // Removing the entry means one pending bag number is given to one bean only.
                bagNumberMap.remove(bean.getBillCode());
                Log.d("BAO-DAI-HAO", "----bean.setBagNumber-----" + JsonUtil.toJson(bean));
            }
            // Coordinates are set only when the switch is on and a last fix exists and is still
            // usable.
            if (SwitchConfig.getInstance().getSwitch("gps_client_switch") && GPSManager.getInstance().getLast() != null && GPSManager.getInstance().isLastLocationAvailable()) {
                bean.setLng(GPSManager.getInstance().getLast().getLongitude() + "");
                bean.setLat(GPSManager.getInstance().getLast().getLatitude() + "");
            }

            if (saveToSend(bean)) {
                items.add(0, bean);
            }
        }
        mView.fillRecyclerView(items);
    }

    /**
     * Works only while the "dispatch_upload_city" switch is on; the compressed image path is
     * registered as a "SEND_DISP" file entry for every bill of that scan.
     */
    private void uploadBitmap(final ArrayList<String> bills, Bitmap bitmap) {
        if (SwitchConfig.getInstance().getSwitch("dispatch_upload_city")) {
            if (bitmap == null) {
                return;
            }
            ImageCompressor compressor = ImageCompressor.getInstance();
            compressor.init(mView.obtainContext());
            compressor.compress(bitmap, new BitmapCallback() {
                @Override
                public void onBitmapReady(String path, Bitmap bitmap) {
                    FileEntryHelper.addFileEntry(bills, path, "SEND_DISP");
                }

                @Override
                public void onPathReady(String path, String path2) {
                    Log.e("-----", "-----s:" + path + "---s1:" + path2);
                }
            });
        }
    }

    /**
     * Short-circuits in order: a null bean or an empty code gives false, a code already stored
     * gives false without inserting, otherwise the insert's result is returned.
     */
    private boolean saveToSend(ToSendDataBean bill) {
        return bill != null && !TextUtils.isEmpty(bill.getBillCode())
                && !dbRepository.hasToSend(bill.getBillCode()) && dbRepository.insertToSend(bill);
    }

    private String scanType = "arrive_dispatch_scan";

    @Override
    public void removeBill(String bill) {
        // The pending bag number is dropped even when the bill is not found; the row is deleted
        // only if containsBill finds it in the list or the database.
        bagNumberMap.remove(bill);
        if (containsBill(bill)) {
            dbRepository.deleteToSend(bill);
        } else {
            mView.toast(R.string.repeat_delete_hint);
        }
    }

    @Override
    public List<String> getCheckedBillCodes() {
        List<String> checked = new ArrayList<>();
        for (ToSendDataBean bean : items) {
            if (bean.isChecked()) {
                // Adding at index 0 reverses the order: checked items [A, B, C] give [C, B, A].
                checked.add(0, bean.getBillCode());
            }
        }
        return checked;
    }

    @Override
    public void setAllChecked(boolean checked) {
        for (ToSendDataBean bean : items) {
            bean.setChecked(!checked);
        }
        mView.fillRecyclerView(items);
    }

    @Override
    public int getCheckedCount() {
        int count = 0;
        for (ToSendDataBean beans : items) {
            count = beans.isChecked() ? count + 1 : count;
        }
        return count;
    }

    @Override
    public void upload() {
        // Three outcomes: with no stored rows the list is reloaded from the database, while an
        // upload in progress only shows a toast; otherwise progress is shown and
        // ToSendUploadCallback dismisses it.
        if (!DBRepository.getInstance().hasToSend()) {
            mView.toast(R.string.error_data_no);
            reload();
        } else if (UploadManager.getInstance().isUploading) {
            mView.toast(R.string.uploading);
        } else {
            AppStartupHelper.notifyEvent("ToSend", "");
            mView.showProgress(R.string.upload_db_data);
            apiClient.uploadToSend(new ToSendUploadCallback(this));
        }
    }

    @Override
    public boolean containsBill(String bill) {
        // A match in the list also sets currentBean; the database fallback leaves currentBean
        // unchanged.
        for (ToSendDataBean dataBean : items) {
            if (null != dataBean && bill.equals(dataBean.getBillCode())) {
                currentBean = dataBean;
                return true;
            }
        }
        return DBRepository.getInstance().hasToSend(bill);
    }

    @Override
    public void onBagScanned(String bagCode) {
        // After the base handling, the bag number is taken from bagNumberMap and stored only when
        // the bag code equals the current bean's bill code and that bean has none yet.
        super.onBagScanned(bagCode);
        if (!TextUtils.isEmpty(bagCode) && (currentBean != null) && (bagCode.equals(currentBean.getBillCode()))) {
            if (TextUtils.isEmpty(currentBean.getBagNumber())) {
                currentBean.setBagNumber(bagNumberMap.get(bagCode));
                updateBagNumber(currentBean);
                return;
            }
        }
    }

    @Override
    public void reload() {
        items.clear();
        items.addAll(dbRepository.queryToSends());
        mView.fillRecyclerView(items);
    }

    private void queryWaybillTypes(final List<String> billCodes) {
        ReqWaybillTypBean reqWaybillTypBean = new ReqWaybillTypBean();
        reqWaybillTypBean.listToBills(billCodes);
        WaybillQueryApi queryApi = new WaybillQueryApi();
        queryApi.queryBillsStatus(scanType, reqWaybillTypBean, new DefaultCallback<List<HistoryBean>>() {
            @Override
            public void onResultSuccToMain(List<HistoryBean> result) {
                // The size string is never empty, so this reduces to billCodes being non-empty.
                if (!TextUtils.isEmpty(billCodes.size() + "") && billCodes.size() > 0) {
                    if (result != null) {
                        findValidBillCode(result);
                    }
                }
            }
        });
    }

    public void findValidBillCode(List<HistoryBean> result) {
        try {
            // Results with no stored row are skipped; an exception stops the loop, and it is only
            // printed.
            for (HistoryBean bean : result) {
                HandToSend handToSend = dbRepository.getToSendData(bean.getBillCode());
                if (handToSend != null) {
                    handToSend.setExpressStatus(bean.getStatus());
                    if (bean.getTagInfo() != null) {
                        handToSend.setTagInfo(JsonUtil.toJson(bean.getTagInfo()));
                    }
                    dbRepository.updateHandToSend(handToSend);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the bag number onto the stored row; nothing happens for a null bean or an empty
     * code.
     */
    public void updateBagNumber(ToSendDataBean dataBean) {
        if ((dataBean != null) && !TextUtils.isEmpty(dataBean.getBillCode())) {
            try {
                HandToSend handToSend = dbRepository.getToSendData(dataBean.getBillCode());
                if ((handToSend != null)) {
                    handToSend.setBagNumber(dataBean.getBagNumber());
                    dbRepository.updateHandToSend(handToSend);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleBillCodes(List<String> billCodes, Bitmap bitmap, boolean isCamera) {
        if (!scanEnabled) {
            mView.reScan();
            return;
        }
        // Camera batches go through the bag-aware base handler, manual input through the plain
        // one.
        if (isCamera) {
            super.handleBagBillCodes(billCodes, bitmap, isCamera);
        } else {
            super.handleBillCodes(billCodes, bitmap, isCamera);
        }
        if (!needReScan) {
            scanType = isCamera ? "arrive_dispatch_scan" : "arrive_dispatch_scan_hand_input";
            // One analytics event is sent per scanned code.
            for (String scanBills : billCodes) {
                UMLogEvent.onTwoStageEvent("TOSEND_SCAN_COUNT", isCamera ? "camera_scan" : "infrared_scan");
            }
            queryVas(false, billCodes.toArray(new String[0]));
            if (bitmap != null) {
                uploadBitmap((ArrayList<String>) billCodes, bitmap);
            }
        }
    }

}
