/*
 * Handles the Retrofit reply for one epidemic fetch. It turns the body's data string into
 * EpidemicData and keeps only the first list item. It stamps that item with today's date, stores
 * it as JSON through ShareManager under KEY_EPIDEMIC_INFO, and passes it to the caller's
 * NetCallback. The callback is read from the FetchTask that created this object, so each instance
 * serves one request.
 */
package com.brivitro.ztohand.common;

import com.brivitro.base.app.Log;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.common.bean.EpidemicData;
import com.brivitro.ztohand.common.bean.EpidemicItemBean;
import com.brivitro.ztohand.common.bean.EpidemicResponse;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EpidemicCallback implements Callback<EpidemicResponse> {

    final EpidemicRepository.FetchTask fetchTask;

    EpidemicCallback(EpidemicRepository.FetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void onResponse(Call<EpidemicResponse> call, Response<EpidemicResponse> response) {
        Log.d("===NetEpidemic===", "url" + call.request().url() + " data=" + (response.body()));
        // A missing body, unparsable data or an empty list ends here silently: neither onSuccess
        // nor onFail is called.
        if (response != null && response.body() != null) {
            EpidemicData data = JsonUtil.fromJson(response.body().getData(), EpidemicData.class);
            if (data != null && data.getList() != null && data.getList().size() > 0) {
                EpidemicItemBean epidemicItemBean = data.getList().get(0);
                // Replaces any date that came in the reply with the device's current day,
                // formatted by DateUtil.formatYMD.
                epidemicItemBean.setDate(DateUtil.formatYMD(new Date(System.currentTimeMillis())));
                // Stored before the callback check, so the entry is saved even when no callback
                // was given.
                ShareManager.getInstance().putString("KEY_EPIDEMIC_INFO", JsonUtil.toJson(epidemicItemBean));
                if (fetchTask.callback != null) {
                    fetchTask.callback.onSuccess(epidemicItemBean);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<EpidemicResponse> call, Throwable t) {
        Log.d("===NetEpidemic===", "onFailure ");
        if (fetchTask.callback != null) {
            // Transport failures always report code 0 with the fixed text onFailure; the Throwable
            // itself is not passed on.
            fetchTask.callback.onFail(0, "onFailure");
        }
    }
}
