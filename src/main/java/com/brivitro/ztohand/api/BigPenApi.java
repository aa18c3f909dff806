package com.brivitro.ztohand.api;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.entity.request.GetBigPenRequest;
import com.brivitro.ztohand.api.entity.request.GetInternationalBigPenRequest;
import com.brivitro.ztohand.api.entity.request.StarlinkSameCityRequest;
import com.brivitro.ztohand.api.entity.response.BigPenBean;
import com.brivitro.ztohand.api.entity.response.InternationalBigPenResponse;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.request.CloudPrintBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大赢标: the routing marks of a waybill (mark, bag address, fourth mark) by its route, and the
 * same-city check of star-union bills before they print.
 * <p>
 * A bill code that reads as a mobile number is an international order; its marks come from the
 * international query (the weight goes with it) and carry the receive address as info.
 */
public class BigPenApi extends HandRequestApi {
    public final static String BAG_MARK_TYPE = "BAG_MARK_V2"; //大赢标
    public final static String INT_MARK_TYPE = "INT_MARK";    //国际件大赢标
    public final static String SAME_CITY_BAG_TYPE = "JUDGMENT_SAME_CITY_BAG"; //是否同城件请求
    private static final BigPenApi INSTANCE = new BigPenApi();
    /** Star-union bills found to stay in one city (bill code → same city), for the label printers. */
    private static final Map<String, Boolean> SAME_CITY = new HashMap<>();

    private BigPenApi() {
    }

    public static BigPenApi getInstance() {
        return INSTANCE;
    }

    /** Whether the same-city check found the star-union bill staying in one city. */
    public static boolean isSameCity(String billCode) {
        Boolean same = SAME_CITY.get(billCode);
        return same != null && same;
    }

    static boolean isInternational(String billCode) {
        return billCode != null && billCode.matches("1\\d{10}");
    }

    /**
     * 请求大赢标/国际大赢标
     */
    public void requestBigPen(GetBigPenRequest request, String weight, InternationalCallback callback) {
        if (request == null) {
            return;
        }
        if (isInternational(request.getBillCode())) { //国际件
            requestInternationalBigPen(request.getBillCode(), weight, callback);
        } else {
            postBagMark(request, deliver(callback));
        }
    }

    /** The same as {@link #requestBigPen}. */
    public void queryBigPen(GetBigPenRequest request, String weight, InternationalCallback callback) {
        requestBigPen(request, weight, callback);
    }

    /** The bag marks as a Response of BigPenBean, for callers that hear a plain NetCallback. */
    @SuppressWarnings("unchecked")
    public void queryBigPen(GetBigPenRequest request, String weight, final NetCallback callback) {
        toNewJsonRequest(BAG_MARK_TYPE, toJson(request), new NetCallback<Response<BigPenBean>>() {
            @Override
            public void onSuccess(Response<BigPenBean> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                callback.onFail(errorCode, errorMessage);
            }
        });
    }

    private static NetCallback<Response<InternationalBigPenResponse>> deliver(final InternationalCallback callback) {
        return new NetCallback<Response<InternationalBigPenResponse>>() {
            @Override
            public void onSuccess(Response<InternationalBigPenResponse> response) {
                if (callback == null) {
                    return;
                }
                if (response.isStatus()) {
                    callback.onResult(response.getResult(), "");
                } else {
                    callback.onResult(null, response.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onResult(null, errorMessage);
                }
            }
        };
    }

    /**
     * 国际件大赢标
     */
    private void requestInternationalBigPen(String billCode, String weight, InternationalCallback callback) {
        GetInternationalBigPenRequest request = new GetInternationalBigPenRequest();
        request.setBillCode(billCode);
        request.setWeight("" + weight);
        ZTONet.client().request(URL, formRequest(INT_MARK_TYPE, toJson(request)), deliver(callback));
    }

    private void postBagMark(GetBigPenRequest request, NetCallback<Response<InternationalBigPenResponse>> callback) {
        toNewJsonRequest(BAG_MARK_TYPE, toJson(request), callback);
    }

    private void postSameCityJudgment(StarlinkSameCityRequest request, NetCallback<Response<Boolean>> callback) {
        toNewJsonRequest(SAME_CITY_BAG_TYPE, toJson(request), callback);
    }

    /**
     * For a star-union bill, asks whether it stays in one city and remembers the answer; then
     * (whatever the answer, or on failure) goes on.
     */
    public void checkSameCity(PrintBean printBean, Runnable noSameCallback) {
        if (printBean != null
                && !TextUtils.isEmpty(printBean.getBarcode())
                && RuleUtil.isStarUnionCode(printBean.getBarcode())) {
            StarlinkSameCityRequest starlinkSameCityRequest = new StarlinkSameCityRequest();
            starlinkSameCityRequest.setBillCode(printBean.getBarcode());
            starlinkSameCityRequest.setSendCity(printBean.getSend_city());
            starlinkSameCityRequest.setSendProvince(printBean.getSend_province());
            starlinkSameCityRequest.setRecCity(printBean.getReceive_city());
            starlinkSameCityRequest.setRecProvince(printBean.getReceive_province());
            postSameCityJudgment(starlinkSameCityRequest, new NetCallback<Response<Boolean>>() {
                @Override
                public void onSuccess(Response<Boolean> response) {
                    if (response.isStatus() && response.getResult() != null) {
                        SAME_CITY.put(printBean.getBarcode(), response.getResult());
                    }
                    if (noSameCallback != null) {
                        noSameCallback.run();
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    if (noSameCallback != null) {
                        noSameCallback.run();
                    }
                }
            });
        } else if (noSameCallback != null) {
            noSameCallback.run();
        }
    }

    /** The same-city check of the bean at index (if any), then the runnable. */
    public void checkSameCityBag(int index, List<CloudPrintBean> printBeans, Runnable runnable) {
        if (!CollectionUtil.isEmpty(printBeans) && index >= 0 && index < printBeans.size()
                && printBeans.get(index) != null) {
            checkSameCity(printBeans.get(index).getPrintBean(), runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    public void checkSameCityBag(int index, List<CloudPrintBean> printBeans, CheckBagCallback callback) {
        checkSameCityBag(index, printBeans, (Runnable) () -> {
            if (callback != null) {
                callback.onCheckFinish();
            }
        });
    }

    /** The same-city check, then the callback's onSuccess (with null) whatever the answer. */
    @SuppressWarnings("unchecked")
    public void checkSameCityBag(int index, List<CloudPrintBean> printBeans, final NetCallback callback) {
        checkSameCityBag(index, printBeans, (Runnable) () -> callback.onSuccess(null));
    }

    /** Hears the end of a same-city check. */
    public interface CheckBagCallback {
        void onCheckFinish();
    }

    /**
     * Hears a marks query. Callers implement {@link #onResult} (the marks, or null with the
     * message), or the split form: {@link #onResponse} and {@link #onSuccess} (the info text, the
     * international receive address) on success, {@link #onFail} otherwise.
     */
    public interface InternationalCallback {
        default void onResult(InternationaleBigPenResponse data, String msg) {
            if (data == null) {
                onFail(msg);
                return;
            }
            onResponse(data instanceof InternationalBigPenResponse ? (InternationalBigPenResponse) data
                    : InternationalBigPenResponse.copyOf(data));
            onSuccess(data.getInfo());
        }

        default void onResponse(InternationalBigPenResponse response) {
        }

        default void onSuccess(String info) {
        }

        default void onFail(String message) {
        }
    }
}
