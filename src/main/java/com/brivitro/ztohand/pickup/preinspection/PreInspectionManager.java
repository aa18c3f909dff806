package com.brivitro.ztohand.pickup.preinspection;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.pickup.api.PickupOrderApi;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordResponse;
import com.brivitro.ztohand.pickup.api.bean.RecordCheckResult;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

import java.util.List;

/**
 * 揽件前预检：业务预检接口（EXPRESS_COLLECTION_BUSINESS_PRE_INSPECTION）的结果依次交给实名检查
 * （需要时先完成寄件人实名）与收寄业务检查（被拦截的运单弹窗确认）
 */
public class PreInspectionManager {

    private PreInspectionManager() {
    }

    /** 预检的整条检查：实名，再收寄业务 */
    private static BasePreInspection chain() {
        RealNamePreInspection realName = new RealNamePreInspection();
        realName.setNext(new RecordPreInspection());
        return realName;
    }

    /**
     * 跑完整个预检：先取业务预检结果，再逐环检查
     */
    static void inspect(final IBaseView view, final PreCheckOfRecordRequest request, final PreInspectionCallback callback) {
        PickupOrderApi.preCheckCollectionBusiness(request, new NetCallback<Response<List<PreCheckOfRecordResponse>>>() {
            @Override
            public void onSuccess(Response<List<PreCheckOfRecordResponse>> response) {
                if (!response.isSuccess()) {
                    view.toast(response.getMessage());
                    callback.onCancelled();
                    return;
                }
                chain().start(view, request, response.getResult(), callback);
            }

            @Override
            public void onFailure(String message) {
                view.toast(message);
                callback.onCancelled();
            }
        });
    }

    /**
     * 预检通过（含补完实名后）时 onSuccess，被拦截或取消时 onFail
     */
    public static void check(IBaseView view, PreCheckOfRecordRequest request, final NetCallback<Response<String>> callback) {
        inspect(view, request, new PreInspectionCallback() {
            @Override
            public void onRealNameRequired(RealNameBean realNameBean) {
                passed();
            }

            @Override
            public void onBlocked(List<PreCheckOfRecordResponse> preCheckList) {
            }

            @Override
            public void onPassed(List<PreCheckOfRecordResponse> preCheckOfRecordResponseList) {
                passed();
            }

            private void passed() {
                Response<String> response = new Response<>();
                response.setStatus(true);
                response.setStatusCode("0");
                callback.onSuccess(response);
            }

            @Override
            public void onCancelled() {
                callback.onFail(NetCallback.ERROR_PARSE, "预检未通过");
            }
        });
    }

    /**
     * 批量录单的逐单校验：每单的校验结果（序号、是否通过、原因）
     */
    public static void preCheck(IBaseView view, PreCheckOfRecordRequest request, final NetCallback callback) {
        view.showProgress("");
        PickupOrderApi.preCheckRecords(request, new NetCallback<Response<List<RecordCheckResult>>>() {
            @Override
            public void onSuccess(Response<List<RecordCheckResult>> response) {
                view.dismiss();
                callback.onSuccess(response);
            }

            @Override
            public void onFail(int code, String message) {
                view.dismiss();
                callback.onFail(code, message);
            }
        });
    }

    /**
     * 预检通过时把预检来源与录单请求交给 RecordInspectionCallback
     */
    public static void preInspect(IBaseView view, final PreCheckOfRecordRequest request, final RecordInspectionCallback callback) {
        inspect(view, request, new PreInspectionCallback() {
            @Override
            public void onRealNameRequired(RealNameBean realNameBean) {
                callback.onSuccess(request.getTrack(), callback.request);
            }

            @Override
            public void onBlocked(List<PreCheckOfRecordResponse> preCheckList) {
            }

            @Override
            public void onPassed(List<PreCheckOfRecordResponse> preCheckOfRecordResponseList) {
                callback.onSuccess(request.getTrack(), callback.request);
            }

            @Override
            public void onCancelled() {
                callback.onFailed(new IllegalStateException("预检未通过"));
            }
        });
    }

    /**
     * 预校验通过后继续录单；交给 preCheck 作它的 NetCallback，接口成功且每单都通过才 resume，
     * 否则带上原因 onFail（预检来源取自录单本身，这里不带）
     */
    public interface Callback extends NetCallback<Object> {
        void resume(String orderId, String tempJson, String customerCode,
                    String remark, String orderType, String cpCode,
                    String unfreightFlag, boolean isZtoCpCode, boolean beforepurchases,
                    boolean selectInsurance, boolean isUpdatePrice);

        @Override
        @SuppressWarnings("unchecked")
        default void onSuccess(Object response) {
            Response<List<RecordCheckResult>> checked = (Response<List<RecordCheckResult>>) response;
            if (!checked.isSuccess()) {
                onFail(ERROR_PARSE, checked.getMessage());
                return;
            }
            if (checked.getResult() != null) {
                for (RecordCheckResult result : checked.getResult()) {
                    if (result != null && !result.isStatus()) {
                        onFail(ERROR_PARSE, result.getMessage());
                        return;
                    }
                }
            }
            resume(null, null, null, null, null, null, null, false, false, false, false);
        }
    }
}
