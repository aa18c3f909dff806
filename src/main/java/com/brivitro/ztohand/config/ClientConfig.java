/*
 * Holds client configuration strings fetched from the server, writing each to the SPUtil store and
 * to an in-memory map. register starts an asynchronous fetch. On success, updateFromResponse
 * rebuilds the map, and notifyChange runs only when the response carried data. The getters read
 * the map first, fall back to SPUtil, and fill the map lazily; the getObject variants then turn
 * the string into an object with JsonUtil. One lock object guards every read and refresh of the
 * map.
 */
package com.brivitro.ztohand.config;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.SPUtil;
import com.brivitro.ztohand.config.api.MaxFreightConfigBean;
import com.brivitro.ztohand.config.api.OtherConfigApi;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ClientConfig extends BaseConfig implements ConfigProvider {
    /**
     * 电话校验规则
     */
    public static final String zttMobileRulesClientConfig = "ztt_mobile_rules_client_config";

    /**
     * 两小时达配送时间
     */
    public static final String twoHoursExpressPeriod = "two_hours_express_period";

    /**
     * 允许录入的特殊字符
     */
    public static final String supportCharacterRulesClientConfig = "supportCharacterRules_client_config";

    /**
     * 体积重量转换因子
     */
    public static final String volumeWeightFactorClientConfig = "volume_weight_factor_client_config";

    /**
     * 菜鸟初始化策略
     */
    public static final String milavanInitStrategyClientConfig = "milavan_init_strategy_client_config";

    /**
     * 电话ocr初始化策略
     */
    public static final String phoneOcrInitStrategyClientConfig = "phone_ocr_init_strategy_client_config";

    /**
     * 物品key
     */
    public static final String goodsKey = "goods";
    /**
     * 快递员班次配置信息
     */

    public static final String classesKey = "classes";
    public static final String faceSheetShareClientConfig = "face_sheet_share_client_config";
    public static final String voipEscapeStrategyClientConfig = "voip_escape_strategy_client_config";

    /**
     * 短信默认图标客户端配置
     */
    public static final String smsIconClientConfig = "sms_icon_client_config";
    /**
     * 上下班打卡时间配置
     */
    public static final String workClothesClockTimeClientConfig =
            "work_clothes_clock_time_client_config";

    /**
     * 包含输入限制(重量、金额)的业务配置
     */
    public static final String maxInputValueClientConfig = "max_input_value_client_config";

    /**
     * 中通信使客户端配置
     */
    public static final String zztExpressClientConfig = "zzt_express_client_config";

    /**
     * 是否支持WebView 播放H5视频
     */
    public static final String zztAndroidH5VideoSupportClientConfig = "zzt_android_h5_video_support_client_config";

    /**
     * Only non-empty strings are ever put here, so a key missing from the map may still be present
     * in SPUtil.
     */
    private volatile Map<String, String> configCache = new HashMap<>();
    private final Object lock = new Object();

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static volatile ClientConfig instance = new ClientConfig();

    private ClientConfig() {
    }

    public static ClientConfig getInstance() {
        return instance;
    }

    @Override
    public void reset() {
        super.reset();
        // Only the in-memory copy is dropped; values already written to SPUtil remain, and the
        // getters reload them from there.
        if (configCache != null) {
            configCache.clear();
        }
    }

    @Override
    public void register() {
        // A failed request only logs, leaving both the map and SPUtil unchanged.
        OtherConfigApi.getClientInfoConfig(new CallbackAdapter<Response<Map<String, Object>>>() {
            @Override
            public void onSuccess(Response<Map<String, Object>> response) {
                if (updateFromResponse(response)) {
                    notifyChange();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                log(t);
            }
        });
    }

    @Override
    public String getString(String key) {
        synchronized (lock) {
            String result = null;
            // A key present in the map wins; otherwise SPUtil is read. A null or empty result is
            // not cached, so a key stored nowhere costs an SPUtil read on every call.
            if (!CollectionUtil.isEmpty(configCache) && configCache.containsKey(key)) {
                result = configCache.get(key);
            } else {
                result = SPUtil.getString(key);
                if (!TextUtils.isEmpty(result)) {
                    configCache.put(key, result);
                }
            }
            return result;
        }
    }

    @Override
    public <T> T getObject(String key, Class<T> clazz) {
        synchronized (lock) {
            String result = null;
            if (!CollectionUtil.isEmpty(configCache) && configCache.containsKey(key)) {
                result = configCache.get(key);
            } else {
                result = SPUtil.getString(key);
                if (!TextUtils.isEmpty(result)) {
                    configCache.put(key, result);
                }
            }
            // The looked-up string, possibly null or empty, goes straight to JsonUtil, so a
            // missing key yields whatever fromJson returns for it.
            return JsonUtil.fromJson(result, clazz);
        }
    }

    @Override
    public <T> T getObject(String key, Type type) {
        synchronized (lock) {
            String result = null;
            if (!CollectionUtil.isEmpty(configCache) && configCache.containsKey(key)) {
                result = configCache.get(key);
            } else {
                result = SPUtil.getString(key);
                if (!TextUtils.isEmpty(result)) {
                    configCache.put(key, result);
                }
            }
            return JsonUtil.fromJson(result, type);
        }
    }

    @Override
    public MaxFreightConfigBean getMaxFreightConfig() {
            // Goes through getString, so it shares the lock and the SPUtil fallback.
            String maxFreightInfo = getString(maxInputValueClientConfig);
        MaxFreightConfigBean maxFreightConfigBean =
                JsonUtil.fromJson(maxFreightInfo, MaxFreightConfigBean.class);
        // When fromJson returns null, defaults apply: freight is capped at 1000.00 and weight at
        // 100.00, each with its own overrun toast. A bean that parsed but lacks fields is returned
        // without these defaults.
        if (maxFreightConfigBean == null) {
            maxFreightConfigBean = new MaxFreightConfigBean();
            maxFreightConfigBean.setMaxFreight(1000.00);
            maxFreightConfigBean.setToastFreightOverrun("运费最高不能超过1000元");
            maxFreightConfigBean.setMaxWeight(100.00);
            maxFreightConfigBean.setToastWeightOverrun("重量不能超过100KG");
        }
        return maxFreightConfigBean;
    }

    private boolean updateFromResponse(Response<Map<String, Object>> response) {
        synchronized (lock) {
            // The map is cleared before the response is checked, so even a failed or empty
            // response empties it; getters then fall back to the values persisted by earlier
            // refreshes.
            configCache.clear();
            if (response == null || !response.isSuccess() || CollectionUtil.isEmpty(response.getResult())) {
                return false;
            }
            Map<String, Object> map = response.getResult();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object valueObj = entry.getValue();
                if (valueObj == null) {
                    SPUtil.remove(key);
                    continue;
                } else {
                    log("key:" + key + "\tvalue:" + valueObj);
                }
                // Only String values are persisted and cached; other types, such as a number, are
                // logged above and otherwise ignored. An empty key is persisted but kept out of
                // the map.
                if (valueObj instanceof String) {
                    String value = (String) valueObj;
                    SPUtil.putString(key, value);
                    if (!TextUtils.isEmpty(key)) {
                        configCache.put(key, value);
                    }
                }
            }
            // Returns true even when no entry was a String, so any successful non-empty response
            // triggers notifyChange.
            return true;
        }
    }
}
