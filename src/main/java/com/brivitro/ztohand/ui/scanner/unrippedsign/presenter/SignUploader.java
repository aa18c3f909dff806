/*
 * Uploads a single unripped-sign result in two network steps. uploadSignImage turns a screenshot
 * of the given view into a Base64 string and sends it with the bill code through SafeOrderApi.
 * Only when that call returns status true and code "0" does uploadData2 send one scan record,
 * built from the entity given to setEntity and tagged with the type from setSignType. setEntity
 * must therefore be called before the image upload, or the second step ends in the failure toast.
 * The progress dialog is dismissed as soon as the image call answers, and a fully successful
 * upload posts event 204 on the event bus.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.presenter;

import android.text.TextUtils;
import android.view.View;

import com.evrovel.zto.sys.R;
import com.telrovik.RecordLogger;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataBase;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataEntity;
import com.brivitro.zto_hand_data_center.upload.entity.request.ScanEntity;
import com.brivitro.zto_hand_data_center.upload.entity.response.UploadResponse;
import com.brivitro.ztohand.app.MyAppLike;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignView;
import com.brivitro.ztohand.upload.UploadManager;
import com.brivitro.ztohand.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignUploader {
    /**
     * Copied into each record's sign type, and null until setSignType is called.
     */
    protected String signType;
    SignView view;
    private SignAdapterEntity entity;

    public SignUploader(SignView view) {
        this.view = view;
    }

    public void uploadSignImage(View rootView, final String billCode) {
        view.showProgress("正在上传...");
        String base64Str = BitmapUtil.getScreenshotViewStr(MyAppLike.getInstance(), rootView, 80);
        // An empty screenshot string is treated as a signing failure, and no network call is made.
        if (TextUtils.isEmpty(base64Str)) {
            view.toast("签名失败");
            view.dismiss();
        } else {
            SafeOrderApi.getInstance().uploadImage(billCode, base64Str, new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((Response<String>) response);
                }

                public void handleResponse(Response<String> response) {
                    view.dismiss();
                    // Both the status flag and a status code of "0" are required; either one
                    // failing counts as an upload failure.
                    if (response.isStatus() && "0".equals(response.getStatusCode())) {
                        UMLogEvent.onEvent("unrippedUploadImg", "success");
                        uploadData2();
                    } else {
                        UMLogEvent.onEvent("unrippedUploadImg", "fail==" + billCode);
                        view.toast(R.string.upload_fail);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    view.dismiss();
                    UMLogEvent.onEvent("unrippedUploadImg", "fail==" + billCode);
                    view.toast(R.string.upload_fail);
                }
            });
        }
    }

    private void uploadData2() {
        // Reached only after the image has uploaded. Without an entity, the data step reports
        // failure even though the image was accepted.
        if (entity == null) {
            view.dismiss();
            view.toast(R.string.upload_fail);
        } else {
            final DataBase dataBase = new DataBase();
            ArrayList<DataEntity> arrayList = new ArrayList<DataEntity>();
            DataEntity dataEntity = new DataEntity();
            // The request carries exactly one entry at index 0, so only the first element of the
            // response is checked below.
            dataEntity.setIndex(0);
            dataEntity.setPdaScanData(toScanEntity(entity));
            arrayList.add(dataEntity);
            dataBase.setScanData(arrayList);
            UploadDataApi.api().uploadData(dataBase, new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((Response<List<UploadResponse>>) response);
                }

                public void handleResponse(final Response<List<UploadResponse>> response) {
                    view.dismiss();
                    Logger.verbose("uploadData2 - response:" + response);
                    // On this path only the response is logged, not the request body.
                    logUploadResult(response, null);

                    // Success needs a true status, a non-null result and a first result that
                    // isUploadSuccess accepts. Only then is event 204 posted.
                    if (response.isStatus() && response.getResult() != null && UploadDataApi.api().isUploadSuccess(response.getResult().get(0).getResult())) {
                        UMLogEvent.onEvent("unrippedUpload", "success");
                        view.toast(R.string.upload_ok);
                        EventBusUtil.sendEvent(new Event<>(204));
                    } else {
                        UMLogEvent.onEvent("unrippedUpload", "fail==" + response.getStatusCode());
                        view.toast(R.string.upload_fail);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    view.dismiss();
                    UMLogEvent.onEvent("unrippedUpload", "fail==" + code);
                    Logger.verbose("uploadData2 - code:" + code + "," + msg);
                    // On failure there is no response, so the request body is logged instead.
                    logUploadResult(null, dataBase);
                    view.toast(R.string.upload_fail);
                }
            });
        }
    }

    /**
     * Reuses toHandQianshou to fill employee, bill code, location, time and sign type, and marks
     * the scan with type "05".
     */
    protected ScanEntity toScanEntity(SignAdapterEntity model) {
        ScanEntity scanEntity = new ScanEntity();
        HandQianshou handQianshou = toHandQianshou(model);
        scanEntity.setEmpCode(handQianshou.getScanner_Id());
        scanEntity.setBillCode(handQianshou.getYD_number());
        scanEntity.setType("05");
        scanEntity.setLatitude(handQianshou.getLat());
        scanEntity.setLongitude(handQianshou.getLng());
        // Formats the entity's scan time as year-month-day hour-minute-second.
        scanEntity.setDate(DateUtil.formatYMDHMS(handQianshou.getScan_Time()));
        scanEntity.setSignType(handQianshou.getQianshou_Type());
        return scanEntity;
    }

    /**
     * Builds the same record as SignListPresenter.toHandQianshou, except that the sign type comes
     * from this uploader's signType.
     */
    protected HandQianshou toHandQianshou(SignAdapterEntity model) {
        final HandQianshou handQianshou = new HandQianshou();
        handQianshou.setQianshou_Type(getSignType());
        handQianshou.setQianshouren("");
        handQianshou.setYD_number(model.getBillcode());
        if (GPSManager.getInstance().getLast() != null && GPSManager.getInstance().isLastLocationAvailable()) {
            handQianshou.setLng(GPSManager.getInstance().getLast().getLongitude() + "");
            handQianshou.setLat(GPSManager.getInstance().getLast().getLatitude() + "");
        }
        handQianshou.setScanner_Id(ShareManager.getInstance().getEmpCode());
        handQianshou.setSiteId(ShareManager.getInstance().getUserInfo().getSiteCode());
        handQianshou.setScan_Time(new Date(model.getScanTime()));
        return handQianshou;
    }

    private void logUploadResult(Response<List<UploadResponse>> response, DataBase dataBase) {
        String message = "不撕底单签收 上传的数据：request: " +
                (dataBase == null ? "" : UploadManager.formatScanData(dataBase.getScanData()))
                + "  response:" +
                (response == null ? "" : UploadManager.formatUploadResult(response.getResult()));
        RecordLogger.log("不撕底单签收", message);
    }

    /**
     * Needs setEntity to have been called first, because it reads the entity directly.
     */
    public String getBillCode() {
        return entity.getBillcode();
    }

    public void setEntity(SignAdapterEntity entity) {
        this.entity = entity;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
