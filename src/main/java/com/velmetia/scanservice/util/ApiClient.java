package com.velmetia.scanservice.util;

import com.velmetia.scanservice.bean.addDevice.AddDeviceBackData;
import com.velmetia.scanservice.bean.alltel.AlltelBackData;
import com.velmetia.scanservice.bean.authorization.AuthorizationBackData;
import com.velmetia.scanservice.bean.backdata.BackData;
import com.velmetia.scanservice.bean.exchangeBind.SendVerCodeBackData;
import com.velmetia.scanservice.bean.member.GetMemberBackData;
import com.velmetia.scanservice.bean.member2.GetMember2BackData;
import com.velmetia.scanservice.bean.myorder.MyOrderBackData;
import com.velmetia.scanservice.bean.plan.PlanBackData;
import com.velmetia.scanservice.bean.price.GetPriceBackData;
import com.velmetia.scanservice.bean.reset.ResetUUIDBackData;
import com.velmetia.scanservice.bean.weixin.WeiXinResponse;
import com.velmetia.scanservice.methods.VelmetiaMethods;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Posts the signed JSON envelopes to the licence server's licenseapi/* endpoints and hands each
 * reply to its observer on the main thread.
 */
public class ApiClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** The licence server; the "courier.server" setting points it at the server stand-in. */
    private static String baseUrl = System.getProperty("courier.server") != null
            ? System.getProperty("courier.server") + "/sdklic/" : VelmetiaMethods.OFFICIAL_URL;
    private static ApiClient instance;
    private ApiService service;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        if (instance != null) {
            instance.service = null;
        }
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    private synchronized ApiService service() {
        if (service == null) {
            service = HttpClientFactory.createService(ApiService.class, baseUrl);
        }
        return service;
    }

    private static <T> void send(Observable<T> request, Observer<T> observer) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    private static RequestBody body(String json) {
        return RequestBody.create(JSON, json);
    }

    public void authorization(String json, Observer<AuthorizationBackData> observer) {
        send(service().authorize(body(json)), observer);
    }

    public void getMember2(String json, Observer<GetMember2BackData> observer) {
        send(service().getMember2(body(json)), observer);
    }

    public void addDevice(String json, Observer<AddDeviceBackData> observer) {
        send(service().addDevice(body(json)), observer);
    }

    public void deviceUse(String json, Observer<BackData> observer) {
        send(service().deviceUse(body(json)), observer);
    }

    public void getPrice(String json, Observer<GetPriceBackData> observer) {
        send(service().getPrice(body(json)), observer);
    }

    public void createOrder(String json, Observer<BackData> observer) {
        send(service().createOrder(body(json)), observer);
    }

    public void createWeiXinOrder(String json, Observer<WeiXinResponse> observer) {
        send(service().createWeiXinOrder(body(json)), observer);
    }

    public void getMyOrder(String json, Observer<MyOrderBackData> observer) {
        send(service().getMyOrder(body(json)), observer);
    }

    public void apply(String json, Observer<GetMemberBackData> observer) {
        send(service().applyMember(body(json)), observer);
    }

    public void exchangeBind(String json, Observer<BackData> observer) {
        send(service().exchangeBind(body(json)), observer);
    }

    public void sendVerCode(String json, Observer<SendVerCodeBackData> observer) {
        send(service().sendVerCode(body(json)), observer);
    }

    public void verCode(String json, Observer<BackData> observer) {
        send(service().verifyCode(body(json)), observer);
    }

    public void alltel(String json, Observer<AlltelBackData> observer) {
        send(service().getAlltel(body(json)), observer);
    }

    public void plan(String json, Observer<PlanBackData> observer) {
        send(service().getPlan(body(json)), observer);
    }

    public void resetUuid(String json, Observer<ResetUUIDBackData> observer) {
        send(service().resetUuid(body(json)), observer);
    }
}
