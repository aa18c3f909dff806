/*
 * Groups the string keys used to look up global configuration into four nested interfaces:
 * ConfigKey for configuration entries, SwitchKey for switches, AppSystemKey for app system rules
 * and BillRuleKey for bill-number rules. All members are implicitly public static final
 * compile-time constants, so the compiler copies their values into every class that uses them, and
 * changing a value here requires those classes to be recompiled. Constant names and their string
 * values often differ, so a stored key should be searched for by its value.
 */
package com.brivitro.base.moduleexport.dto;

/**
 * 功能描述 : 全局配置所用的KEY值
 */
public interface ConfigureCode {

    //配置表相关的Key
    interface ConfigKey {
        /**
         * Unlike most entries in this group, this value and the next are bare words without the
         * _client_config suffix.
         */
        String KEY_ARRIVE_DELIVERY_CLASSES_CONFIG = "classes";
        String KEY_ARRIVE_DELIVERY_GOODS_CONFIG = "goods";
        //支持的字符规则
        String KEY_SUPPORT_CHARACTER_SET = "supportCharacterRules_client_config";

        /**
         * 价格查询支持的类型
         */
        String KEY_PRICE_QUERY_SUPPORT_TYPE_CLIENT_CONFIG = "price_query_support_type_client_config";

        /**
         * 问题件特殊UI样式配置
         */
        String KEY_PROBLEM_SPECIAL_UI_CLIENT_CONFIG = "problem_special_ui_client_config";

        /**
         * 手机号OCR初始化策略
         */
        String KEY_PHONE_OCR_INIT_CONFIG = "phone_ocr_init_strategy_client_config";

        /**
         * 菜鸟初始化策略
         */
        String KEY_MILAVAN_INIT_CONFIG = "milavan_init_strategy_client_config";

        /**
         * This value also lacks the _client_config suffix. It is one of several two-hour keys
         * spread over ConfigKey and SwitchKey, alongside KEY_PICKUP_TWO_HOURS,
         * KEY_TWO_HOURS_TEMPLATES and KEY_TWOHOUR_NOTALLOW_EDIT_SENDER_AND_RECEIVER.
         */
        String KEY_TWO_HOUR_EXPRESS_PERIOD = "two_hours_express_period";

        /**
         * 扫码增值服务模板配置
         */
        String KEY_SCAN_VAS_TEMPLATE_CLIENT_CONFIG = "scan_vas_template_client_config";


        /**
         * 派件列表查询配置
         */
        String KEY_DISP_LIST_QUREY_CLIENT_CONFIG = "disp_list_qurey_client_config";

        /**
         * 录单业务提醒配置
         */
        String KEY_RECORD_BUSINESS_REMINDER_CLIENT_CONFIG = "record_business_reminder_client_config";

        /**
         * 最大输入值(运费、重量)配置
         */
        String KEY_MAX_FREIGHT_CONFIG = "max_input_value_client_config";

        /**
         * 体积重量系数
         */
        String KEY_VOLUME_WEIGHT_CONFIG = "volume_weight_factor_client_config";

        /**
         * 手机号规则
         */
        String KEY_PHONE_NUMBER_RULE = "ztt_mobile_rules_client_config";


        /**
         * The value is the constant name lowercased without the KEY_ prefix, the pattern most
         * ConfigKey entries follow. KEY_MAX_FREIGHT_CONFIG (max_input_value_client_config) and
         * KEY_PHONE_NUMBER_RULE (ztt_mobile_rules_client_config) are exceptions.
         */
        String KEY_CLOCK_IN_CAMERA_OUT_SIZE_CLIENT_CONFIG = "clock_in_camera_out_size_client_config";

        /**
         * 宝盒软件的下载地址
         */
        String KEY_BAOHE_DOWNLOAD_URL_CLIENT_CONFIG = "baohe_download_url_client_config";

        /**
         * 控制网页文件访问权限
         * */
        String KEY_WEBVIEW_FILE_ACCESS_CLIENT_CONFIG = "webview_file_access_client_config";

        /**
         * 工服打卡时间配置
         */
        String KEY_WORK_CLOTHES_CLOCK_TIME_CLIENT_CONFIG = "work_clothes_clock_time_client_config";

        /**
         * 自动发送短信文本配置
         */
        String AUTO_SEND_MSG_TEXT_CLIENT_CONFIG = "auto_send_msg_text_client_config";

        /**
         * 短信图标配置
         */
        String KEY_SMS_ICON_CLIENT_CONFIG = "sms_icon_client_config";

        /**
         * 一页二维码地址配置
         */
        String ONE_PAGE_QR_URL_CLIENT_CONFIG = "one_page_qr_url_client_config";

        /**
         * Pairs with ONE_PAGE_QR_URL_CLIENT_CONFIG above; both constant names omit the KEY_
         * prefix, but their values keep the usual _client_config suffix.
         */
        String ONE_PAGE_QR_HIT_CLIENT_CONFIG = "one_page_qr_hit_client_config";

        /**
         * VOIP逃生策略配置
         */
        String KEY_VOIP_ESCAPE_STRATEGY_CLIENT_CONFIG = "voip_escape_strategy_client_config";

        /**
         * ZGP强制升级剩余时间
         */
        String KEY_ZGP_MUST_UPGRADE_LEFT_TIME = "zgp_must_upgrade_left_time_client_config";

        /**
         * H5播放视频配置
         */
        String KEY_H5_VIDEO_SUPPORT_CLIENT_CONFIG = "zzt_android_h5_video_support_client_config";

        /**
         * 录单产品类型配置
         */
        String LUDAN_PRODUCT_TYPE_CLIENT_CONFIG = "ludan_product_type_client_config";

        /**
         * 上传Logan间隔时间
         */
        String KEY_LOGAN_UPLOAD_INTERVALTIME_CLIENT_CONFIG = "key_logan_upload_intervaltime_client_config";
        /**
         * 地址分组类型配置
         */
        String ADDRESS_GROUP_TYPE_CLIENT_CONFIG = "address_group_type_client_config";

        /**
         * 员工验货类型配置
         */
        String EMP_GOODS_INSPECTION_TYPE_CLIENT_CONFIG = "emp_goods_inspection_type_client_config";

        /**
         * VoLTE呼叫间隔配置
         */
        String VOLTE_INTERVAL_ANDROID_CLIENT_CONFIG = "volte_interval_android_client_config";

        /**
         * 面单分享配置
         */
        String KEY_FACE_SHEET_SHARE_CLIENT_CONFIG = "face_sheet_share_client_config";

        /**
         * The value mixes upper and lower case (twoHours, senderAndReceive, notSupport), unlike
         * the all-lowercase keys around it, so it must be copied exactly rather than rebuilt from
         * the constant name.
         */
        String KEY_TWOHOUR_NOTALLOW_EDIT_SENDER_AND_RECEIVER = "edit_twoHours_senderAndReceive_notSupport_type_client_config";
    }

    //配置表相关的开关
    interface SwitchKey {
        // [RN预加载] 动态配置开关
        String RN_PRELOAD_CLIENT_SWITCH = "rn_preload_client_switch";
        //气象预报
        String WEATHER_FORCAST_CLIENT_SWITCH = "weather_forcast_client_switch";
        //订单异常开关
        String ABNORMAL_OR_REJECT_CLIENT_SWITCH = "abnormal_or_reject_client_switch";

        String INTELL_CALL_PROBLEM_CLIENT_SWITCH = "intell_call_problem_client_switch";
        //工服打卡开关
        String CLOCK_IN_SWITCH = "clock_in_client_switch";

        String GPS_CLIENT_SWITCH = "gps_client_switch";

        String SPRING_FESTIVAL_SERVICE_CLIENT_SWITCH = "spring_festival_service_client_switch";

        //首页发现开关
        String HOME_DISCOVER_CLIENT_SWITCH = "discover_config_client_switch";

        //地图签到开关
        String KEY_MAP_SIGN = "sign_map_client_switch";

        //首页滚动条展示开关
        String HOME_SCROLL_BAR_CLIENT_SWITCH = "index_scroll_bar_client_switch";

        //新员工答题开关
        String KEY_NEW_EMPLOYEE_ANSWERS = "new_employee_switch";

        //Logan日志开关
        String LOGAN_ENABLE_CLIENT_SWITCH = "logan_enable_client_switch";

        /**
         * This key and the two hybrid keys below map to three distinct values:
         * hybrid_client_switch, hybridv518_client_switch and hybrid_answer_client_switch.
         */
        String KEY_SWITCH_ON_HYBRID = "hybrid_client_switch";

        String KEY_SWITCH_ON_HYBRID_518 = "hybridv518_client_switch";

        String KEY_SWITCH_ON_HYBRID_ANSWER = "hybrid_answer_client_switch";

        /**
         * 疫情防控开关
         */
        String EPIDEMIC_SITUATION_CLIENT_SWITCH = "epidemic_situation_client_switch";

        /**
         * The value shares nothing with the constant name and lacks the _client_switch suffix, so
         * it cannot be found by searching for the name.
         */
        String KEY_CATCH_CALL_RECORD = "diallocal_record_sendmq";

        /**
         * The value carries an optimize_scanner_ prefix that the constant name leaves out.
         */
        String CHECK_CREATETIME_CLIENT_SWITCH = "optimize_scanner_createtime_client_switch";

        //人脸核验
        String KEY_FACE_VERIFY_SWITCH = "face_verify_switch";
        /**
         * This value and the one for KEY_FACE_VERIFY_SWITCH end in _switch without the client_
         * part used by most switches here.
         */
        String KEY_PERSON_REAL_SWITCH = "person_real_switch";

        /**
         * Although it sits among the switches, this value ends in _province rather than _switch,
         * as does the value of KEY_PICKUP_TWO_HOURS below.
         */
        String KEY_REAL_CHECK_PROVINCE = "real_check_province";

        /**
         * 揽件记录数量展示开关
         */
        String KEY_COLLECT_EXPRESS_RECORD_COUNT_CLIENT_SWITCH = "collect_express_record_count_client_switch";

        /**
         * 批量录单开关
         */
        String KEY_BATCH_RECORD_SWITCH = "batch_record_client_switch";

        /**
         * 网上支付退款开关客户端
         */
        String ONLINE_PAYMENT_REFUND_CLIENT_SWITCH = "online_payment_refund_client_switch";

        /**
         * K1扫码枪开关
         */
        String K1_SCAN_GUN_SWITCH = "k1_scan_gun_client_switch";

        /**
         * 两小时件取件省份
         */
        String KEY_PICKUP_TWO_HOURS = "valueAdd_vip_two_hours_province";

        String ANY_DOOR_CLIENT_SWITCH = "any_door_client_switch";

        String REAL_NAME_LIMIT_CLIENT_SWITCH = "real_name_limit_client_switch";

        /**
         * From here to the end of SwitchKey, entries are sorted alphabetically by constant name.
         */
        String BILLCODE_SCAN_PRE_CHECK_CLIENT_SWITCH = "billcode_scan_pre_check_client_switch";
        String CHECK_DELIVERY_CLIENT_SWITCH = "check_delivery_client_switch";
        String COMPLAINT_ENTRANCE_CLIENT_SWITCH = "complaint_entrance_client_switch";
        String COURIER_GROW_CLIENT_SWITCH = "courier_grow_client_switch";
        /**
         * The constant name speaks of a delivery-together reminder, while the value is
         * billCode_scan_commonDispatch_client_switch, whose camel-case parts must be kept exactly.
         */
        String DELIVERY_TOGETHER_VAS_REMIND_SWITCH = "billCode_scan_commonDispatch_client_switch";
        String DESKTOP_CONVENIENT_CLIENT_SWITCH = "desktop_convenient_client_switch";
        String GET_ONLINE_USER_FROM_SP_CLIENT_SWITCH = "get_online_user_from_sp_client_switch";
        String GOODSPIC_SHOW_CLIENT_SWITCH = "goodsPic_show_client_switch";
        String GOODSVALUE_SHOW_CLIENT_SWITCH = "goodsValue_show_client_switch";
        String HANGZHOU_CONVERT_COUNTRY_CLIENT_SWITCH = "hangzhou_convert_country_client_switch";
        String HOME_ROUTE_CLIENT_SWITCH = "home_route_client_switch";
        String KEY_ADDRESS_AGREGATE_CLIENT_SWITCH = "address_agregate_client_switch";
        /**
         * These valueAdd template keys have no _client_switch suffix: air, hongkong, macao,
         * normal, supplement, vip_two_hours and supermarket_order. The batch_record, market_order
         * and record_mul template keys do have the suffix.
         */
        String KEY_AIR_TEMPLATES = "valueAdd_air_templates";
        String KEY_BATCH_RECORD_TEMPLATES = "valueAdd_batch_record_templates_client_switch";
        String KEY_H5_WALLET = "purse_h5_switch";
        String KEY_HONGKONG_TEMPLATES = "valueAdd_hongkong_templates";
        String KEY_INTERCEPTOR_MANDATORY_DISPATCH = "interceptor_mandatory_dispatch";
        String KEY_MACAO_TEMPLATES = "valueAdd_macao_templates";
        String KEY_MARKET_ORDER_TEMPLATES_CLIENT_SWITCH = "valueAdd_market_order_templates_client_switch";
        String KEY_NORMAL_TEMPLATES = "valueAdd_normal_templates";
        String KEY_PICKUP_PRE_LOAD = "pickup_pre_load";
        String KEY_PROBLEM_UPLOAD_CHECK = "problem_upload_check";
        String KEY_RECORD_MUL_TEMPLATES_CLIENT_SWITCH = "valueAdd_record_mul_templates_client_switch";
        /**
         * The value dispatch_upload_city differs from the constant name. Like
         * interceptor_mandatory_dispatch, pickup_pre_load and problem_upload_check, it has no
         * _switch suffix.
         */
        String KEY_SCAN_TAKE_PHOTO_UPLOAD = "dispatch_upload_city";
        String KEY_SENDWECHAT_MESSAGE_CLIENT_SWITCH = "sendWeChatMessage_client_switch";
        String KEY_STARTPRIVACYSHEET_CLIENT_SWITCH = "startPrivacySheet_client_switch";
        /**
         * This key maps to private_order_default_client_switch, which is unrelated to its name. It
         * sits next to KEY_STARTPRIVACYSHEET_CLIENT_SWITCH, which maps to
         * startPrivacySheet_client_switch.
         */
        String KEY_STARUNION_PRIVACYSHEET_SWITCH = "private_order_default_client_switch";
        String KEY_SUPPLEMENT_TEMPLATES = "valueAdd_supplement_templates";
        String KEY_TWO_HOURS_TEMPLATES = "valueAdd_vip_two_hours_templates";
        String MQTT_ZPUSH_CHECK_CLIENT_SWITCH = "mqtt_zpush_check_client_switch";
        /**
         * The value change_WKWebview_client_switch shares no word with the constant name.
         */
        String OPEN_WITH_XWEBMANAGER_SWITCH = "change_WKWebview_client_switch";
        /**
         * The value same_rec_sign_client_switch differs from the constant name;
         * QUERY_RECORD_ORDER_COST_CLIENT_SWITCH below likewise maps to
         * recordorder_cost_client_switch.
         */
        String QUERY_IDENTICAL_RECEIVER_SWITCH = "same_rec_sign_client_switch";
        String QUERY_RECORD_ORDER_COST_CLIENT_SWITCH = "recordorder_cost_client_switch";
        String RECEIVER_SCAN_INTRA_CITY_HIT_CLIENT_SWITCH = "receiver_scan_intra_city_hit_client_switch";
        String RECORD_GOODS_PICTURE_REQUIRED_CLIENT_SWITCH = "record_goods_picture_required_client_switch";
        String RECORD_INVOICE_CLIENT_SWITCH = "record_invoice_client_switch";
        String RECYCLE_BAGS_CLIENT_SWITCH = "recycle_bags_client_switch";
        /**
         * The value adds an unprocessed_operation_ prefix and ends in _switch without client_.
         */
        String SORT_BY_DISTANCE_SWITCH = "unprocessed_operation_sort_by_distance_switch";
        String VALUEADD_SUPERMARKET_ORDER_TEMPLATES = "valueAdd_supermarket_order_templates";
        String VIRTUAL_ACCOUNT_GRAY_CLIENT_SWITCH = "virtual_account_gray_client_switch";
        String WAYBILL_ENTRY_RECORD_WARNING_CLIENT_SWITCH = "waybill_entry_record_warning_client_switch";
        String ZGP_UPGRADE_SILENT_CLIENT_SWITCH = "zgp_upgrade_silent_client_switch";
        String ZMAS_CLIENT_SWITCH = "zmas_buried_point_client_switch";
        String ZZT_RED_PACKET_CLIENT_SWITCH = "zzt_red_packet_client_switch";
    }

    /**
     * Every value in this group is upper case with underscores. Some values differ from their
     * names: H5_CACHE_CONFIG maps to H5_DEPLOY_VERSION. MOBILE_RULE is a separate key from
     * ConfigKey.KEY_PHONE_NUMBER_RULE.
     */
    interface AppSystemKey {
        /**
         * Both GIS values end in TIMES (GIS_UPLOAD_TIMES and GIS_LOCATION_TIMES), so only the
         * constant names tell the interval key from the switch key.
         */
        String GIS_LOCATION_UPLOAD_INTERVAL_TIME = "GIS_UPLOAD_TIMES";
        String GIS_LOCATION_UPLOAD_SWITCH = "GIS_LOCATION_TIMES";

        /**
         * 网络电话号码的正则规则
         */
        String KEY_NETWORK_PHONE_REGULAR = "NETWORKPHONE_REGULAR";

        /**
         * 打印机的规则
         */
        String PRINTER_RULE = "PRINT_RULE";

        /**
         * 转单原因类型
         */
        String TRANSFER_ORDER_REASON_RULE = "TRANS_ORDER_CAUSE_TYPE";
        /**
         * 第三方分拣码规则
         */
        String THIRD_SORT_CODE_RULE = "THIRD_SORT_CODE";
        //联系电话的规则
        String CONTACT_PHONE_RULE = "CONTACT_RULE";
        //手机号规则
        String MOBILE_RULE = "MOBILE_RULE";
        //身份证规则
        String ID_CARD_RULE = "IDCARD_RULE";

        //H5缓存控制字段
        String H5_CACHE_CONFIG = "H5_DEPLOY_VERSION";

        String KEY_CN_AI_CALL_PROMPT = "CN_AI_CALL_PROMPT";
        /**
         * This value ends in SWITCH even though it sits in AppSystemKey rather than SwitchKey.
         */
        String KEY_USER_OPERATE_SWITCH = "USER_OPERATE_SWITCH";

    }

    //单号规则相关的Key
    interface BillRuleKey {
        //国际单有关验证
        String RULE_INTL_BILL = "intlBillRule";
    }
}
