package com.brivitro.ztohand.delivery.sign;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.sign.api.entity.ValueAddedEntiviy;
import com.brivitro.ztohand.ui.scanner.vas.entity.VasResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 签收前的批量检查：查一批单号的预警与增值服务（BATCH_ORDER_WARN），
 * 转成签收列表上显示的增值服务（ValueAddedEntiviy）；拦截件不能签收。
 */
public final class SignBatchHelper {

    /** 预警类型：到付 */
    static final int TYPE_TO_PAY = 1;
    /** 预警类型：代收货款 */
    static final int TYPE_COLLECTION = 2;
    /** 预警类型：拦截件 */
    static final int TYPE_INTERCEPT = 3;
    static final int TYPE_APPOINTMENT = 4;
    static final int TYPE_PRIORITY = 5;
    static final int TYPE_VIP = 6;
    static final int TYPE_SIGN_RETURN = 10;
    static final int TYPE_SUPPORT_VALUE = 18;
    static final int TYPE_SAME_DAY = 22;

    private SignBatchHelper() {
    }

    /**
     * 增值服务查询结果：message 为服务端提示，列表每个有预警的单号一项
     */
    public interface ValueAddedListener {
        void onResponse(String message, List<ValueAddedEntiviy> valueAddedEntiviys);

        void onFailure(String msg);
    }

    /**
     * 签收检查结果：badBills 为不能签收的单号（拦截件），其余可以签收
     */
    public interface SingableCallback {
        void onSignagle(List<String> badBills);
    }

    /**
     * 查一批单号的增值服务；showProgress 时查询期间显示进度
     */
    public static void queryValueAdded(final IBaseView view, List<String> billCodes, final ValueAddedListener listener, final boolean showProgress) {
        if (billCodes == null || billCodes.isEmpty()) {
            listener.onResponse("", new ArrayList<ValueAddedEntiviy>());
            return;
        }
        if (showProgress && view != null) {
            view.showProgress("查询中...");
        }
        WaybillQueryApi.getInstance().queryOrderWarn(billCodes, new NetCallback<Response<List<VasResponse>>>() {
            @Override
            public void onSuccess(Response<List<VasResponse>> response) {
                dismiss(view, showProgress);
                if (response == null || !response.isStatus()) {
                    listener.onFailure(response == null ? "增值服务查询失败" : response.getMessage());
                    return;
                }
                listener.onResponse(response.getMessage(), toValueAdded(response.getResult()));
            }

            @Override
            public void onFail(int code, String message) {
                dismiss(view, showProgress);
                listener.onFailure(message);
            }
        });
    }

    private static void dismiss(IBaseView view, boolean showProgress) {
        if (showProgress && view != null) {
            view.dismiss();
        }
    }

    /**
     * 检查一批单号能否签收：拦截件不能签收，有拦截件时提示后回调（单号从签收中剔除）；
     * 查询失败时不拦（离线也能签收，上传时服务端再判）。multi 为批量签收，提示里列出全部拦截件。
     */
    public static void checkSignable(final IBaseView view, final List<String> billCodes, final SingableCallback callback, final boolean multi) {
        queryValueAdded(view, billCodes, new ValueAddedListener() {
            @Override
            public void onResponse(String message, List<ValueAddedEntiviy> valueAddedEntiviys) {
                final List<String> bad = new ArrayList<>();
                for (ValueAddedEntiviy entity : valueAddedEntiviys) {
                    if (entity.isIntercept() && billCodes.contains(entity.getBillcode())) {
                        bad.add(entity.getBillcode());
                    }
                }
                if (bad.isEmpty()) {
                    callback.onSignagle(bad);
                    return;
                }
                Activity activity = view == null ? null : view.obtainActivity();
                if (activity == null || activity.isFinishing()) {
                    callback.onSignagle(bad);
                    return;
                }
                String codes = multi || bad.size() > 1 ? TextUtils.join("、", bad) : bad.get(0);
                new ZTOAlertDialog(activity)
                        .setCancelable(false)
                        .setMessage(codes + " 为拦截件，不能签收")
                        .setPositiveCharSequence("知道了")
                        .setOnPositiveListener((dialog, which) -> {
                            dialog.dismiss();
                            callback.onSignagle(bad);
                        })
                        .show();
            }

            @Override
            public void onFailure(String msg) {
                callback.onSignagle(new ArrayList<String>());
            }
        }, false);
    }

    /**
     * 预警转签收列表上的增值服务：拦截、代收/到付金额（已付为 check）、预约时间、优先派送、签单返还、
     * 尊享、保价、当日达；没有预警的单号不出现
     */
    static List<ValueAddedEntiviy> toValueAdded(List<VasResponse> responses) {
        List<ValueAddedEntiviy> result = new ArrayList<>();
        if (responses == null) {
            return result;
        }
        for (VasResponse response : responses) {
            if (response == null || response.getWarnList() == null || response.getWarnList().isEmpty()) {
                continue;
            }
            ValueAddedEntiviy entity = new ValueAddedEntiviy();
            entity.setBillcode(response.getBillCode());
            for (VasResponse.WarnBean warn : response.getWarnList()) {
                VasResponse.WarnBean.Extend extend = warn.getExtend();
                switch (warn.getType()) {
                    case TYPE_TO_PAY:
                        entity.setTo_the_paymeny(extend == null ? "到付" : extend.getTopayment() + "元");
                        entity.setToThePaymenyCheck(extend != null && extend.getCheck_ok() != 0);
                        break;
                    case TYPE_COLLECTION:
                        entity.setCollection(extend == null ? "代收" : extend.getGoods_payment() + "元");
                        entity.setCollectionCheck(extend != null && extend.getCheck_ok() != 0);
                        break;
                    case TYPE_INTERCEPT:
                        entity.setIntercept(true);
                        break;
                    case TYPE_APPOINTMENT:
                        entity.setSubscribe_time(extend == null ? "预约" : extend.getAppoint_time_start() + "~" + extend.getAppoint_time_end());
                        break;
                    case TYPE_PRIORITY:
                        entity.setPriority_to_send(true);
                        break;
                    case TYPE_VIP:
                        entity.setVIP(true);
                        break;
                    case TYPE_SIGN_RETURN:
                        entity.setSign_the_bill_to_return(true);
                        break;
                    case TYPE_SUPPORT_VALUE:
                        entity.setSupportValue(true);
                        break;
                    case TYPE_SAME_DAY:
                        entity.setDelivery_same_day(true);
                        break;
                    default:
                        break;
                }
            }
            result.add(entity);
        }
        return result;
    }
}
