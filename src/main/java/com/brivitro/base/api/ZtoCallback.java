package com.brivitro.base.api;

import com.brivitro.base.app.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调：拿到信封（ZtoResponse）交给 onSuccess；请求失败或没有内容时交给 onFail
 */
public abstract class ZtoCallback<T> implements Callback<ZtoResponse<T>> {

    public abstract void onSuccess(Call call, ZtoResponse<T> response);

    public void onFail(Call call, String message) {
        Log.e("ZtoCallback", "request failed: " + message);
    }

    @Override
    public void onResponse(Call<ZtoResponse<T>> call, Response<ZtoResponse<T>> response) {
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(call, response.body());
        } else {
            onFail(call, "HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<ZtoResponse<T>> call, Throwable t) {
        onFail(call, String.valueOf(t.getMessage()));
    }
}
