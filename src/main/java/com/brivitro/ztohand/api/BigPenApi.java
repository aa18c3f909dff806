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
import com.brivitro.ztohand.api.entity.response.BagMarkResponse;
import com.brivitro.ztohand.api.entity.response.InternationaleBigPenResponse;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.utils.ValidationUtils;

import java.util.List;

/**
 * 大赢标
 */
public class BigPenApi extends HandRequestApi {
    public final static String BAG_MARK_TYPE = "BAG_MARK_V2"; //大赢标
    public final static String INT_MARK_TYPE = "INT_MARK";    //国际件大赢标
    public final static String SAME_CITY_BAG_TYPE = "JUDGMENT_SAME_CITY_BAG"; //是否同城件请求
    private static BigPenApi INSTANCE = new BigPenApi();

    private BigPenApi() {
    }

    public static BigPenApi getInstance() {
        return INSTANCE;
    }

    /**
     * 请求大赢标/国际大赢标
     */
    public void requestBigPen(GetBigPenRequest request, String weight, InternationalCallback callback) {
        if (request != null) {
            if (ValidationUtils.isMobileNumber(request.getBillCode())) { //国际件
                requestInternationalBigPen(request.getBillCode(), weight,callback);
            } else {
                queryBigPen(request, callback);
            }
        }
    }

    /**
     * 请求大赢标
     */
    private void queryBigPen(GetBigPenRequest request, InternationalCallback callback) {
        postBagMark(request, new NetCallback<Response<BagMarkResponse>>() {
            @Override
            public void onSuccess(Response<BagMarkResponse> response) {
                StatisticsManager.commit(StatisticsConfig.get(ScanMethodType.BIDWIN_BAG_SUCCESS));
                if (callback != null) {
                    callback.onResult(response.getDatas(), "");
                    if(response.getDatas()!=null){
                        SpUtils.putBigPenTip(response.getDatas().getInformation());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onResult(null, errorMessage);
                }
            }
        });
    }

    /**
     * 国际件大赢标
     */
    private void requestInternationalBigPen(String billCode, String weight, InternationalCallback callback) {
        GetInternationalBigPenRequest request = new GetInternationalBigPenRequest();
        request.setBillCode(billCode);
        request.setWeight("" + weight);
        postInternationalBigPen(request, new NetCallback<Response<InternationaleBigPenResponse>>() {
            @Override
            public void onSuccess(Response<InternationaleBigPenResponse> response) {
                StatisticsManager.commit(StatisticsConfig.get(ScanMethodType.BIDWIN_BAG_SUCCESS));
                if (callback != null) {
                    callback.onResult(response.getDatas(), "");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onResult(null, errorMessage);
                }
            }
        });
    }

    /*国际件大赢标*/
    private void postInternationalBigPen(GetInternationalBigPenRequest request, NetCallback<Response<InternationaleBigPenResponse>> callback) {
        ZTONet.client().request(URL, formRequest(INT_MARK_TYPE, toJson(request)), callback);
    }

    private void postBagMark(GetBigPenRequest request, NetCallback<Response<BagMarkResponse>> callback) {
        toNewJsonRequest(BAG_MARK_TYPE, toJson(request), callback);
    }

    private void postSameCityJudgment(StarlinkSameCityRequest request, NetCallback<Response<Boolean>> callback) {
        toNewJsonRequest(SAME_CITY_BAG_TYPE, toJson(request), callback);

    }

    public void checkSameCity(PrintBean printBean, Runnable noSameCallback) {

        if (printBean != null
                && !TextUtils.isEmpty(printBean.getBarcode())
                && RuleUtil.isStarUnionCode(printBean.getBarcode())) {

            //请求是否同城件
            StarlinkSameCityRequest starlinkSameCityRequest = new StarlinkSameCityRequest();
            starlinkSameCityRequest.setBillCode(printBean.getBarcode());
            starlinkSameCityRequest.setSendCity(printBean.getSend_city());
            starlinkSameCityRequest.setSendProvince(printBean.getSend_province());
            starlinkSameCityRequest.setRecCity(printBean.getReceive_city());
            starlinkSameCityRequest.setRecProvince(printBean.getReceive_province());
            postSameCityJudgment(starlinkSameCityRequest, new NetCallback<Response<Boolean>>() {
                @Override
                public void onSuccess(Response<Boolean> response) {

                    if (response.isSuccess()) {
                        //记录是否同城件
                        StarlinkManager.setIsSameCity(printBean.getBarcode(), response.getDatas());
                    }
                    //不管结果如何都继续下一步
                    if (noSameCallback != null) {
                        noSameCallback.run();
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    //请求失败就不在判断了,继续下一
                    if (noSameCallback != null) {
                        noSameCallback.run();
                    }
                }
            });
        } else {
            //继续打印
            if (noSameCallback != null) {
                noSameCallback.run();
            }
        }
    }


    public void checkSameCityBag(int index, List<CloudPrintBean> printBeans, Runnable runnable) {

        if (!CollectionUtil.isEmpty(printBeans) && index != -1 && index <= printBeans.size() - 1) {
            if (printBeans.get(index) != null) {
                //同城件判断
                checkSameCity(printBeans.get(index).getPrintBean(), new Runnable() {
                    @Override
                    public void run() {
                        //继续
                        runnable.run();
                    }
                });

            } else {
                //开始下一条
                if (runnable != null) {
                    runnable.run();
                }
            }
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public interface InternationalCallback {
        void onResult(InternationaleBigPenResponse data, String msg);
    }

}
