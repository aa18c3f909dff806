package com.brivitro.ztohand.ui.scanner.receive;

import com.brivitro.base.net.ApiBase;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.data.bean.BillProductBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 收件扫描的运单产品查询（BILL_PRODUCT_QUERY）：服务端查不到某个单号时整次查询失败。
 * 页面已关闭时不再回调。
 */
public final class BillProductQuery {

    public static final String BILL_PRODUCT_QUERY = "BILL_PRODUCT_QUERY";

    private BillProductQuery() {
    }

    public static void query(IBaseView view, String billCode, ProductQueryCallBack callBack) {
        query(view, new String[]{billCode}, callBack);
    }

    public static void query(IBaseView view, String[] billCodes, ProductQueryCallBack callBack) {
        JsonArray codes = new JsonArray();
        for (String billCode : billCodes) {
            codes.add(billCode);
        }
        JsonObject data = new JsonObject();
        data.add("billCodes", codes);
        ZTONet.client().request(HandRequestApi.URL, ApiBase.formRequest(BILL_PRODUCT_QUERY, JsonUtil.toJson(data)),
                new NetCallback<Response<List<BillProductBean>>>() {
                    @Override
                    public void onSuccess(Response<List<BillProductBean>> response) {
                        if (Util.isActivityFinish(view.obtainActivity())) {
                            return;
                        }
                        List<BillProductBean> products = response == null ? null : response.getResult();
                        if (response == null || !response.isStatus() || products == null || products.size() != billCodes.length) {
                            callBack.onError(response == null ? "" : response.getMessage());
                        } else if (billCodes.length == 1) {
                            callBack.onSingleSuccess(products.get(0));
                        } else {
                            callBack.onBatchSuccess(products);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (!Util.isActivityFinish(view.obtainActivity())) {
                            callBack.onError(message);
                        }
                    }
                });
    }
}
