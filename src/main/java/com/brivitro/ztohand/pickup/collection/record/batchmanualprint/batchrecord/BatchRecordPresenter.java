/*
 * Drives a batch pickup screen where one sender is paired with many receivers, each item carrying
 * goods type, freight, weight and value-added services, and the batch is either saved or saved and
 * then printed. The view's setters edit the items list and recompute header visibility through
 * isReady. setPrintEnabled starts a run: buildRecordSheets gives each item an index, preCheck
 * marks the items that fail, and the sheets are rebuilt without them into sheetRequest.
 * queryBigPen then fills each sheet's mark fields one at a time before the SaveBatchTask runs.
 * SaveResultCallback, built with that task, matches results back by index and, in print mode,
 * calls printSheets, which prints sheets one by one through printBatch.
 */
package com.brivitro.ztohand.pickup.collection.record.batchmanualprint.batchrecord;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.example.selsectaddress_demo.selsectaddresslibrary.mvp_address.bean.SelectAdrResult;
import com.evrovel.zto.sys.R;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.BigPenApi;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.common.ZtoAppLocationGis;
import com.brivitro.ztohand.api.entity.request.GetBigPenRequest;
import com.brivitro.ztohand.api.entity.response.BigPenBean;
import com.brivitro.ztohand.app.AddressPicker;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.PickupGoodsInfo;
import com.brivitro.ztohand.pickup.api.bean.PickupMemberInfo;
import com.brivitro.ztohand.pickup.api.bean.PickupOrderInfo;
import com.brivitro.ztohand.pickup.api.bean.PickupRealNameInfo;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.api.bean.PreRecordSheetRequest;
import com.brivitro.ztohand.pickup.api.bean.RecordCheckResult;
import com.brivitro.ztohand.pickup.api.bean.RecordSheet;
import com.brivitro.ztohand.pickup.api.bean.RecordSheetRequest;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchRecordItem;
import com.brivitro.ztohand.pickup.collection.record.batchmanualprint.entity.BatchSelectGoodsInfoEntity;
import com.brivitro.ztohand.pickup.collection.record.PickupDataMapper;
import com.brivitro.ztohand.pickup.preinspection.PreInspectionManager;
import com.brivitro.ztohand.printer.bluetooth.CloudPrintManager;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;

import java.util.ArrayList;
import java.util.List;

public class BatchRecordPresenter extends NewBasePresenter<BatchRecordView> implements BatchRecordContract {

    /**
     * The one sender shared by every sheet. buildRecordSheets dereferences it, so it must be set
     * before sheets are built, and openSenderPicker clears it once the list is empty.
     */
    private CustomerEditRequest customer;
    /**
     * Real-name record. It may be null only in the ZheJiang case that setPrintEnabled allows, and
     * then the sheets carry a null user id.
     */
    private RealNameBean realName;
    /**
     * Set through setFooterEnabled and copied into each PrintBean's privacy-order flag.
     */
    private boolean privacyOrder;
    /**
     * Set through setHeaderVisible. True prints with page type 3, false with page type 1.
     */
    private boolean printOnePage;
    private int billCoderSource = -1; // 默认 -1，选择航空件时为 1
    /**
     * Set through setSubmitEnabled and written to every sheet as inspect status "1" or "0".
     */
    private boolean inspected;
    /**
     * Package-visible because SaveResultCallback removes saved items from it, and whatever remains
     * after a save counts as failed. Each item's index links it to its sheet.
     */
    List<BatchRecordItem> items = new ArrayList<>();
    /**
     * Holds only the sheets that passed pre-check. SaveResultCallback writes bill codes into them
     * and, in print mode, drops those without one.
     */
    RecordSheetRequest sheetRequest = new RecordSheetRequest();
    /**
     * True when the run saves and then prints, false when it only saves. SaveResultCallback reads
     * it to pick its path.
     */
    boolean printMode;

    public BatchRecordPresenter(BatchRecordView view) {
        super(view);
    }

    // 供同包的回调类访问视图
    BatchRecordView getBatchView() {
        return mView;
    }

    @Override
    public void restoreState(Bundle savedState) {
        mView.setSenderList(items);
    }

    @Override
    public void setSender(CustomerEditRequest sender) {
        // Header visibility always follows isReady, so it is recomputed after a change to the
        // sender or the items.
        this.customer = sender;
        mView.setHeaderVisible(isReady());
    }

    @Override
    public void setRealNameInfo(RealNameBean info) {
        realName = info;
    }

    @Override
    public void setSenderList(List<CustomerEditRequest> list) {
        if (CollectionUtil.isEmpty(list)) return;
        for (CustomerEditRequest sender : list) {
            BatchRecordItem item = new BatchRecordItem();
            item.setReceiver(sender);
            items.add(item);
        }
        mView.setHeaderVisible(isReady());
        mView.openSenderPicker();
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        this.printOnePage = visible;
    }

    @Override
    public void setFooterEnabled(boolean enabled) {
        this.privacyOrder = enabled;
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        this.inspected = enabled;
    }

    @Override
    public boolean isItemChecked(int transportType) {
        if (CollectionUtil.isEmpty(items)) {
            billCoderSource = transportType;
        } else {
            if (transportType != -1) { // 航空件不支持部分增值服务
                // Items are scanned in list order and null items are skipped. The first item that
                // has a matching type decides which service the toast names.
                for (BatchRecordItem goods : items) {
                    if (goods == null) continue;
                    if (ValueAddedUtil.containsType(goods.getValueAddedList(), 10)) {
                        mView.toast(getString(R.string.aviation_not_support_vas, getString(R.string.vas_name_return)));
                        return false;
                    } else if (ValueAddedUtil.containsType(goods.getValueAddedList(), 22)) {
                        mView.toast(getString(R.string.aviation_not_support_vas, getString(R.string.vas_name_same_day)));
                        return false;
                    } else if (ValueAddedUtil.containsType(goods.getValueAddedList(), 6)) { // VIP
                        mView.toast(getString(R.string.aviation_not_support_vas, getString(R.string.vas_name_vip)));
                        return false;
                    }
                }
                this.billCoderSource = 1;
            } else {
                this.billCoderSource = -1;
            }
        }
        return true;
    }

    @Override
    public int getSelectedCount() {
        return items.size();
    }

    @Override
    public void setRecordItem(BatchRecordItem item) {
        if (item == null) return;
        items.remove(item);
        mView.setHeaderVisible(isReady());
        mView.openSenderPicker();
    }

    /**
     * Ready means a sender is set, the list is not empty, and every item has both a goods type and
     * a freight. A single item missing either one keeps the header hidden.
     */
    private boolean isReady() {
        if (customer == null) return false;
        // realName 可以缺省
        if (CollectionUtil.isEmpty(items)) return false;
        // 检查商品信息
        for (BatchRecordItem item : items) {
            if (TextUtils.isEmpty(item.getGoodsType()) || TextUtils.isEmpty(item.getGoodsFreight())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setSenderAt(int posi, CustomerEditRequest sender) {
        if (sender == null) return;
        // The bound check skips positions past the end, so with 3 items posi 3 does nothing.
        // Header visibility is not recomputed here because the goods fields are untouched.
        if (items.size() >= (posi + 1)) {
            BatchRecordItem item = items.get(posi);
            item.setCheckFailReason(""); //置空校验，使进入提交流程。
            item.setReceiver(sender);
            mView.openSenderPicker();
        }
    }

    @Override
    public void setGoodsInfoAt(int posi, BatchSelectGoodsInfoEntity goodsInfo) {
        if (goodsInfo == null) return;
        if (items.size() >= (posi + 1)) {
            int index = 0;
            for (BatchRecordItem item : items) {
                if (goodsInfo.isCheckAllUse() || index == posi) {
                    item.setCheckFailReason(""); //置空校验，使进入提交流程。
                    item.setGoodsType(goodsInfo.getGoodsType());
                    item.setGoodsFreight(goodsInfo.getFreight());
                    item.setGoodsWeight(goodsInfo.getWeight());
                    item.setValueAddedList(goodsInfo.getValueAddedInfoList());
                }
                index++;
            }
            mView.setHeaderVisible(isReady());
            mView.openSenderPicker();
        }
    }

    @Override
    public void reset() {
        if (CollectionUtil.isEmpty(items)) {
            mView.showTotalFee(0);
        } else {
            double totalFee = 0;
            for (BatchRecordItem info : items) {
                totalFee += StringUtil.str2Double(info.getGoodsFreight(), 0);
            }
            mView.showTotalFee(totalFee);
        }
    }

    @Override
    public void removeItem(BatchRecordItem item) {
        BatchSelectGoodsInfoEntity entity = new BatchSelectGoodsInfoEntity();
        entity.setTransportType(billCoderSource);
        entity.setGoodsType(item.getGoodsType());
        entity.setWeight(item.getGoodsWeight());
        entity.setFreight(item.getGoodsFreight());
        entity.setValueAddedInfoList(item.getValueAddedList());
        mView.showGoodsInfo(entity);
    }

    @Override
    public void setPrintEnabled(boolean enabled) {
        // Outside ZheJiang, a real-name record with a user id is required. Without one the run
        // stops before any state changes.
        if (!MyAppLike.isZheJiang() && (realName == null || TextUtils.isEmpty(realName.getUserId()))) {
            mView.toast(R.string.please_realName_first);
            return;
        }
        this.printMode = enabled;
        // Old fail reasons are cleared so every item goes to pre-check. Building the sheets here
        // also gives each item the index that the check results refer back to.
        clearFailReasons();
        List<RecordSheet> recordSheets = buildRecordSheets();
        // The static print source and the check type both follow the mode: 8 and "14" when
        // printing, 7 and "13" when only saving.
        PickupOrderApi.printSource = enabled ? 8 : 7;
        this.preCheck(enabled ? "14" : "13", recordSheets, new Runnable() {

            @Override
            public void run() {
                // Rebuilding after the check skips the marked items, so sheetRequest holds only
                // passing sheets, re-indexed from 0. For example, items 0, 1 and 2 with item 1
                // failing give sheets 0 and 1 for the first and third items, and the middle item
                // gets index -1.
                sheetRequest.setWaybillDTOList(buildRecordSheets());
                showMessage("");
            }
        });
    }

    @Override
    public void showMessage(String message) {
        if (CollectionUtil.isEmpty(sheetRequest.getWaybillDTOList())) {
            return;
        }
        mView.showProgress(printMode ? "正在打印" : "正在保存");
        // Big-pen data is fetched for every sheet before SaveBatchTask runs with the
        // message.
        queryBigPen(0, sheetRequest.getWaybillDTOList(), new SaveBatchTask(this, message));
    }

    /**
     * Uploads the code type and bill code through uploadImg whenever codeType is non-empty.
     * Success and failure are both ignored, so an upload never changes the save outcome.
     * SaveResultCallback calls this once for each saved bill code.
     */
    void requestBillCode(String codeType, String code) {
        if (!TextUtils.isEmpty(codeType)) {
            HandApiClient.getInstance().uploadImg(codeType, code, new NetCallback() {
                @Override
                public void onSuccess(Object mo) {
                }

                @Override
                public void onFail(int errorCode, String msg) {
                }
            });
        }
    }

    /**
     * Fetches big-pen data for one sheet per call and recurses from the network callback, so the
     * requests run in list order, one after another. With a non-null runnable, an empty list or an
     * index past the end runs it once and stops.
     */
    public void queryBigPen(int posi, final List<RecordSheet> recordSheets, final Runnable runnable) {
        if (runnable != null && CollectionUtil.isEmpty(recordSheets)) {
            runnable.run();
            return;
        } else if (runnable != null && posi >= recordSheets.size()) {
            runnable.run();
            return;
        }
        final RecordSheet recordSheet = recordSheets.get(posi);
        GetBigPenRequest penRequest = new GetBigPenRequest();
        // The request uses the sheet's sender and receiver region and address, plus the goods
        // weight, or an empty weight when the sheet has no goods info.
        penRequest.setSend_province(recordSheet.getWaybillSender().getProvince());
        penRequest.setSend_city(recordSheet.getWaybillSender().getCity());
        penRequest.setSend_district(recordSheet.getWaybillSender().getDistrict());
        penRequest.setSend_address(recordSheet.getWaybillSender().getAddress());

        penRequest.setReceive_province(recordSheet.getWaybillReceiver().getProvince());
        penRequest.setReceive_city(recordSheet.getWaybillReceiver().getCity());
        penRequest.setReceive_district(recordSheet.getWaybillReceiver().getDistrict());
        penRequest.setReceive_address(recordSheet.getWaybillReceiver().getAddress());
        String weight = recordSheet.getOrderItemDTO() == null ? "" : recordSheet.getOrderItemDTO().getWeight();
        BigPenApi.getInstance().queryBigPen(penRequest, weight, new NetCallback() {

            @Override
            public void onSuccess(Object mo) {
                @SuppressWarnings("unchecked")
                Response<BigPenBean> bigPenBeanResponse = (Response<BigPenBean>) mo;
                // The three fields are overwritten only on a successful response that has a
                // result. Otherwise they keep their values and the chain still moves on.
                if (bigPenBeanResponse != null && bigPenBeanResponse.isSuccess() && bigPenBeanResponse.getResult() != null) {
                    recordSheet.setMark(bigPenBeanResponse.getResult().getMark());
                    recordSheet.setBagSize(bigPenBeanResponse.getResult().getBagSize());
                    recordSheet.setFourMark(bigPenBeanResponse.getResult().getFourMark());
                }
                queryBigPen(posi + 1, recordSheets, runnable);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed lookup blanks the three fields and continues, so one failure never
                // blocks the save that waits at the end of the chain.
                recordSheet.setMark("");
                recordSheet.setBagSize("");
                recordSheet.setFourMark("");
                queryBigPen(posi + 1, recordSheets, runnable);
            }
        });
    }

    /**
     * Sends all sheets in one pre-check request of the given type. On success, each failed
     * result's message is written to every item whose index matches, and then runnable runs. A
     * successful response with an empty result, or a failure, only shows a toast, and the run ends
     * there.
     */
    private void preCheck(String checkType, final List<RecordSheet> recordSheets, final Runnable runnable) {
        final PreCheckOfRecordRequest checkOfRecordRequest = new PreCheckOfRecordRequest(checkType);
        checkOfRecordRequest.setWaybillDTOList(recordSheets);
        PreInspectionManager.preCheck(mView, checkOfRecordRequest, new NetCallback() {

            @Override
            public void onSuccess(Object mo) {
                @SuppressWarnings("unchecked")
                Response<List<RecordCheckResult>> response = (Response<List<RecordCheckResult>>) mo;
                if (response.isSuccess() && CollectionUtil.notEmpty(response.getResult())) {
                    for (RecordCheckResult result : response.getResult()) {
                        if (!result.isStatus()) { // 校验失败，设置失败原因。
                            for (BatchRecordItem checkResult : items) {
                                // Matching works because buildRecordSheets has just set each
                                // item's index to its sheet's index.
                                if (checkResult.getIndex() == result.getIndex()) {
                                    checkResult.setCheckFailReason(result.getMessage());
                                }
                            }
                        }
                    }
                    if (runnable != null) {
                        runnable.run();
                    }
                } else {
                    mView.toast(response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.toast(msg);
            }
        });
    }

    /**
     * Checks the sheets one at a time in list order, recursing from the callback, and stores each
     * result's bus type and waybill type on its sheet. Unlike queryBigPen, a failed or empty
     * response dismisses progress, shows a toast and ends the chain without running runnable.
     */
    final void preCheckSheet(int posi, final List<RecordSheet> recordSheets, final Runnable runnable) {
        if (runnable != null && CollectionUtil.isEmpty(recordSheets)) {
            runnable.run();
            return;
        } else if (runnable != null && posi >= recordSheets.size()) {
            runnable.run();
            return;
        }
        final RecordSheet recordSheet = recordSheets.get(posi);
        // Every request uses check type "1" and the current billCoderSource, together with the
        // sheet's value-added list and full sender and receiver details.
        PickupOrderApi.preCheckWaybill(new PreRecordSheetRequest.Build("1")
                .setWaybillValueAddedList(recordSheet.getValueAddedDTOList())
                .setSenderAddress(recordSheet.getWaybillSender().getAddress()).setSenderCity(recordSheet.getWaybillSender().getCity())
                .setSenderDistrict(recordSheet.getWaybillSender().getDistrict()).setSenderMobile(recordSheet.getWaybillSender().getMobile())
                .setSenderName(recordSheet.getWaybillSender().getName()).setSenderProvince(recordSheet.getWaybillSender().getProvince())
                .setReceiverAddress(recordSheet.getWaybillReceiver().getAddress()).setReceiverCity(recordSheet.getWaybillReceiver().getCity())
                .setReceiverDistrict(recordSheet.getWaybillReceiver().getDistrict()).setReceiverMobile(recordSheet.getWaybillReceiver().getMobile())
                .setReceiverName(recordSheet.getWaybillReceiver().getName()).setReceiverProvince(recordSheet.getWaybillReceiver().getProvince())
                .setBillCoderSource(billCoderSource).create(), new NetCallback() {

            @Override
            public void onSuccess(Object mo) {
                @SuppressWarnings("unchecked")
                Response<RecordCheckResult> response = (Response<RecordCheckResult>) mo;
                if (response != null && response.isSuccess() && response.getResult() != null) {
                    recordSheet.setBusType(response.getResult().getBusType());
                    recordSheet.setWayBillType(response.getResult().getWaybillType());
                    preCheckSheet(posi + 1, recordSheets, runnable);
                } else {
                    mView.dismiss();
                    mView.toast(response == null ? "" : response.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mView.dismiss();
                mView.toast(msg);
            }
        });
    }

    /**
     * Clears every item's fail reason so that all items reach the next pre-check.
     */
    private void clearFailReasons() {
        if (CollectionUtil.isEmpty(items)) return;
        for (BatchRecordItem goods : items) {
            goods.setCheckFailReason("");
        }
    }

    /**
     * Turns the items into request sheets and, as a side effect, rewrites each item's index. Items
     * with a fail reason get -1 and are skipped; the rest get consecutive indices shared with
     * their sheet. The customer and every receiver must be set.
     */
    final List<RecordSheet> buildRecordSheets() {
        ZtoAppLocationGis gis = null;
        try {
            // One location object is built and shared by all sheets. If the last location is
            // reported available but comes back null, the object has no coordinates. Any exception
            // leaves gis as it was at that point.
            if (GPSManager.getInstance().isLastLocationAvailable()) {
                gis = new ZtoAppLocationGis();
                BDLocation location = GPSManager.getInstance().getLast();
                if (location != null && GPSManager.getInstance().isLastLocationAvailable()) {
                    gis.setLatitude(String.valueOf(location.getLatitude()));
                    gis.setLongitude(String.valueOf(location.getLongitude()));
                    gis.setDeviceID(Util.getAndroidId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<RecordSheet> list = new ArrayList<>();
        int index = 0;
        for (BatchRecordItem recordItem : items) {
            if (!TextUtils.isEmpty(recordItem.getCheckFailReason())) {
                recordItem.setIndex(-1);
                continue;
            }
            RecordSheet sheet = new RecordSheet();
            recordItem.setIndex(index); // 记录开单单号顺序。
            sheet.setIndex(index); // 设置单号顺序，如果开单成功后保存。
            // Payment method is 2 when the item has value-added type 1, else 1. printSheets
            // applies the same test for the pay type.
            sheet.setPaymentMethod(ValueAddedUtil.containsType(recordItem.getValueAddedList(), 1) ? 2 : 1);
            sheet.setBillCoderSource(billCoderSource);
            sheet.setValueAddedDTOList(recordItem.getValueAddedList());
            // Waybill type starts at -1, and the sheet's print source is always 7, even in print
            // mode.
            sheet.setWayBillType(-1);
            sheet.setInspectStatus(inspected ? "1" : "0");
            sheet.setPrintSource(7);
            if (gis != null) {
                sheet.setZtoAppLocationGis(gis);
            }
            PickupMemberInfo sender = new PickupMemberInfo();
            sender.setName(customer.getName());
            sender.setMobile(customer.getPhone());
            sender.setProvince(customer.getProfullname());
            sender.setCity(customer.getCityfullname());
            sender.setDistrict(customer.getCountyfullname());
            sender.setAddress(customer.getCustomerAddress());
            sender.setSecurityNumber(customer.getSafePhone());
            sheet.setWaybillSender(sender);

            CustomerEditRequest receiver = recordItem.getReceiver();
            PickupMemberInfo receive = new PickupMemberInfo();
            receive.setName(receiver.getName());
            receive.setMobile(receiver.getPhone());
            receive.setProvince(receiver.getProfullname());
            receive.setCity(receiver.getCityfullname());
            receive.setDistrict(receiver.getCountyfullname());
            receive.setAddress(receiver.getCustomerAddress());
            receive.setSecurityNumber(receiver.getSafePhone());
            sheet.setWaybillReceiver(receive);

            sheet.setOrderDTO(new PickupOrderInfo());

            PickupRealNameInfo realNameInfo = new PickupRealNameInfo();
            // 浙江地区可不实名，此时 realName 为空
            realNameInfo.setUserId(realName == null ? null : realName.getUserId());
            sheet.setRealNameDTO(realNameInfo);

            PickupGoodsInfo goodsInfo = new PickupGoodsInfo();
            goodsInfo.setName(recordItem.getGoodsType());
            // An empty weight is sent as "0"; the freight is passed on as entered.
            goodsInfo.setWeight(TextUtils.isEmpty(recordItem.getGoodsWeight()) ? "0" : recordItem.getGoodsWeight());
            goodsInfo.setFreight(recordItem.getGoodsFreight());
            sheet.setOrderItemDTO(goodsInfo);

            list.add(sheet);
            ++index;
        }
        return list;
    }

    /**
     * When template setting is enabled and billCoderSource is -1, the setting dialog is shown
     * first. Its first callback calls printSheets again with the same arguments; its second only
     * dismisses progress, and no print result is reported. Otherwise one CloudPrintBean is built
     * per sheet and the beans are printed in order.
     */
    void printSheets(List<RecordSheet> recordSheets, final CloudPrintManager.PrintCallback callback) {
        if (PrintTempleSetting.isEnabled() && billCoderSource == -1) {
            PrintTempleSetting.show(mView.obtainActivity(), new Runnable() {

                @Override
                public void run() {
                    printSheets(recordSheets, callback);
                }
            }, new Runnable() {

                @Override
                public void run() {
                    mView.dismiss();
                }
            });
        } else {
            List<CloudPrintBean> cloudPrintBeans = new ArrayList<>();
            for (RecordSheet sheet : recordSheets) {
                // Region names are matched through the address picker. A match is prefixed to the
                // detailed address; with no match only the detailed address is used, and the cloud
                // bean's region fields stay unset.
                SelectAdrResult senderSelectAdrResult = AddressPicker.getInstance().matchAddressByName(sheet.getWaybillSender().getProvince(),
                        sheet.getWaybillSender().getCity(), sheet.getWaybillSender().getDistrict());
                SelectAdrResult receiveSelectAdrResult = AddressPicker.getInstance().matchAddressByName(sheet.getWaybillReceiver().getProvince(),
                        sheet.getWaybillReceiver().getCity(), sheet.getWaybillReceiver().getDistrict());
                PrintBean printBean = new PrintBean();
                printBean.setPrivacyOrder(privacyOrder);
                printBean.setPrintOnePageType(printOnePage ? 3 : 1);
                printBean.setBarcode(sheet.getBillCode());

                PickupGoodsInfo goodsInfo = sheet.getOrderItemDTO();
                if (goodsInfo != null) {
                    printBean.setGoodsName(goodsInfo.getName());
                    printBean.setFee(goodsInfo.getFreight());
                    printBean.setWeight(goodsInfo.getWeight());
                }
                PickupRealNameInfo realNameDTO = sheet.getRealNameDTO();
                if (realNameDTO != null && !TextUtils.isEmpty(realNameDTO.getUserId())) {
                    printBean.setRealName(true);
                }
                printBean.setPayType(PickupDataMapper.formatPayType(ValueAddedUtil.containsType(sheet.getValueAddedDTOList(), 1) ? 2 : 1));
                printBean.setReceiveAddress((receiveSelectAdrResult == null ? "" :
                        (receiveSelectAdrResult.getProvince() + receiveSelectAdrResult.getCity() + receiveSelectAdrResult.getArea()))
                        + sheet.getWaybillReceiver().getAddress());
                printBean.setReceiveName(sheet.getWaybillReceiver().getName());
                // The security number is printed when present, otherwise the mobile number.
                printBean.setReceivePhone(TextUtils.isEmpty(sheet.getWaybillReceiver().getSecurityNumber())
                        ? sheet.getWaybillReceiver().getMobile() : sheet.getWaybillReceiver().getSecurityNumber());
                // Recording time is the current date at print time, not the save time.
                printBean.setRecordingTime(DateUtil.formatYMD(Long.valueOf(System.currentTimeMillis())));
                printBean.setSendName(sheet.getWaybillSender().getName());
                printBean.setSendAddress((senderSelectAdrResult == null ? "" :
                        (senderSelectAdrResult.getProvince() + senderSelectAdrResult.getCity() + senderSelectAdrResult.getArea()))
                        + sheet.getWaybillSender().getAddress());
                printBean.setSendPhone(TextUtils.isEmpty(sheet.getWaybillSender().getSecurityNumber())
                        ? sheet.getWaybillSender().getMobile() : sheet.getWaybillSender().getSecurityNumber());
                printBean.setMarks(true);
                printBean.setSend_city(sheet.getWaybillSender().getCity());
                printBean.setSend_province(sheet.getWaybillSender().getProvince());
                printBean.setReceive_city(sheet.getWaybillReceiver().getCity());
                printBean.setReceive_province(sheet.getWaybillReceiver().getProvince());
                printBean.setSendStation(sheet.getBagSize());
                printBean.setBigPen(sheet.getMark());

                if (StringUtil.notEmpty(sheet.getFourMark())) {
                    printBean.setFourMark(sheet.getFourMark());
                }
                printBean.setEmpCode(ShareManager.getInstance().getEmpCode());
                printBean.setVasList(sheet.getValueAddedDTOList(),null);

                CloudPrintBean cloudPrintBean = new CloudPrintBean();
                cloudPrintBean.setPrintBean(printBean);
                if (senderSelectAdrResult != null) {
                    cloudPrintBean.setSend_province(senderSelectAdrResult.getProvince());
                    cloudPrintBean.setSend_city(senderSelectAdrResult.getCity());
                    cloudPrintBean.setSend_district(senderSelectAdrResult.getArea());
                }
                cloudPrintBean.setSend_address(sheet.getWaybillSender().getAddress());
                if (receiveSelectAdrResult != null) {
                    cloudPrintBean.setReceive_province(receiveSelectAdrResult.getProvince());
                    cloudPrintBean.setReceive_city(receiveSelectAdrResult.getCity());
                    cloudPrintBean.setReceive_district(receiveSelectAdrResult.getArea());
                }
                cloudPrintBean.setReceive_address(sheet.getWaybillReceiver().getAddress());
                // A bill code accepted by isStarUnionCode sets the start flag on the cloud bean.
                if (RuleUtil.isStarUnionCode(sheet.getBillCode())) {
                    cloudPrintBean.setStart(true);
                }
                cloudPrintBeans.add(cloudPrintBean);
            }
            // Printing starts from the first bean whether the same-city bag check succeeds or
            // fails.
            BigPenApi.getInstance().checkSameCityBag(0, cloudPrintBeans, new NetCallback() {

                @Override
                public void onSuccess(Object mo) {
                    printBatch(cloudPrintBeans, 0, callback);
                }

                @Override
                public void onFail(int code, String msg) {
                    printBatch(cloudPrintBeans, 0, callback);
                }
            });
        }
    }

    /**
     * Prints one bean per call and recurses from the print callback, so beans print strictly in
     * order. The caller's callback gets i + 1 as its position, which is the count handled so far,
     * for example 3 after the third bean. An empty list or an index past the end returns without
     * any callback.
     */
    private void printBatch(final List<CloudPrintBean> beans, final int i, final CloudPrintManager.PrintCallback callback) {
        if (CollectionUtil.isEmpty(beans) || beans.size() <= i) return;
        final int total = beans.size();
        final CloudPrintBean cloudPrintBean = beans.get(i);
        List<CloudPrintBean> printBeans = new ArrayList<>();
        printBeans.add(cloudPrintBean);
        CloudPrintManager.getInstance(mView.obtainContext()).print(printBeans, new CloudPrintManager.PrintCallback() {

            @Override
            public void onResult(boolean isSuccess, final String message, int position) {
                if (callback != null) {
                    callback.onResult(isSuccess, message, i + 1);
                }
                // 逐单打印，失败即停止
                if (isSuccess && total > i + 1) {
                    printBatch(beans, i + 1, callback);
                }
            }
        });
    }

    /**
     * Once the list is empty the batch is reset: the sender and real name are dropped, the sender
     * book opens and the header hides. The view's picker is refreshed in every case.
     */
    final void openSenderPicker() {
        if (CollectionUtil.isEmpty(items)) {
            customer = null;
            realName = null;
            mView.openSenderBook();
            mView.setHeaderVisible(false);
        }
        mView.openSenderPicker();
    }
}
