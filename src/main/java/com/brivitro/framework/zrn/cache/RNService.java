/*
 * Retrofit interface for the version service. One POST looks up the latest version of a single app
 * key, and the other the version list under a group key; both send an RNVersion body.
 */
package com.brivitro.framework.zrn.cache;

import androidx.annotation.Keep;

import com.brivitro.framework.net.HttpResult;
import com.brivitro.framework.zrn.cache.bean.RNVersion;
import com.brivitro.framework.zrn.cache.bean.RNVersionListResult;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

@Keep
public interface RNService {

    /**
     * Base addresses per deployment environment, against which the relative endpoint paths below
     * resolve.
     */
    String PRO_URL = "https://gateway.example";
    String QA_URL = "https://gateway-test.example";
    String DEV_URL = "http://10.9.22.36:8081";
    String SITE_URL = "http://10.9.26.142:8081";

    @POST("/version/rn/query")
    Call<HttpResult<RnVersionResult>> queryVersion(@Body RNVersion bean);

    @POST("/version/rn/query/app")
    Call<HttpResult<RNVersionListResult>> batchQueryVersion(@Body RNVersion bean);

}
