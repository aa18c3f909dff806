package com.brivitro.iamaccount.config;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.brivitro.iamaccount.HttpCallback;
import com.brivitro.iamaccount.HttpResponse;
import com.brivitro.iamaccount.RetrofitService;
import com.brivitro.iamaccount.SDKConfig;
import com.brivitro.iamaccount.config.model.ConfigInfo;

import evvirel.commons.util.CodeException;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 应用登录配置：从服务端取，变化时通知观察者
 */
public class ConfigManager {

    interface ConfigService {
        @GET("/mobile/config")
        Call<HttpResponse<ConfigInfo>> config(@Query("appid") String appId);
    }

    private static final MutableLiveData<ConfigInfo> CONFIG = new MutableLiveData<>();

    public static ConfigInfo getConfigInfo() {
        return CONFIG.getValue();
    }

    public static void observe(LifecycleOwner owner, Observer<ConfigInfo> observer) {
        CONFIG.observe(owner, observer);
    }

    public static void removeObserver(Observer<ConfigInfo> observer) {
        CONFIG.removeObserver(observer);
    }

    public static void requestConfig() {
        RetrofitService.getInstance().createService(ConfigService.class).config(SDKConfig.getAppId())
                .enqueue(new HttpCallback<ConfigInfo>(false) {
                    @Override
                    protected void onSuccess(ConfigInfo data) {
                        CONFIG.setValue(data);
                    }

                    @Override
                    protected void onFailure(CodeException error) {
                        // keep the config we have; without one the screens use their defaults
                        if (CONFIG.getValue() == null) {
                            CONFIG.setValue(new ConfigInfo());
                        }
                    }
                });
    }
}
