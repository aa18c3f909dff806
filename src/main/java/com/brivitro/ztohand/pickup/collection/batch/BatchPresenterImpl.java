/*
 * Runs batch pickup for a list of PickupModel rows handed in by the view. Checked rows are
 * uploaded as scan data or copied into the local receive store through DBRepository. When the
 * client area-check switch is on, the presenter first asks the server which bills are held back
 * and lets the view confirm the rest. The operator code in empCode is read from ShareManager at
 * construction, can be replaced by onActivityResult, and is stamped on every scan entity and local
 * record. Each network callback branch dismisses the progress it follows.
 */
package com.brivitro.ztohand.pickup.collection.batch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.sp.UserInfo;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataBase;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataEntity;
import com.brivitro.zto_hand_data_center.upload.entity.request.ScanEntity;
import com.brivitro.zto_hand_data_center.upload.entity.response.UploadResponse;
import com.brivitro.ztohand.api.entity.other.PickupModel;
import com.brivitro.ztohand.api.ObstructedBillQuery;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.pickup.collection.annotation.AreaType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description: 批量收件
 */
public class BatchPresenterImpl extends BasePresenterImpl implements BatchContract.BatchPresenterApi {

    BatchContract.BatchView view;
    DBRepository dbRepository = DBRepository.getInstance();
    private String empCode = "";

    public BatchPresenterImpl(Context mContext, BatchContract.BatchView batchView) {
        super(mContext, batchView);
        this.view = batchView;
        // Concatenating with an empty string turns the returned value into a String; if that value
        // is a null object, it becomes the text "null".
        empCode = ShareManager.getInstance().getEmpCode() + "";
    }

    @Override
    public void removeUnchecked(List<PickupModel> tempList) {
        // i advances only when a row is kept, because remove shifts later rows down. For
        // [unchecked, unchecked, checked], index 0 is removed twice and the checked row then
        // stays. A null list skips the loop, but showPickupList is still called with null.
        for (int i = 0; tempList != null && i < tempList.size(); ) {
            PickupModel temp = tempList.get(i);
            if (!temp.isChecked()) {
                tempList.remove(i);
            } else {
                i++;
            }
        }
        view.showPickupList(tempList);
    }

    @Override
    public void receiveAll(List<PickupModel> tempList) {
        // With the switch on, the server check runs first and passes true, so the view's
        // confirmation leads to an upload; otherwise the upload starts at once.
        if (SwitchConfig.getInstance().getSwitch("order_area_check_client_switch")) {
            // 通知服务端校验范围
            receiveViaServer(tempList, true);
        } else {
            // 通知服务器保存扫描记录
            uploadScanData(tempList, null);
        }
    }

    /**
     * 上传选中单号的收件扫描数据
     */
    @Override
    public void uploadScanData(List<PickupModel> pickupList, List<String> invalidBillCodes) {
        view.showProgress("正在批量收件...");

        DataBase data = new DataBase();
        ArrayList<DataEntity> scanDataList = new ArrayList<>();
        // In this branch the entity index is the position in invalidBillCodes, not in pickupList.
        // The break adds at most one row per listed code, so a code listed twice is sent twice.
        if (!CollectionUtil.isEmpty(invalidBillCodes)) {
            // 遍历所有无效单号
            for (int i = 0; i < invalidBillCodes.size(); i++) {
                // 遍历单号返回
                for (int j = 0; j < pickupList.size(); j++) {
                    PickupModel temp = pickupList.get(j);
                    if (invalidBillCodes.get(i).equals(temp.getBillCode()) && temp.isChecked()) {
                        addScanEntity(scanDataList, i, temp);
                        break;
                    }
                }
            }
        } else {
            // 添加所有数据
            for (int k = 0; k < pickupList.size(); k++) {
                // Here the index is the row's position in pickupList, so skipped unchecked rows
                // leave gaps: rows [checked, unchecked, checked] get indexes 0 and 2.
                PickupModel temp = pickupList.get(k);
                if (temp.isChecked()) {
                    addScanEntity(scanDataList, k, temp);
                }
            }
        }

        data.setScanData(scanDataList);

        UploadDataApi.api().uploadData(data, new NetCallback() {
            @Override
            public void onSuccess(Object response) {
                // 处理上传结果
                handleUploadResponse((Response) response);
            }

            // Success needs both status true and statusCode "0". Five results with three
            // uploadResult true toast 3 succeeded and 2 failed; a null or empty result reports 0
            // and 0.
            public void handleUploadResponse(Response<List<UploadResponse>> response) {
                // 处理上传结果
                if (response.isStatus() && response.getStatusCode().equals("0")) {
                    int uploadSuccessNum = 0;
                    int uploadTotalNum = 0;
                    List<UploadResponse> result = response.getResult();
                    if (result != null && result.size() > 0) {
                        uploadTotalNum = result.size();
                        for (UploadResponse uploadResponse : result) {
                            if (uploadResponse.isUploadResult()) {
                                uploadSuccessNum++;
                            }
                        }
                    }
                    // 如果存在无效单号，关闭当前界面
                    if (!CollectionUtil.isEmpty(invalidBillCodes)) {
                        view.closePage();
                    }
                    view.dismiss();

                    view.toast("收件数据上传成功"+uploadSuccessNum+"条，失败"+(uploadTotalNum-uploadSuccessNum)+"条");
                } else {
                    view.dismiss();
                    // Concatenation shows a null message as the text "null" rather than passing
                    // null to toast.
                    view.toast(response.getMessage() + "");
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                view.dismiss();
                view.toast(errmsg + "");
            }
        });
    }

    /**
     * The type code depends only on whether the weight is exactly 0. The timestamp is taken per
     * entity, so rows in one batch can differ by a second.
     */
    private void addScanEntity(List<DataEntity> scanDataList, int i, PickupModel temp) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.setIndex(i);
        ScanEntity scanEntity = new ScanEntity();
        scanEntity.setWeight(temp.getWeight());
        scanEntity.setEmpCode(empCode);
        scanEntity.setBillCode(temp.getBillCode());
        scanEntity.setType(temp.getWeight() == 0 ? "01" : "12");
        scanEntity.setDate(DateUtil.formatYMDHMS(new Date(System.currentTimeMillis())));
        dataEntity.setPdaScanData(scanEntity);
        scanDataList.add(dataEntity);
    }

    private void receiveViaServer(List<PickupModel> tempList, boolean uploadScanData) {
        view.showWaiting();
        // Every row's bill code is sent, checked or not.
        List<String> list = new ArrayList<>();
        for (PickupModel model : tempList) {
            list.add(model.getBillCode());
        }
        // The server names the bills it holds back (with the reason); the others may be
        // collected. The view shows the reason with the free bills and acts after confirmation.
        ObstructedBillQuery.getInstance().queryLimitedBillCodes("pickup_batch_rec", list,
                (forbidReason, freeBillCodes) -> {
                    view.dismiss();
                    // An empty reason gives only the count, e.g. 3 free bills ask to confirm 3;
                    // otherwise the reason comes first, followed by the remaining count.
                    String message = TextUtils.isEmpty(forbidReason)
                            ? "共" + freeBillCodes.size() + "单可收件，确认收件？"
                            : forbidReason + "，其余" + freeBillCodes.size() + "单可收件，确认收件？";
                    view.showAreaWarning(message, AreaType.AREA_NORMAL, freeBillCodes, uploadScanData);
                });
    }

    @Override
    public void receiveLocally(List<PickupModel> tempList) {
        if (SwitchConfig.getInstance().getSwitch("order_area_check_client_switch")) {
            // 通知服务端校验范围
            receiveViaServer(tempList, false);
        } else {
            UserInfo userInfo = ShareManager.getInstance().getUserInfo();
            // 逻辑为有效单号就复制到揽件库
            for (PickupModel temp : tempList) {
                // 判断是否在揽件库中存在
                if (temp.isChecked() && !dbRepository.hasReceive(temp.getBillCode())) {
                    dbRepository.insertReceive(empCode, userInfo.getRealName(), temp.getBillCode(), temp.getWeight(), temp.getWeight() != 0);
                }
            }
            // 第三步:提示加入收件库
            ShareManager.setNoPopDataHint("receive_no_hint", true);
            view.toast("成功，等待系统自动上传");
            view.closePage();
        }
    }

    @Override
    public void receiveSelected(List<PickupModel> tempList, List<String> invalidBillCodes) {
        // Unlike the other paths, this one does not look at isChecked.
        UserInfo userInfo = ShareManager.getInstance().getUserInfo();
        // 逻辑为有效单号就复制到揽件库
        // 1.循环无效列表
        for (int i = 0; i < invalidBillCodes.size(); i++) {
            // 2.循环确认的数据列表
            for (int j = 0; j < tempList.size(); j++) {
                PickupModel temp = tempList.get(j);
                // 3.单号相等且不在揽件库中存在，直接添加收件
                if (invalidBillCodes.get(i).equals(temp.getBillCode()) && !dbRepository.hasReceive(temp.getBillCode())) {
                    dbRepository.insertReceive(empCode, userInfo.getRealName(), temp.getBillCode(), temp.getWeight(), temp.getWeight() != 0);
                    tempList.remove(j);
                    break;
                }
            }
        }

        // 第三步:提示加入收件库
        view.toast("成功，等待系统自动上传");
        view.refreshList();
    }

    @Override
    public void applyWeight(List<PickupModel> tempList, String weightStr) {
        // Empty input keeps 0, which passes the check and resets every row's weight to 0.
        float weightFloat = 0f;
        if (!TextUtils.isEmpty(weightStr)) {
            weightFloat = Float.parseFloat(weightStr);
        }
        // A non-zero weight must lie within 0.01 to 50: "0.005" and "51" are rejected and leave
        // every row unchanged, while "50" is applied.
        if (weightFloat > 0 && (weightFloat < 0.01f || weightFloat > 50)) {
            view.toast(R.string.weightLimit);
            return;
        }
        for (PickupModel temp : tempList) {
            temp.setWeight(weightFloat);
        }
        view.refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request and result code pair updates the operator. The new code applies to
        // entities and records built afterwards, not to ones already created.
        if (111 == requestCode && resultCode == 888) {
            String empCode = data.getStringExtra("empCode");
            String empName = data.getStringExtra("empName");
            this.empCode = empCode;
            view.setEmployee(empCode, empName);
        }
    }
}
