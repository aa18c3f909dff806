/*
 * Retrofit interface for the GET getOnsInfo call, sending the employee code as name and a
 * millisecond time as the _ parameter. getEpidemic fills both from ShareManager's stored code and
 * the clock.
 */
package com.brivitro.ztohand.api;

import com.brivitro.ztohand.common.bean.EpidemicResponse;

import com.brivitro.zto_hand_data_center.sp.ShareManager;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EpidemicApi {
    @GET("getOnsInfo")
    Call<EpidemicResponse> getEpidemicInfo(@Query("name") String empCode, @Query("_") long time);

    /**
     * 当前登录员工的疫况信息（同 getEpidemicInfo，time 为当前时间）
     */
    default Call<EpidemicResponse> getEpidemic() {
        return getEpidemicInfo(ShareManager.getInstance().getEmpCode(), System.currentTimeMillis());
    }
}
