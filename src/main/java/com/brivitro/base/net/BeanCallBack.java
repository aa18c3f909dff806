package com.brivitro.base.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调：返回体交给 onResponse（没有返回体时为 null），请求失败交给 onFailure
 */
public abstract class BeanCallBack<T> implements Callback<T> {

    public abstract void onResponse(T result);

    public abstract void onFailure(T bean, Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onResponse(response.body());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(null, call, t);
    }
}
