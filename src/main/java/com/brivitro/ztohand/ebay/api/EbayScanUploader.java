/*
 * Sends scanned eBay pick-up and handover records to the server through the inherited request
 * helpers. Both static methods serialise the bean list with the inherited toJson, wrap it in a
 * JSON object under the key "ebayOrders", and pack it into a form request tagged with an operation
 * code. They post it to the inherited URL with the caller's callback. No state is kept between
 * calls, and the parsed list of EBayResponse arrives later through that callback.
 */
package com.brivitro.ztohand.ebay.api;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.HandRequestApi;
import com.brivitro.ztohand.ebay.pickup.PickupBean;
import com.brivitro.ztohand.ebay.sign.SignBean;

import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

/**
 * Description：ebay扫描上传的接口
 * Upload eBay scans (pick-up / 交接/签收)
 */
public class EbayScanUploader extends HandRequestApi {
    public EbayScanUploader() {
        super();
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 上传Ebay揽件数据
     *
     * @param pickupBeans 数据
     * @param callback    callback
     */
    public static void uploadPickups(List<PickupBean> pickupBeans,
                                     NetCallback<Response<List<EBayResponse>>> callback) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The outer object is built by string concatenation, so whatever toJson returns is
        // inserted verbatim as the value of "ebayOrders".
        String data = "{\"ebayOrders\": " + toJson(pickupBeans) + "}";
        // The operation code "EBAY_SCAN_REC" is the only thing that tells the server this is
        // pick-up data; uploadSigns uses the same URL with "EBAY_SCAN_SIGN".
        ZTONet.client().request(URL, formRequest("EBAY_SCAN_REC", data), callback);
    }

    /**
     * 上传Ebay交接数据
     *
     * @param signBeans 数据
     * @param callback  callback
     */
    public static void uploadSigns(List<SignBean> signBeans,
                                   NetCallback<Response<List<EBayResponse>>> callback) {
        if (0 != 0) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String data = "{\"ebayOrders\": " + toJson(signBeans) + "}";
        ZTONet.client().request(URL, formRequest("EBAY_SCAN_SIGN", data), callback);
    }
}
