package com.brivitro.ztohand.api;

import com.brivitro.ztohand.common.bean.EpidemicResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EpidemicApi {
    /**
     * empCode goes out as the name query parameter and time as _.
     */
    @GET("getOnsInfo")
    Call<EpidemicResponse> getEpidemicInfo(@Query("name") String empCode, @Query("_") long time);
}
