package com.brivitro.ztohand.ui.scanner.unrippedsign.presenter;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.ui.scanner.unrippedsign.bean.SafeOrderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Electronic waybills of the unripped sign: the waybill data of scanned bills, and the image of a
 * signed waybill.
 */
public class SafeOrderApi extends HandRequestApi {

    public static final String ACTION_QUERY_SAFE_ORDER = "QUERY_SAFE_ORDER";
    public static final String ACTION_UPLOAD_SIGN_IMAGE = "UPLOAD_SIGN_IMAGE";

    private static final SafeOrderApi instance = new SafeOrderApi();

    public static SafeOrderApi getInstance() {
        return instance;
    }

    public void querySafeOrders(List<String> billCodes, NetCallback<Response<List<SafeOrderInfo>>> callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("billCodes", billCodes);
        ZTONet.client().request(URL, newFormRequest(ACTION_QUERY_SAFE_ORDER, toJson(data)), callback);
    }

    /**
     * The callback gets a Response of String (the server's answer for the image).
     */
    public void uploadImage(String billCode, String base64Image, final NetCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("billCode", billCode);
        data.put("image", base64Image);
        ZTONet.client().request(URL, newFormRequest(ACTION_UPLOAD_SIGN_IMAGE, toJson(data)),
                new NetCallback<Response<String>>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        callback.onFail(code, message);
                    }
                });
    }
}
