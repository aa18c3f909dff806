/*
 * A pre-inspection step that asks PickupOrderApi.preCheckCollectionBusiness whether the sender
 * needs real-name handling, showing progress while the request runs. When the result is a
 * RealNameBean and a callback exists, it opens the sender info screen prefilled from the first
 * waybill's sender. Only after that screen reports success does the callback get
 * onRealNameRequired. Every other outcome, including a null result, goes to passToNext. The whole
 * step is gated by shouldSkip, and lastPreResult is not used here.
 */
package com.brivitro.ztohand.pickup.preinspection;

import android.app.Activity;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.PickupMemberInfo;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordResponse;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.sender.RealNameSenderInfoActivity;

import java.util.List;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

/**
 * Description: 实名制预检查
 */

 public class RealNamePreInspection extends BasePreInspection {

    /**
     * Set from the server result before the sender screen opens and read when onSuccess runs, so
     * it holds the last RealNameBean this instance received.
     */
    RealNameBean realNameBean;

    public RealNamePreInspection() {
        super();
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
    }

    @Override
    void validateRecord(final IBaseView view, final PreCheckOfRecordRequest param, final List<PreCheckOfRecordResponse> lastPreResult,
                        final PreInspectionCallback callback) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!shouldSkip(view, callback)) {
            view.showProgress(R.string.wait);
            PickupOrderApi.preCheckCollectionBusiness(param, new WaybillsTaskDispatcher.CollectCheckCallback() {
                @Override
                public void onCollectionCallback(Object result, boolean itemNotExist) {
                    // Progress is hidden before any branching, so every result path clears it.
                    view.hideProgress();
                    // response为null时相当于失败
                    if (result == null) {
                        // A null result is treated as failure, yet the chain still moves on
                        // instead of stopping.
                        passToNext(callback);
                    } else {
                        if (result instanceof RealNameBean) {
                            if (callback != null) {
                                realNameBean = (RealNameBean)result;
                                runRealNameCheck(view.obtainActivity(),param, new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onRealNameRequired(realNameBean);
                                    }
                                });
                                // Returning here keeps passToNext from running, so the caller
                                // learns of the outcome only through onRealNameRequired after the
                                // sender screen succeeds.
                                return;
                            }
                        }
                        // Reached for any non-null result that is not a RealNameBean, or for a
                        // RealNameBean when no callback was given.
                        passToNext(callback);
                    }
                }

                @Override
                public void onCollectionCheckUpload(Object sendOrder) {
                }
            });
        }
    }

    final void runRealNameCheck(final Activity activity, PreCheckOfRecordRequest param, final Runnable onSuccess) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // With no request, an empty waybill list or a null first entry there is nothing to
        // prefill, so onSuccess runs at once and no screen opens.
        if (param == null || CollectionUtil.isEmpty(param.getWaybillDTOList()) || param.getWaybillDTOList().get(0) == null) {
            if (onSuccess != null) {
                onSuccess.run();
            }
        } else {
            // Only the first waybill's sender is used, even when the request carries several
            // waybills.
            PickupMemberInfo waybillDTO = param.getWaybillDTOList().get(0).getWaybillSender();
            RealNameBean recordSheet = new RealNameBean();
            recordSheet.setSenderMobile(waybillDTO.getMobile());
            // The address is a plain concatenation of province, city, district and address with no
            // separators, so any null part appears as the text null.
            recordSheet.setAddress(waybillDTO.getProvince() + waybillDTO.getCity() + waybillDTO.getDistrict() + waybillDTO.getAddress());
            // onSuccess runs only from the listener's success. The RealNameBean the listener
            // delivers is not stored, so the field keeps the server's bean.
            RealNameSenderInfoActivity.start(activity, recordSheet, new RealNameSenderInfoActivity.StartListener() {
                @Override
                public void onSuccess(RealNameBean realNameBean) {
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                }
            });
        }
    }
}
