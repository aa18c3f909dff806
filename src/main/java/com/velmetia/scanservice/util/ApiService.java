/*
 * Declares the license service's HTTP endpoints as a Retrofit interface: each is a POST that takes
 * a request body built by the caller and returns an RxJava Observable of a Gson-converted response
 * bean. Instances come from HttpClientFactory.createService, which resolves every relative path
 * against its base URL. No request is sent until the Observable is subscribed.
 */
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

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 接口Api
 */
public interface ApiService {


    /**
     * Paths have no leading slash, so they resolve under the base URL's path, which Retrofit
     * requires to end in a slash.
     */
    @POST("licenseapi/express/authorization")
    Observable<AuthorizationBackData> authorize(@Body RequestBody requestBody);

    @POST("licenseapi/member2/getMember")
    Observable<GetMember2BackData> getMember2(@Body RequestBody requestBody);

    @POST("licenseapi/member2/addDevice")
    Observable<AddDeviceBackData> addDevice(@Body RequestBody requestBody);

    /**
     * deviceUse, createOrder, exchangeBind and verifyCode all parse their replies into the shared
     * BackData type.
     */
    @POST("licenseapi/express/deviceUse")
    Observable<BackData> deviceUse(@Body RequestBody requestBody);

    @POST("licenseapi/price/getPrice")
    Observable<GetPriceBackData> getPrice(@Body RequestBody requestBody);

    /**
     * This uses the same path as createWeiXinOrder and differs only in the bean the reply is
     * parsed into.
     */
    @POST("licenseapi/order2/createOrder")
    Observable<BackData> createOrder(@Body RequestBody requestBody);

    @POST("licenseapi/order2/getMyOrder")
    Observable<MyOrderBackData> getMyOrder(@Body RequestBody requestBody);

    /**
     * Posting here sends the same order-creation request as createOrder but reads the reply as a
     * WeiXinResponse.
     */
    @POST("licenseapi/order2/createOrder")
    Observable<WeiXinResponse> createWeiXinOrder(@Body RequestBody requestBody);

    @POST("licenseapi/member2/apply")
    Observable<GetMemberBackData> applyMember(@Body RequestBody requestBody);

    @POST("licenseapi/member/exchangeBind")
    Observable<BackData> exchangeBind(@Body RequestBody requestBody);

    @POST("licenseapi/exchangeBind/sendVerCode")
    Observable<SendVerCodeBackData> sendVerCode(@Body RequestBody requestBody);

    @POST("licenseapi/exchangeBind/verCode")
    Observable<BackData> verifyCode(@Body RequestBody requestBody);

    /**获取客服信息*/
    @POST("licenseapi/servicetel/alltel")
    Observable<AlltelBackData> getAlltel(@Body RequestBody requestBody);

    /**用户手机更换当前支付方案
     * */
    @POST("licenseapi/express/plan")
    Observable<PlanBackData> getPlan(@Body RequestBody requestBody);

    @POST("licenseapi/member2/resetUuid")
    Observable<ResetUUIDBackData> resetUuid(@Body RequestBody requestBody);

}
