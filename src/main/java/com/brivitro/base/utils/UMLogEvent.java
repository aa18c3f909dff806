/*
 * Holds the Umeng analytics id strings used across the app and a thin static layer over
 * MobclickAgent that sends them. Every sending method reaches MobclickAgent through
 * BaseApp.getInstance(), so the application instance has to exist before any event is sent. The
 * mutable static EMP_CODE is shared state that several overloads read at send time. It starts as
 * an empty string, so events sent before some caller assigns it carry an empty employee code.
 * onResume and onPause wrap page start and end tracking for fragments, and a start and its end are
 * matched only by the name they pass.
 */
package com.brivitro.base.utils;

import android.os.Build;
import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.brivitro.base.app.BaseApp;
import com.brivitro.base.app.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Description: UM的埋点事件
 */

public class UMLogEvent {
    /**
     * 员工代码
     */
    public static String EMP_CODE = "";

    /*----------------------------------首页-------------------------------------*/
    /**
     * 进入广告
     */
    public static final String EVENT_MAIN_CLICKIN_AD = "进入广告";
    /**
     * 关闭广告
     */
    public static final String EVENT_MAIN_CLOSE_AD = "关闭广告";
    /**
     * 开展业务
     */
    public static final String EVENT_OPEN_OPERATE = "click_open_button";

    /**
     * 首页操作按钮
     */
    public static final String CLICK_HOMEPAGE_OPERATION_BUTTON = "click_homepage_operation_button";
    /*-------------------------------------------------------------------------------*/

    /*----------------------------------扫描-------------------------------------------*/

    /**
     * 单扫
     */
    public static final String EVENT_SINGLESCAN = "click_single_scan";
    /**
     * 把枪手输
     */
    public static final String EVENT_PDASCAN = "click_pda_scan";
    /**
     * 批扫
     */
    public static final String EVENT_MULTISCAN = "click_multi_scan";
    /**
     * 声纹快捷
     */
    public static final String EVENT_SPEECH_SHORTCUT = "Speech_shortcut";
    /**
     * 三码扫描
     */
    public static final String EVENT_THREE_CODE_SCAN = "click_three_code_scan";

    /**
     * 单扫
     */
    public static final String EVENT_SINGLE_SCAN = "EVENT_SINGLE_SCAN";

    /**
     * 在离线批扫
     */
    public static final String EVENT_BATCH_SCAN = "EVENT_BATCH_SCAN";

    /**
     * 扫描
     */
    public static final String CLICK_SCAN = "click_scan";

    /**
     * 在离线批量签收
     */
    public static final String EVENT_BATCH_SIGN_OPEN = "OpenBatchSign";

    /**
     * 在离线重打印
     */
    public static final String EVENT_REPRINT = "yuandan_reprint";

    /**
     * 再打一单
     */
    public static final String EVENT_PRINT_ONCE_AGAIN = "zaidayidan";

    /**
     * 在离线录入
     */
    public static final String EVENT_BATCH_SIGN = "BatchSign";

    /**
     * 在离线问题件批量上传需要事件特殊处理
     */
    public static final String EVENT_BATCH_PROBLEM = "BatchProblem";

    /**
     * 在离线扫描运单码等数据失败
     */
    public static final String EVENT_DAO_PAI__UPLOAD_FAILE = "DAO_PAI__UPLOAD_FAILE";

    /**
     * 在离线扫描运单码等数据成功
     */
    public static final String EVENT_DAO_PAI_UPLOAD_SUCCESS = "DAO_PAI__UPLOAD_SUCCESS";

    /**
     * 派件扫描提交成功
     */
    public static final String EVENT_DELIVERY_UPLOAD_SUCCESS = "EVENT_DELIVERY_UPLOAD_SUCCESS";
    /**
     * 派件扫描提交失败
     */
    public static final String EVENT_DELIVERY_UPLOAD_FAILE = "EVENT_DELIVERY_UPLOAD_FAILE";

    /**
     * 在离线揽件扫描批量数据失败
     */
    public static final String EVENT_BATCH_SIGN_UPLOAD_FAILE = "BATCH_SIGN_UPLOAD_FAILE";

    /**
     * 在离线揽件扫描批量数据成功
     */
    public static final String EVENT_BATCH_SIGN_UPLOAD_SUCCESS = "BATCH_SIGN_UPLOAD_SUCCESS";
    /**
     * 在离线打印扫描检测
     */
    public static final String EVENT_PRINT_TEMPLATE = "PRINT_TEMPLATE";
    /**
     * 在离线问题件批量上传成功
     */
    public static final String EVENT_PROBLEM_UPLOAD_SUCCESS = "PROBLEM_UPLOAD_SUCCESS";
    /**
     * 在离线问题件批量上传失败
     */
    public static final String EVENT_PROBLEM_UPLOAD_FAILE = "PROBLEM_UPLOAD_FAILE";

    /**
     * 在离线退件任务提交成功
     */
    public static final String EVENT_RETURN_UPLOAD_SUCCESS = "RETURN_UPLOAD_SUCCESS";
    /**
     * 在离线退件任务提交失败
     */
    public static final String EVENT_RETURN_UPLOAD_FAILE = "RETURN_UPLOAD_FAILE";

    /**
     * 在离线到件扫描提交成功
     */
    public static final String EVENT_RECEIVER_UPLOAD_SUCCESS = "RECEIVER_UPLOAD_SUCCESS";
    /**
     * 在离线到件扫描提交失败
     */
    public static final String EVENT_RECEIVER_UPLOAD_FAILE = "RECEIVER_UPLOAD_FAILE";

    /**
     * 在离线签收扫描提交成功
     */
    public static final String EVENT_SIGN_UPLOAD_SUCCESS = "SIGN_UPLOAD_SUCCESS";
    /**
     * 在离线签收扫描提交失败
     */
    public static final String EVENT_SIGN_UPLOAD_FAILE = "SIGN_UPLOAD_FAILE";

    /**
     * 在离线自动上传问题件扫描提交成功
     */
    public static final String EVENT_PROBLEM_UPLOAD = "problemUpload";

    /**
     * 在离线自动上传签收扫描提交成功
     */
    public static final String EVENT_SIGN_UPLOAD = "signUpload";

    /**
     * 手动上传批量数据提交
     */
    public static final String EVENT_DISPATCH_UPLOAD = "dispatchUpload";

    /**
     * 上传全部数据
     */
    public static final String EVENT_ALL_DATA_UPLOAD = "uploadAllData";

    /**
     * 派件任务
     */
    public static final String DELIVERY_TASK = "deliveryTask";
    /*------------------------------------------------------------------------------------*/

    /*-----------------------------------运单信息-----------------------------------------*/

    /**
     * 开单运单信息页按钮
     */
    public static final String CLICK_BILLCODE = "Click_billcode";

    /**
     * 扫描运单号
     */
    public static final String EVENT_SCAN_BILLCODE = "scan_billcode";

    /**
     * 运单信息页	寄件人按钮
     * 包括扫描和更换寄件人.
     */
    public static final String CLICK_SENDER = "Click_sender";

    /**
     * 运单信息页	收件人按钮
     * 包括扫描. 更换收件人.
     */
    public static final String CLICK_CONSIGNEE = "Click_Consignee";

    /**
     * 运单信息页	电子签名按钮
     */
    public static final String CLICK_UPLOAD_SIGN = "ele_sign_deal_upload_sign";
    /**
     * Ids from the electronic signature dialog next to CLICK_UPLOAD_SIGN. When one is passed as an
     * event id, the string value, not the constant name, is what reaches MobclickAgent, so
     * renaming a constant is harmless but editing its value changes the recorded id.
     */
    public static final String CLICK_CLEAR_SIGN = "ele_sign_deal_clear_sign";
    public static final String ENENT_SIGN_NOTREMIND = "ele_sign_not_remind";
    public static final String ENENT_SIGN_CONFIRM = "ele_sign_confirm";
    public static final String ENENT_SIGN_CANCEL = "ele_sign_cancel";

    /**
     * 完成,提交运单(打印面单)
     */
    public static final String CLICK_FINISH = "click_finish";

    /**
     * 添加签收人
     */
    public static final String CLICK_ADD_SIGNER = "click_add_signer";

    /**
     * 派件签收
     */
    public static final String CLICK_DELIVERY_SIGN = "click_delivery_sign";

    /*-----------------------------------揽件-----------------------------------------*/
    public static final String CLICK_PICKUP_COLLECT = "click_pickup_collect";
    /**
     * Ids from the pickup flow: printing and saving, the two goods-name choices, and the
     * pending-list day, filter and rank controls.
     */
    public static final String CLICK_PICKUP_PRINT = "click_pickup_print";
    public static final String CLICK_PICKUP_SAVE = "click_pickup_save";
    public static final String CLICK_PICKUP_CHOOSE_GOODSNAME_AND_SURE = "click_pickup_choose_goodsName_and_sure";
    public static final String CLICK_PICKUP_OTHER_GOODSNAME_AND_SURE = "click_pickup_other_goodsName_and_sure";
    public static final String CLICK_PICKUP_PENDING_DAY = "click_pickup_pending_day";
    public static final String CLICK_PICKUP_PENDING_FILTRATE = "click_pickup_pending_filtrate";
    public static final String CLICK_PICKUP_PENDING_RANK = "click_pickup_pending_rank";
    public static final String EVENT_CLICK_WITHHOLD = "click_pickup_withhold";
    /**
     * From here to the end of the pickup block the values no longer start with click_pickup_, so
     * searching by that value prefix alone misses these ids.
     */
    public static final String EVENT_SCATTERED_PRINTED_SORT_FILTER = "page_scattered_printed_sort_filter";
    public static final String EVENT_PREVIEW_PRINT = "preview_print";
    public static final String EVENT_PREVIEW_SAVE = "preview_save";
    public static final String EVENT_SALTMAN = "click_saltman";
    public static final String EVENT_CLICK_WRITEOFFCOUPON_BUTTON = "click_writeoffcoupon_button";
    public static final String EVENT_VAS_RESELECT_CLICK = "Vas_reselect_click";
    public static final String EVENT_VAS_SERVICE_CANCEL_CHOOSE = "Vas_service_cancel_choose";

    /*-----------------------------------赚钱-----------------------------------------*/
    /**
     * 赚钱按钮
     */
    public static final String EVENT_MAIN_TO_LEARN = "click_golearnButton";

    /*-----------------------------------问题登记-----------------------------------------*/
    public static final String EVENT_PENDING_HANDLE_SORT_FILTER = "page_pending_handle_sort_filter";

    /**
     * 问题登记页	选择班次
     */
    public static final String EVENT_CLASSES = "click_classes";

    /**
     * 问题登记页	货物名称
     */
    public static final String EVENT_GOODS = "click_goods";

    /**
     * 问题登记页	增加重量
     */
    public static final String EVENT_WEIGHT_TYPE = "click_weight_type";

    /**
     * 问题登记页	手动输入运单号
     */
    public static final String EVENT_HAND_INPUT = "click_hand_input";

    /**
     * 问题登记页	声音输入运单号
     */
    public static final String EVENT_VOICE_INPUT = "click_voice_input";

    /**
     * 问题登记页	提交
     */
    public static final String EVENT_PROBLEM = "Problem";

    /**
     * 问题登记页	添加问题件图片
     */
    public static final String EVENT_PROBLEM_PHOTO_ICON = "problem_photo_icon";
    /**
     * Choosing a picture after tapping the problem photo icon above has its own id, separate from
     * tapping the icon.
     */
    public static final String EVENT_PROBLEM_CHOOSE_PHOTO = "problem_choose_photo";

    /**
     * 问题登记页	已添加的问题件图片
     */
    public static final String EVENT_PROBLEM_PHOTO_EDIT = "problem_photo_edit";
    /**
     * Actions inside the editor for problem photos already added: add, delete, cancel and finish,
     * each with its own id under the problem_photo_edit_ prefix.
     */
    public static final String EVENT_PROBLEM_PHOTO_EDIT_ADD = "problem_photo_edit_add";
    public static final String EVENT_PROBLEM_PHOTO_EDIT_DELETE = "problem_photo_edit_delete";
    public static final String EVENT_PROBLEM_PHOTO_EDIT_CANCEL = "problem_photo_edit_cancel";
    public static final String EVENT_PROBLEM_PHOTO_EDIT_FINISH = "problem_photo_edit_finish";

    /**
     * 选择货品类型
     */
    public static final String EVENT_LUDAN_CHOOSE_GOODS = "ludan_choose_goods";

    /**
     * 其他货品类型
     */
    public static final String EVENT_LUDAN_OTHER_GOODS_ANDROID = "ludan_other_goods_android";

    /**
     * 月结按钮
     */
    public static final String EVENT_LUDAN_YUEJIE_ANDROID = "LuDan_Yuejie_Android";

    /**
     * 上传web文件失败
     */
    public static final String EVENT_UPLOAD_WEBFILE_ERROR = "event_uploadWebFile_error";

    /**
     * 问题登记列表页面编辑按钮
     */
    public static final String EVENT_PROBLEMREGISTER_SLIDEDELETE = "problemShipment_slideDelete";
    /**
     * 问题登记列表页面全删按钮
     */
    public static final String EVENT_PROBLEMREGISTER_ALLDELETE = "problemShipment_allDelete";

    /*-----------------------------------月结 金额统计-----------------------------------------*/
    /**
     * 月结 收件数量
     */
    public static final String EVENT_CLICK_STATIS_REC = "click_statis_rec";

    /**
     * 月结 签单返还
     */
    public static final String EVENT_CLICK_STATIS_DISPATCHSIGN = "click_statis_dispatchsign";

    /*---------------------------------------资产--------------------------------------------*/
    public static final String EVENT_CLICK_MONEYBAG = "click_moneybag";
    /**
     * Bill and withdraw ids under the same click_moneybag value prefix as EVENT_CLICK_MONEYBAG.
     */
    public static final String EVENT_CLICK_MONEYBAG_BILL = "click_moneybag_bill";
    public static final String EVENT_CLICK_MONEYBAG_WITHDRAW = "click_moneybag_withdraw";

    /*---------------------------------------增值服务--------------------------------------------*/

    /**
     * 更多
     */
    public static final String EVENT_CLICK_HOMEPAGE_MORE = "click_homepage_more";

    /**
     * 广告
     */
    public static final String EVENT_CLICK_AD_HOME = "click_ad_home";

    /**
     * 预付款
     */
    public static final String EVENT_CLICK_ADVPAYMENT = "click_advpayment";

    /**
     * 购买运单号
     */
    public static final String EVENT_CLICK_BUY_EXPRESSNUM = "click_buy_expressnum";

    /**
     * 购买短信
     */
    public static final String EVENT_CLICK_BUY_COMMUNICATION = "click_buy_communication";

    /*---------------------------------------消息管家--------------------------------------------*/

    public static final String EVENT_CLICK_MESSAGE_PRO = "click_message_pro";
    /**
     * Notice and system entries of the message section, alongside EVENT_CLICK_MESSAGE_PRO; all
     * values share the click_message_ prefix.
     */
    public static final String EVENT_CLICK_MESSAGE_NOTICE = "click_message_notice";
    public static final String EVENT_CLICK_MESSAGE_SYSTEM = "click_message_system";

    public static final String EVENT_CLICK_MESSAGE_TOP = "click_message_top";


    /**
     * These ids record failures and counts rather than user clicks: data update errors, local user
     * database errors, logouts caused by an empty user, token refresh errors, and syncRequestFail.
     */
    public static final String DATA_UPDATE_ERROR = "data_update_error";
    public static final String COUNT_DB_USER_ERROR = "count_db_user_error";
    public static final String COUNT_LOGOUT_BY_EMPTY_USER = "count_logout_by_empty_user";
    public static final String COUNT_REFRESH_TOKEN_ERROR = "count_refresh_token_error";
    public static final String SYNCREQUESTFAIL = "syncRequestFail";

    /**
     * 热修复成功
     */
    public static final String HOTFIX_SUCCESS = "hotFixSuccess";
    /**
     * 热修复失败
     */
    public static final String HOTFIX_FAIL = "hotFixFail";
    /**
     * 热修复版本
     */
    public static final String LABEL_HOTFIX_VERSION = "hotfix_version";
    /**
     * 热修复TinkerId
     */
    public static final String LABEL_HOTFIX_TINKERID = "hotfix_tinkerId";

    /**
     * 内网手机登陆日志记录
     */
    public static final String EVENT_ERROR_LOGOUT_READ_NUMBER_USER_NULL = "login_read_number_user_null";

    // ---------------------------------顶部banner---------------------------------------------

    /**
     * 消息
     */
    public static final String EVENT_CLICK_HOMEPAGE_MESSAGE = "click_homepage_message";
    /*----------------------------------试题管家 ------------------------------------------*/

    /**
     * 首页考试按钮入口
     */
    public static final String EVENT_TEST_ENTERANCE = "click_home_test_entrance";
    /**
     * 去看看弹窗确定
     */
    public static final String EVENT_TEST_CONFIRM = "click_test_dialog_confirm";
    /**
     * 去看看弹窗暂缓
     */
    public static final String EVENT_TEST_DEFER = "click_test_dialog_defer";
    /**
     * 答疑按钮
     */
    public static final String EVENT_TEST_WRONG_QUESTION = "click_find_wrong_question";

    /*----------------------------------首页搜索 ------------------------------------------*/
    public static final String EVENT_HOME_PAGE_SEARCH = "Home_page_search";

    /*----------------------------------粉丝互动------------------------------------------*/
    /**
     * 处理粉丝互动
     */
    public static final String EVENT_FAN_INTERACTION = "Deal_with_fan_interaction";
    /**
     * 粉丝待处理互动-未读/已读（0,1）
     */
    public static final String EVENT_FAN_INTERACTIVE_SELECTION = "Fan_interactive_send_page_selection_tem";
    /*----------------------------------登录页面首次加载事件 ------------------------------------------*/
    public static final String MAIN_INIT = "main_init";

    /*---------------------------------- 首页tab切换监听，判断哪些tab在首页不是高频使用 ------------------------------------------*/
    public static final String EVENT_ENTER = "enter";
    /**
     * Home tab switch ids. Their values mix letter case, such as "Delivery" and "RECEIVE", and are
     * sent exactly as written, so a report that filters by value has to match that case.
     */
    public static final String EVENT_DELIVERY = "Delivery";
    public static final String EVENT_RECEIVE = "RECEIVE";
    public static final String EVENT_TO_SEND = "ToSend";
    public static final String EVENT_RETURN = "Return";
    public static final String EVENT_MISS_ORDERINFO = "miss_orderinfo";
    public static final String EVENT_MISTAKE_BRANCH = "mistake_branch";

    /*----------------------------------页面停留时长统计 ------------------------------------------*/
    public static final String EVENT_DELIVERY_MULTISCAN = "派件批扫";
    /**
     * Dwell-time ids whose values are Chinese text naming each scan mode per workstation. The text
     * itself is the id string.
     */
    public static final String EVENT_DELIVERY_SINGLESCAN = "派件单扫";
    public static final String EVENT_DELIVERY_PDASCAN = "派件把枪手输";
    public static final String EVENT_TOSEND_PDASCAN = "到派把枪手输";
    public static final String EVENT_TOSEND_MULTISCAN = "到派批扫";
    public static final String EVENT_TOSEND_SINGLESCAN = "到派单扫";
    public static final String EVENT_SIGN_PDASCAN = "签收把枪手输";
    public static final String EVENT_SIGN_MULTISCAN = "签收批扫";
    public static final String EVENT_SIGN_SINGLESCAN = "签收单扫";
    public static final String EVENT_RECEIVE_MULTISCAN = "收件批扫";
    public static final String EVENT_RECEIVE_SINGLESCAN = "收件单扫";
    public static final String EVENT_MINE_ACCOUNTMANAGER = "账号切换";


    //web 统计
    public static final String EVENT_WEB_VIEW_DURATION = "load_h5_duration";
    /**
     * General H5 pages get separate ids for load time, success and error, plus a separate duration
     * id for hybrid pages.
     */
    public static final String EVENT_WEB_VIEW_SUCCESS = "load_h5_success";
    public static final String EVENT_WEB_VIEW_ERROR = "load_h5_error";
    public static final String EVENT_WEB_VIEW_HYBRID_DURATION = "load_hybrid_duration";

    /**
     * The answer pages get the same three-way split, kept apart from the general H5 ids above.
     */
    public static final String EVENT_WEB_VIEW_ANSWER_DURATION = "load_h5_answer_duration";
    public static final String EVENT_WEB_VIEW_ANSWER_SUCCESS = "load_h5_answer_success";
    public static final String EVENT_WEB_VIEW_ANSWER_ERROR = "load_h5_answer_error";


    /*-----------------------------------------进入系统方式------------------------------------------*/
    public static final String SMS_HOME_PAGE_SETTING_DEFAULT_STATE = "setting_default_state";

    /*----------------------------------------两小时 高铁------------------------------------------*/


    public static final String EVENT_TWO_HOUR_OPEN_EDIT_TIME_WINDOW = "two_hour_open_edit_time_dialog";//打开时间窗
    /**
     * Two-hour ids. Each trailing comment names its control, and every value starts with
     * two_hour_.
     */
    public static final String EVENT_TWO_HOUR_EDIT_TIME = "two_hour_edit_time";//编辑时间
    public static final String EVENT_TWO_HOUR_AUTO_OPEN_CODE_DIALOG = "two_hour_auto_open_code_dialog";//自动打开取件码赋值窗
    public static final String EVENT_TWO_HOUR_MANUAL_OPEN_CODE_DIALOG = "two_hour_manual_open_code_dialog";//手动打开取件码赋值窗
    public static final String EVENT_TWO_HOUR_INPUT_CODE = "two_hour_input_code";//输入取件码
    public static final String EVENT_TWO_HOUR_CLOSE_CODE = "two_hour_close_code";// 关闭取件码
    public static final String EVENT_TWO_HOUR_REMIND_PERMISSION = "two_hour_remind_permission";//获取相机权限弹框 稍后提醒
    public static final String EVENT_TWO_HOUR_REFUSE_PERMISSION = "two_hour_refuse_permission";//获取相机权限弹框 拒绝
    public static final String EVENT_TWO_HOUR_ALLOW_PERMISSION = "two_hour_allow_permission";//获取相机权限弹框 允许
    public static final String EVENT_TWO_HOUR_WEIGHT_ADD = "two_hour_weight_add";//重量 加号
    public static final String EVENT_TWO_HOUR_WEIGHT_CUT = "two_hour_weight_cut";//重量 减号
    public static final String EVENT_TWO_HOUR_FREIGHT_ADD = "two_hour_freight_add";//费用 加号
    public static final String EVENT_TWO_HOUR_FREIGHT_CUT = "two_hour_freight_cut";//费用 减号
    public static final String EVENT_TWO_HOUR_SENDERINFO_MODIFY = "two_hour_senderInfo_modify";//运单信息 寄件人信息修改
    public static final String EVENT_TWO_HOUR_RECEIVERINFO_MODIFY = "two_hour_receiverInfo_modify";//运单信息 收件人信息修改
    public static final String EVENT_TWO_HOUR_RECEIVERINFO_MODIFY_ADDRESS_ASR = "two_hour_receiverInfo_modify_address_ASR";//运单信息 收件人地址修改
    public static final String EVENT_TWO_HOUR_RECEIVERINFO_MODIFY_PHONE_ASR = "two_hour_receiverInfo_modify_phone_ASR";//运单信息 收件人手机修改

    public static final String PRINT_FORM = "printForm";

    /**
     * Online-user ids: which store the user was read from (shared preferences or database), a
     * success, and errors when reading, setting or saving data, plus a token update error.
     */
    public static final String UPDATE_TOKEN_ERROR = "update_token_error";
    public static final String GET_ONLINE_USER_FROM_SP = "get_online_user_from_sp";
    public static final String GET_ONLINE_USER_FROM_DB = "get_online_user_from_db";
    public static final String GET_ONLINE_USER_SUCESS = "get_online_user_sucess";
    public static final String ONLINE_USER_ERROR = "online_user_error";
    public static final String SET_ONLINE_USER_ERROR = "set_online_user_error";
    public static final String SAVE_DATA_ERROR = "save_data_error";

    /**
     * Built once when the class is initialised, from the device brand and model. The resulting id
     * therefore differs per model, in the form low_memory_device:BRAND-MODEL, and is not a
     * compile-time constant.
     */
    public static final String EVENT_LOW_MEMORY_DEVICE = "low_memory_device:" + android.os.Build.BRAND + "-" + android.os.Build.MODEL;
    /**
     * A format template rather than a finished label: the %d must be filled with an integer level,
     * for example through String.format, before use. The brand and model part is fixed at class
     * initialisation.
     */
    public static final String EVENT_TRIM_MEMORY_LEVEL_LABEL = android.os.Build.BRAND + "_" + android.os.Build.MODEL + "_level%d";
    public static final String EVENT_TRIM_MEMORY_LEVEL = "trim_memory_level";


    /**
     * 工具: 实刊二维码扫描
     */
    public static final String LABEL_ELESIGN_SCAN_DELETE_RECORD = "elesign_scan_delete_reocrd";
    /**
     * 工具: 实刊二维码扫描 闪光灯开启
     */
    public static final String LABEL_ELESIGN_SCAN_FLASH = "elesign_scan_flash";
    /**
     * 工具: 实刊二维码输入
     */
    public static final String LABEL_ELESIGN_SCAN_INPT_MANUAL = "elesign_scan_inpt_manual";
    /**
     * 工具: 实刊二维码扫描 扫描次数
     */
    public static final String LABEL_ELESIGN_SCAN_SCANTIME = "elesign_scan_scantime";
    /**
     * 工具: 电子签名 拍照上传 成功
     */
    public static final String LABEL_ELE_SIGN_PHOTO_SUCCESS = "ele_sign_photo_success";

    /**
     * 电子签名列表
     */
    public static final String LABEL_ELE_SIGN_DEAL_LIST_DELETE_RECORD = "ele_sign_deal_list_delete_record";
    /**
     * More electronic signature list ids: reloading a single record, taking the signing photo and
     * a wrong-message case. They share the ele_sign_deal_list_ value prefix with the delete id
     * above.
     */
    public static final String LABEL_ELE_SIGN_DEAL_LIST_RELOAD_ONE_RECORD = "ele_sign_deal_list_reload_one_record";
    public static final String LABEL_ELE_SIGN_DEAL_LIST_SIGN_PHTOTO = "ele_sign_deal_list_sign_photo";
    public static final String LABEL_ELE_SIGN_DEAL_LIST_WRONG_MSG = "ele_sign_deal_list_wrong_msg";

    /**
     * 选择收件人
     */
    public static final String RECEIVER_CHOOSE = "receiver_choose";
    /**
     * Receiver-choice ids. Every value shares the receiver_choose prefix except
     * LABEL_RECEIVER_CHOOSE, whose value is click_choose_receiver.
     */
    public static final String LABEL_RECEIVER_CHOOSE = "click_choose_receiver";
    public static final String LABEL_RECEIVER_CHOOSE_ADD = "receiver_choose_add";
    public static final String LABEL_RECEIVER_CHOOSE_DELETE = "receiver_choose_delete";
    public static final String LABEL_RECEIVER_CHOOSE_EDIT = "receiver_choose_edit";
    public static final String LABEL_RECEIVER_CHOOSE_RELOAD = "receiver_choose_reload";

    /**
     * 同一收件人
     */
    public static final String SAME_CONSIGNEE_1_OF_ELESIGN_PAGE = "same_consignee_1_of_elesign_page";
    /**
     * The electronic signature page and the sign page each have a numbered set running from 1 to
     * 5. The number is part of the id string, so each position is counted as its own event.
     */
    public static final String SAME_CONSIGNEE_2_OF_ELESIGN_PAGE = "same_consignee_2_of_elesign_page";
    public static final String SAME_CONSIGNEE_3_OF_ELESIGN_PAGE = "same_consignee_3_of_elesign_page";
    public static final String SAME_CONSIGNEE_4_OF_ELESIGN_PAGE = "same_consignee_4_of_elesign_page";
    public static final String SAME_CONSIGNEE_5_OF_ELESIGN_PAGE = "same_consignee_5_of_elesign_page";
    public static final String SAME_CONSIGNEE_1_OF_SIGN_PAGE = "same_consignee_1_of_sign_page";
    public static final String SAME_CONSIGNEE_2_OF_SIGN_PAGE = "same_consignee_2_of_sign_page";
    public static final String SAME_CONSIGNEE_3_OF_SIGN_PAGE = "same_consignee_3_of_sign_page";
    public static final String SAME_CONSIGNEE_4_OF_SIGN_PAGE = "same_consignee_4_of_sign_page";
    public static final String SAME_CONSIGNEE_5_OF_SIGN_PAGE = "same_consignee_5_of_sign_page";


    /*------------------------------发货打印标签---------------------*/
    public static final String PRINT_ERROR_MSG = "errorMsg";

    /*------------------------------退件打印---------------------*/
    public static final String REFUND_TAB = "refundThingTab";
    /**
     * Refund printing ids: the waiting-to-print list, fast printing, batch printing, and the
     * success and failure outcomes.
     */
    public static final String WAIT_PRINT_REFUND = "toPrintRefund";
    public static final String REFUND_FAST_PRINT = "refundFastPrint";
    public static final String REFUND_BATCH_PRINT = "refundBatchPrint";
    public static final String PRINT_REFUND_SUCCESS = "printRefundSuccess";
    public static final String PRINT_REFUND_FAIL = "printRefundFailure";


    /**
     * 扫描打印
     */
    public static final String SCAN_PRINT = "scanPrint";
    /**
     * Has its own id distinct from SCAN_PRINT, so the two actions are counted apart.
     */
    public static final String SCAN_PRINT_NOW = "scanPrintNow";
    /**
     * 打印拦截
     */
    public static final String SCAN_PRINT_INTERCEPTING = "scanPrintIntercepting";
    /**
     * 打印拦截成功
     */
    public static final String SCAN_PRINT_INTERCEPT_SUCCESS = "scanPrintInterceptSuccess";
    /**
     * 打印拦截失败
     */
    public static final String SCAN_PRINT_INTERCEPT_FAIL = "scanPrintInterceptFail";

    /**
     * 未撕单
     */
    public static final String UNRIPPED_UPLOADIMG = "unrippedUploadImg";

    /**
     * 未撕单图片创建失败
     */
    public static final String UNRIPPEDUPLOADIMG_IMG_CREATE_FAIL = "unrippedUploadImg_img_create_fail";

    /*********************************弹框日志**************************************/
    /**
     * 到件点击弹窗打印
     */
    public static final String EVENT_DELIVERY_DIALOG_PRINT = "deliveryDialogPrint";
    /**
     * 到件点击弹窗延迟
     */
    public static final String EVENT_DELIVERY_DIALOG_DELAY = "deliveryDialogDelay";

    /**
     * 到件点击弹窗延迟时间戳
     */
    public static final String EVENT_DELIVERY_INTERCEPTOR_DIALOG = "deliveryInterceptorDialog";

    /**
     * 到件岗提交强制派件
     */
    public static final String EVENT_DELIVERY_FORCED_DISPATCH = "deliveryForceDispatch";


    /**
     * 到派点击弹窗打印
     */
    public static final String EVENT_TOSEND_DIALOG_PRINT = "toSendDialogPrint";
    /**
     * 到派点击弹窗延迟
     */
    public static final String EVENT_TOSEND_DIALOG_DELAY = "toSendDialogDelay";
    /**
     * 到派点击弹窗延迟时间戳
     */
    public static final String EVENT_TOSEND_INTERCEPTOR_DIALOG = "toSendInterceptorDialog";
    /**
     * 到派岗提交强制派件
     */
    public static final String EVENT_TOSEND_FORCED_DISPATCH = "toSendForceDispatch";

    /**
     * 签收点击弹窗打印
     */
    public static final String EVENT_SIGN_DIALOG_PRINT = "signDialogPrint";
    /**
     * 签收点击弹窗签收
     */
    public static final String EVENT_SIGN_DIALOG_SIGN = "signDialogSign";

    /**
     * 签收点击弹窗延迟时间戳
     */
    public static final String EVENT_SIGN_INTERCEPTOR_DIALOG = "signInterceptorDialog";


    /**
     * Every member is static. An instance holds no state, so creating one has no effect on
     * tracking.
     */
    public UMLogEvent() {
    }

    /**
     * 公用的事件统计
     * 值为员工号
     *
     * @param value
     */
    public static void onEvent(String value) {
        // Despite its name, the single argument is the event id. It is forwarded as eventId, and
        // EMP_CODE becomes the label. For example, onEvent("click_scan") logs and sends event
        // click_scan labelled with the current employee code, which is an empty string if it was
        // never set.
        onEvent(value, EMP_CODE);
    }

    /**
     * Writes the employee code into the caller's map under "empCode" before sending, replacing any
     * entry already there. The map therefore must be mutable and non-null, and the caller sees the
     * added entry afterwards. onTwoStageEvent and onThreeStageEvent both end up here.
     */
    public static void onEvent(String eventId, Map<String, String> map) {
        map.put("empCode", EMP_CODE);
        MobclickAgent.onEvent(BaseApp.getInstance(), eventId, map);
    }

    /**
     * Unlike the overload above, the argument order is reversed and only the caller's keys
     * survive: each existing value is replaced by EMP_CODE, and no empCode key is added. For
     * example, {"page":"a","tab":"b"} is sent as {"page":EMP_CODE,"tab":EMP_CODE}.
     */
    public static void onEvent(Map<String, String> map, String eventId) {
        // put only targets keys already present, so the loop replaces values but never adds
        // entries while it walks the key set.
        for (String s : map.keySet())
            map.put(s, EMP_CODE);
        // The rewritten map is sent as is, and the caller's map stays changed afterwards.
        MobclickAgent.onEvent(BaseApp.getInstance(), eventId, map);
    }

    /**
     * 公用的事件统计
     *
     * @param value
     */
    public static void onEvent(String eventId, String value) {
        // Writes a debug log line tagged with the event id, then sends value as the event's single
        // label. Nothing here adds EMP_CODE unless the caller passed it as the value, which is
        // what onEvent(String) does.
        Log.d(eventId, value);
        MobclickAgent.onEvent(BaseApp.getInstance(), eventId, value);
    }

    /**
     * 两级key的埋点统计
     *
     * @param eventId
     * @param actionCode
     */
    public static void onTwoStageEvent(String eventId, String actionCode) {

        // Nothing is sent when StringUtil.isEmpty reports either argument empty. A missing action
        // code therefore drops the whole event rather than recording an empty ACTION_CODE.
        if (StringUtil.isEmpty(eventId) || StringUtil.isEmpty(actionCode)) {
            return;
        }
        // A fresh map is built on each call, so attributes never carry over between events.
        // onEvent(String, Map) writes empCode again with the same value. For example,
        // onTwoStageEvent("click_scan", "A1") sends {empCode: EMP_CODE, ACTION_CODE: "A1"}.
        Map<String, String> map = new HashMap<>();
        map.put("empCode", EMP_CODE);
        map.put("ACTION_CODE", actionCode);
        onEvent(eventId, map);
    }

    /**
     * 三级key的埋点统计
     *
     * @param eventId
     */
    public static void onThreeStageEvent(String eventId, String key, String value) {
        // All three strings must pass StringUtil.isEmpty as non-empty, otherwise the call returns
        // without sending anything.
        if (StringUtil.isEmpty(eventId) || StringUtil.isEmpty(key) || StringUtil.isEmpty(value)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The caller's pair goes in first and empCode after it, and the map overload writes
        // empCode once more. A key named "empCode" is therefore overwritten: ("x", "empCode",
        // "42") sends only {empCode: EMP_CODE}. Any other key, such as ("x", "tab", "2"), gives
        // {tab: "2", empCode: EMP_CODE}.
        map.put(key, value);
        map.put("empCode", EMP_CODE);
        onEvent(eventId, map);
    }

    /**
     * 记录模块/页面的停留时长
     *
     * @param duration
     */
    public static void onEventDuration(String eventId, double duration) {
        // The duration is taken as milliseconds and turned into seconds with two decimals, so 2500
        // gives "2.50" and 1234 gives "1.23". The default locale sets the decimal separator, so on
        // a device using a comma-decimal locale the same 2500 becomes "2,50", and that text is
        // what gets sent.
        String useTime = String.format(Locale.getDefault(), "%.2f", duration / 1000);
        // The toast shows the same formatted text with an "s" suffix. It is display only and does
        // not change what is sent.
        ToastUtil.toastInDebug(BaseApp.getInstance(), "加载时长：" + useTime + "s");
        // The seconds string is sent as the event's label, not as a numeric value, and no employee
        // code is attached on this path.
        MobclickAgent.onEvent(BaseApp.getInstance(), eventId, useTime);
    }

    /**
     * Duration of one kind (type) of an event, in milliseconds, sent as the event value with the
     * type as its "type" attribute.
     */
    public static void onEventDuration(String eventId, String type, long duration) {
        // The map holds only the type attribute. EMP_CODE is not added here or in onEventValue.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // The duration is clamped before the narrowing cast so that values above Integer.MAX_VALUE
        // do not wrap: 3000000000 ms becomes 2147483647, while 1500 stays 1500. Only the upper
        // bound is clamped.
        onEventValue(eventId, map, (int) Math.min(Integer.MAX_VALUE, duration));
    }

    /**
     * Passes straight to MobclickAgent.onEventValue, which sends value as the event's number
     * alongside the map attributes. The map is used as given, with no employee code added.
     */
    public static void onEventValue(String eventId, Map<String, String> map, int value) {
        MobclickAgent.onEventValue(BaseApp.getInstance(), eventId, map, value);
    }

    /**
     * Fragment可见时调用
     *
     * @param fragment 以类名作为页面名
     */
    public static void onResume(Fragment fragment) {
        // A null fragment is ignored. The page name is the fragment's simple class name, so two
        // fragment classes with the same simple name in different packages count as one page, and
        // an anonymous subclass yields an empty name.
        if (fragment != null)
            MobclickAgent.onPageStart(fragment.getClass().getSimpleName());
    }

    /**
     * Fragment不可见时调用
     *
     * @param fragment 以类名作为页面名
     */
    public static void onPause(Fragment fragment) {
        // Must receive a fragment of the same class as the matching onResume call, because the end
        // is paired with its start only through that simple class name.
        if (fragment != null)
            MobclickAgent.onPageEnd(fragment.getClass().getSimpleName());
    }


    /*-----------------------------------我的页面-----------------------------------------*/

    /** 我的页面：设备中心 */
    public static final String Click_deviceCenter = "Click_deviceCenter";
    /** 我的页面：星级 */
    public static final String Click_milavanStar = "Click_milavanStar";
    /** 我的页面：意见反馈 */
    public static final String Click_feedback = "Click_feedback";
}
