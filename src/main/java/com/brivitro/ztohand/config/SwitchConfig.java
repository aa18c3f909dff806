/*
 * Keeps server-driven feature switches, each delivered as a JSON string that parses into a
 * SwitchResponse carrying a boolean flag and a data string. register fetches the whole set
 * asynchronously. updateFromResponse persists every raw string to SPUtil and fills three in-memory
 * maps: flags, data values, and template JSON for a fixed set of template keys. getSwitch,
 * getSwitchValue and getVasConfig read their map first; on a miss they reparse the persisted
 * string and cache the result. One lock guards all map access, including the in-memory overrides
 * written by setSwitch.
 */
package com.brivitro.ztohand.config;

import android.text.TextUtils;

import com.brivitro.base.net.Response;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.SPUtil;
import com.brivitro.ztohand.common.bean.VasConfigBean;
import com.brivitro.ztohand.config.api.OtherConfigApi;
import com.brivitro.ztohand.config.api.SwitchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchConfig extends BaseConfig {
    public static final String startPrivacySheetClientSwitch = "startPrivacySheet_client_switch";

    /**
     * 默认电子面单开关
     */
    public static final String privateOrderDefaultClientSwitch = "private_order_default_client_switch";

    /**
     * 地址簿聚合开关
     */
    public static final String addressAgregateClientSwitch = "address_agregate_client_switch";

    /**
     * 春节服务开关
     */
    public static final String springFestivalServiceClientSwitch = "spring_festival_service_client_switch";

    /**
     * Gps客户端配置开关
     */
    public static final String gpsClientSwitch = "gps_client_switch";

    /**
     * voip刷新Token客户端开关
     */
    public static final String voipRefreshTokenClientSwitch = "voip_refreshToken_client_switch";

    /**
     * 首页轮训开关
     */
    public static final String indexScrollBarClientSwitch = "index_scroll_bar_client_switch";

    /**
     * 疫情线路开关
     */
    public static final String epidemicSituationClientSwitch = "epidemic_situation_client_switch";

    /**
     * 首页是否使用首页路由控制
     */
    public static final String homeRouteClientSwitch = "home_route_client_switch";

    /**
     * 首页发现菜单客户端配置开关
     */
    public static final String discoverConfigClientSwitch = "discover_config_client_switch";

    /**
     * 云服务客户端开关
     */
    public static final String cloudServiceClientSwitch = "cloud_service_client_switch";

    /**
     * 修改wkwebview客户端开关
     */
    public static final String changeWkwebviewClientSwitch = "change_WKWebview_client_switch";

    public static final String courierGrowClientSwitch = "courier_grow_client_switch";

    /**
     * 是否开始服务区校验
     */
    public static final String orderAreaCheckClientSwitch = "order_area_check_client_switch";

    /**
     * 是否优化已扫描界面时间展示
     */
    public static final String optimizeScannerCreatetimeClientSwitch = "optimize_scanner_createtime_client_switch";

    /**
     * 支持货值展示
     */
    public static final String goodsValueShowClientSwitch = "goodsValue_show_client_switch";

    /**
     * 支持货物照片展示
     */
    public static final String goodsPicShowClientSwitch = "goodsPic_show_client_switch";

    /**
     * 未处理运单按距离排序开关
     */
    public static final String unprocessedOperationSortByDistanceSwitch = "unprocessed_operation_sort_by_distance_switch";

    /**
     * 相同收件人签收客户端开关
     */
    public static final String sameRecSignClientSwitch = "same_rec_sign_client_switch";

    /**
     * 是否展示运费
     */
    public static final String recordorderCostClientSwitch = "recordorder_cost_client_switch";

    /**
     * 包含包含任意门的业务开关
     */
    public static final String anyDoorClientSwitch = "any_door_client_switch";

    /**
     * 快速方便入口客户端开关
     */
    public static final String desktopConvenientClientSwitch = "desktop_convenient_client_switch";

    public static final String zgpUpgradeSilentClientSwitch = "zgp_upgrade_silent_client_switch";

    public static final String getOnlineUserFromSpClientSwitch = "get_online_user_from_sp_client_switch";

    /**
     * 实名限制开关
     */
    public static final String realNameLimitClientSwitch = "real_name_limit_client_switch";

    public static final String hangzhouConvertCountryClientSwitch = "hangzhou_convert_country_client_switch";

    /**
     * 天气预报开关
     */
    public static final String weatherForcastClientSwitch = "weather_forcast_client_switch";

    public static final String zztRedPacketClientSwitch = "zzt_red_packet_client_switch";

    public static final String sendWeChatMessageClientSwitch = "sendWeChatMessage_client_switch";

    /**
     * 智能呼叫问题件上报
     */
    public static final String intellCallProblemClientSwitch = "intell_call_problem_client_switch";

    /**
     * 线上赔付开关
     */
    public static final String onlinePaymentRefundClientSwitch = "online_payment_refund_client_switch";

    /**
     * 回收袋
     */
    public static final String recycleBagsClientSwitch = "recycle_bags_client_switch";

    public static final String k1ScanGunClientSwitch = "k1_scan_gun_client_switch";

    /**
     *揽件预装载开关
     */
    public static final String pickupPreLoad = "pickup_pre_load";
    public static final String signMapClientSwitch = "sign_map_client_switch";
    /**
     * 鲜到达
     */
    public static final String valueAddVipTwoHoursProvince = "valueAdd_vip_two_hours_province";
    public static final String diallocalRecordSendmq = "diallocal_record_sendmq";
    /**
     * 调度上报城市
     */
    public static final String dispatchUploadCity = "dispatch_upload_city";

    /**
     * 招募计划banner配置
     */
    public static final String newEmployeeSwitch = "new_employee_switch";
    /**
     * 招募计划M-钱包入口显示
     */
    public static final String purseH5Switch = "purse_h5_switch";

    /**
     * 鲜到达
     */
    public static final String valueAddVipTwoHoursTemplates = "valueAdd_vip_two_hours_templates";

    /**
     * 空运模板
     */
    public static final String valueAddAirTemplates = "valueAdd_air_templates";

    /**
     * 普通模板
     */
    public static final String valueAddNormalTemplates = "valueAdd_normal_templates";

    /**
     * 香港模板
     */
    public static final String valueAddHongkongTemplates = "valueAdd_hongkong_templates";

    /**
     * 澳门模板
     */
    public static final String valueAddMacaoTemplates = "valueAdd_macao_templates";

    /**
     * 包含补寄的模板
     */
    public static final String valueAddSupplementTemplates = "valueAdd_supplement_templates";
    /**
     * 是否包含批量记录的模板控制
     */
    public static final String valueAddBatchRecordTemplatesClientSwitch = "valueAdd_batch_record_templates_client_switch";
    /**
     * 是否有批量记录入口控制
     */
    public static final String batchRecordClientSwitch = "batch_record_client_switch";

    /**
     * 问题件上报
     */
    public static final String problemUploadCheck = "problem_upload_check";

    /**
     * 个人实名开关
     */
    public static final String personRealSwitch = "person_real_switch";

    /**
     * 人脸识别开关
     */
    public static final String faceVerifySwitch = "face_verify_switch";

    /**
     * 实名检查省份
     */
    public static final String realCheckProvince = "real_check_province";

    public static final String interceptorMandatoryDispatch = "interceptor_mandatory_dispatch";

    //区分web按钮路由
    public static final String hybridClientSwitch = "hybrid_client_switch";
    //区分web按钮路由
    public static final String hybridv518ClientSwitch = "hybridv518_client_switch";

    //快件问答入口路由
    public static final String hybridAnswerClientSwitch = "hybrid_answer_client_switch";


    /**
     * Cleared on every refresh and reset, which also discards overrides made through setSwitch.
     */
    private volatile Map<String, Boolean> switchFlags = new HashMap<>();
    /**
     * Unlike the other two maps, this one is cleared neither by updateFromResponse nor by reset,
     * so a key dropped from a later response keeps its earlier value here.
     */
    private volatile Map<String, String> switchValues = new HashMap<>();
    /**
     * Stores raw template JSON rather than parsed beans; getVasConfig parses it anew on each call.
     */
    private volatile Map<String, String> vasConfigJson = new HashMap<>();
    private final Object lock = new Object();

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static volatile SwitchConfig instance = new SwitchConfig();

    private SwitchConfig() {
    }

    public static SwitchConfig getInstance() {
        return instance;
    }

    @Override
    public void register() {
        // As in the client config, a failed request only logs and leaves the maps and SPUtil
        // untouched.
        OtherConfigApi.getOtherConfig(new CallbackAdapter<Response<Map<String, Object>>>() {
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

    private boolean updateFromResponse(Response<Map<String, Object>> response) {
        synchronized (lock) {
            // These two maps are emptied before the response is validated, so an unsuccessful or
            // empty response still empties them, and getters then reload from SPUtil.
            switchFlags.clear();
            vasConfigJson.clear();
            if (response == null || !response.isSuccess() || CollectionUtil.isEmpty(response.getResult())) {
                return false;
            }
            Map<String, Object> map = response.getResult();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object valueObj = entry.getValue();
                // The null check comes before the dispatchUploadDto skip, so a null value removes
                // that key from SPUtil too.
                if (valueObj == null) {
                    SPUtil.remove(key);
                    continue;
                } else {
                    log("key:" + key + "\tvalue:" + valueObj);
                }
                // Apart from the log above, this key is neither persisted nor parsed here, so
                // getSwitch for it reads only SPUtil, which this refresh leaves unchanged for it.
                if ("dispatchUploadDto".equals(key)) {
                    continue;
                }
                if (valueObj instanceof String) {
                    String value = (String) valueObj;
                    // The raw string is persisted before parsing, so an unparsable value is still
                    // stored. getSwitch then finds it in SPUtil, fails to parse it again and
                    // returns false.
                    SPUtil.putString(key, value);
                    SwitchResponse switchResponse = JsonUtil.fromJson(value, SwitchResponse.class);
                    if (switchResponse == null) {
                        continue;
                    }
                    //缓存鲜到达/空运等业务模板
                    cacheVasTemplate(key, switchResponse.getData());

                    // Flag and data are cached for every parsed key, including template keys;
                    // cacheVasTemplate just above has no effect for keys outside its six. Example:
                    // a value that parses to flag true and data "A" makes getSwitch return true
                    // and getSwitchValue return "A" without touching SPUtil.
                    switchFlags.put(key, switchResponse.isFlag());
                    switchValues.put(key, switchResponse.getData());
                }
            }
            // Returns true even when no entry parsed, so notifyChange fires for any successful
            // non-empty response.
            return true;
        }
    }

    public Boolean getSwitch(String key) {
        synchronized (lock) {
            // Defaults to false. A key with nothing parsable in SPUtil is not cached, so each such
            // call rereads SPUtil.
            Boolean status = false;
            if (!CollectionUtil.isEmpty(switchFlags) && switchFlags.containsKey(key)) {
                status = switchFlags.get(key);
            } else {
                // Reached after a refresh cleared the map or for keys it never held; a successful
                // parse caches the flag, so the next call is a map hit.
                String json = SPUtil.getString(key);
                SwitchResponse data = JsonUtil.fromJson(json, SwitchResponse.class);
                if (data == null) {
                    return false;
                }
                if (switchFlags != null) {
                    switchFlags.put(key, data.isFlag());
                }
                status = data.isFlag();
            }
            return status;
        }
    }

    public String getSwitchValue(String key) {
        synchronized (lock) {
            // An empty string is returned when nothing parsable is stored; a cached or parsed data
            // value is returned unchanged.
            String valueStr = "";
            if (!CollectionUtil.isEmpty(switchValues) && switchValues.containsKey(key)) {
                valueStr = switchValues.get(key);
            } else {
                String json = SPUtil.getString(key);
                SwitchResponse data = JsonUtil.fromJson(json, SwitchResponse.class);
                if (data == null) {
                    return "";
                }
                if (switchValues != null) {
                    switchValues.put(key, data.getData());
                }
                valueStr = data.getData();
            }
            return valueStr;
        }
    }

    public boolean isSwitchOpen(String key) {
        // Unboxes the Boolean from getSwitch.
        return getSwitch(key);
    }

    /**
     * The override lives in memory only, leaving SPUtil unchanged. It lasts until the next
     * updateFromResponse or reset clears switchFlags; after that, getSwitch reads the persisted
     * value again.
     */
    public void setSwitch(String key, boolean value) {
        synchronized (lock) {
            switchFlags.remove(key);
            switchFlags.put(key, value);
        }
    }

    /**
     * 获取业务模板配置
     */
    public VasConfigBean getVasConfig(String key) {
        synchronized (lock) {
            VasConfigBean vasConfig = null;
            // A cached template is parsed again on every call, so each caller gets a newly built
            // bean.
            if (!CollectionUtil.isEmpty(vasConfigJson) && vasConfigJson.containsKey(key)) {
                vasConfig = JsonUtil.fromJson(vasConfigJson.get(key), VasConfigBean.class);
            } else {
                String json = SPUtil.getString(key);
                SwitchResponse switchResponse = JsonUtil.fromJson(json, SwitchResponse.class);
                // Returns null when SPUtil holds no parsable SwitchResponse or its data is empty;
                // neither case is cached.
                if (switchResponse == null) {
                    return null;
                }
                if (TextUtils.isEmpty(switchResponse.getData())) {
                    return null;
                }
                //缓存vas业务模板
                if (vasConfigJson != null) {
                    // Any key with non-empty data is cached here, not only the six keys that
                    // cacheVasTemplate accepts.
                    vasConfigJson.put(key, switchResponse.getData());
                }
                //将JSON转成VasConfigBean
                vasConfig = JsonUtil.fromJson(switchResponse.getData(), VasConfigBean.class);
            }
            return vasConfig;
        }
    }

    @Override
    public void reset() {
        // Dropping flags and template JSON makes the next getters rebuild them from SPUtil;
        // setSwitch overrides are lost.
        super.reset();
        if(switchFlags!=null) {
            switchFlags.clear();
        }
        if(vasConfigJson!=null) {
            vasConfigJson.clear();
        }
    }

    /**
     * 缓存鲜到达多个模板
     */
    public void cacheVasTemplate(String key, String value) {
        synchronized (lock) {
            //缓存vas业务模板
            List<String> list = new ArrayList<>();
            // The accepted key list is rebuilt on each call; only these six template keys pass.
            list.add(valueAddVipTwoHoursTemplates);
            list.add(valueAddAirTemplates);
            list.add(valueAddNormalTemplates);
            list.add(valueAddHongkongTemplates);
            list.add(valueAddMacaoTemplates);
            list.add(valueAddSupplementTemplates);
            if (!list.contains(key)) {
                return;
            }

            // Since the refresh has just cleared this map, empty data leaves the key absent.
            // getVasConfig then reads SPUtil, finds empty data and returns null.
            if (!TextUtils.isEmpty(value)) {
                vasConfigJson.put(key, value);
            }
        }
    }


}
