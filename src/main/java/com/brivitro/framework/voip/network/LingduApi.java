/*
 * Declares one Retrofit call that posts a Request envelope and gets back a DataResponse. The two
 * constants are alternative base URLs, one by host name and one by IP address.
 */
package com.brivitro.framework.voip.network;

import com.brivitro.framework.net.DataResponse;
import com.brivitro.framework.voip.lingdu.LingduCallBean;
import com.brivitro.framework.voip.lingdu.LingduCallResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LingduApi {
    String GATEWAY_URL = "https://gateway.example/gateway.do/";
    String IP_GATEWAY_URL = "http://203.0.113.10:8080/gateway.do/";

    /**
     * The path "./" posts to the base URL itself, so this header is what names the operation.
     */
    @Headers("X-Zop-Name:applyCallSilk")
    @POST("./")
    Call<DataResponse<LingduCallResult>> applyCall(@Body Request<LingduCallBean> callBeanRequest);
}
