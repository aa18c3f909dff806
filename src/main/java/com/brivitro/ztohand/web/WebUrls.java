package com.brivitro.ztohand.web;

import com.brivitro.ztohand.app.AppConfig;

/**
 * 内置 H5 页面地址，都在 {@link AppConfig#getBaseUrl()} 之下（调用方在后面拼查询参数或编号）
 */
public final class WebUrls {

    private static final String H5 = AppConfig.getInstance().getBaseUrl();

    private WebUrls() {
    }

    // 查询
    public static final String EXPRESS_QUERY_URL = H5 + "query/express.html?billCode=";
    public static final String TRACE_QUERY_URL = H5 + "query/trace.html?billCode=";
    public static final String ORIGIN_MANAGER = H5 + "origin/index.html";
    public static final String ORIGIN_MANAGER_URL = ORIGIN_MANAGER;
    public static final String CONTRABAND_INQUIRY = H5 + "contraband/index.html";
    public static final String PRICE_TABLE_ENTRY = H5 + "price/entry.html";
    public static final String PRICE_TABLE = H5 + "price/table.html?empCode=";
    public static final String PRICE_QUOTE_URL = H5 + "price/quote.html?areaType=";
    public static final String PREMIUM_TABLE_URL = H5 + "price/premium.html";
    public static final String SERVICE_POINTS = H5 + "service/points.html";

    // 消息
    public static final String MESSAGE_CENTER = H5 + "message/index.html";
    public static final String MESSAGE_DETAIL_URL = H5 + "message/detail.html?id=";
    public static final String CONTENT_BASE_URL = H5 + "message/content.html?id=";
    public static final String PROBLEM_MESSAGE_URL = H5 + "message/problem.html";
    public static final String PROBLEM_PARCEL_URL = PROBLEM_MESSAGE_URL;
    public static final String QUESTION_DETAIL = PROBLEM_MESSAGE_URL;
    public static final String SYSTEM_MESSAGE_URL = H5 + "message/system.html";
    public static final String NOTICE_DETAIL = H5 + "message/notice.html";
    public static final String TYPE_6_DETAIL = H5 + "message/type6.html";
    public static final String CONTACT_DETAIL_URL = H5 + "message/dialogue.html?taskId=";

    // 工单
    public static final String TICKET_TASK = H5 + "ticket/index.html";
    public static final String TICKET_TASK_URL = TICKET_TASK;
    public static final String TICKET_CALLED = H5 + "ticket/called.html";

    // 派件、揽件
    public static final String INTELLIGENT_DISPATCH = H5 + "dispatch/assistant.html";
    public static final String AGENT_NO_LEAVE_URL = H5 + "dispatch/noLeave.html";
    public static final String OVERDUE_OUTBOUND_URL = AGENT_NO_LEAVE_URL;
    public static final String SIGN_DETAIL_URL = H5 + "dispatch/sign.html?billCode=";
    public static final String SIGN_NAME = H5 + "dispatch/signName.html";
    public static final String UNSIGNED_RECORD = H5 + "dispatch/unsigned.html";
    public static final String UPLOADED_RECORD = H5 + "dispatch/uploaded.html";
    public static final String PICKUP_HISTORY_URL = H5 + "pickup/history.html";
    public static final String PRINT_RECORD_URL = H5 + "pickup/printRecord.html?billCode=";
    public static final String INTL_PRINT_URL = H5 + "pickup/international.html";
    public static final String COUPON = H5 + "coupon/index.html";
    public static final String COUPON_WRITE_OFF = H5 + "coupon/writeOff.html";
    public static final String WECHAT_PRINT = H5 + "print/wechat.html";
    public static final String ELECTRONIC_BILL_URL = H5 + "print/electronicBill.html";
    public static final String ELECTRONIC_WAYBILL_URL = ELECTRONIC_BILL_URL;
    public static final String ELECTRON_ORDER_URL = ELECTRONIC_BILL_URL;
    public static final String LITTLE_BLUE = H5 + "print/littleBlue.html";

    // 客户
    public static final String PRO_CUSTOMER_URL = H5 + "customer/protocol.html";
    public static final String AGREEMENT_CUSTOMER_URL = PRO_CUSTOMER_URL;
    public static final String SAFE_PHONE_ABOUT = H5 + "safephone/about.html";
    public static final String SAFE_PHONE_QUESTION_URL = H5 + "safephone/question.html";

    // 短信
    public static final String SETTINGS = H5 + "sms/settings.html";
    public static final String SMS_RECEIPT_URL = H5 + "sms/receipt.html";
    public static final String SMS_QUOTA_URL = SMS_RECEIPT_URL;

    // 钱包、账单
    public static final String RECEIPT_DETAIL = H5 + "wallet/receipt.html?transCode=";
    public static final String RECEIPT_DETAIL_URL = RECEIPT_DETAIL;
    public static final String WITHDRAW_RULES = H5 + "wallet/withdrawRule.html";
    public static final String WITHDRAW_RULE_URL = WITHDRAW_RULES;
    public static final String COLLECTION_RECORD_URL = H5 + "wallet/collection.html";
    public static final String PAYMENT_RECORD_URL = COLLECTION_RECORD_URL;
    public static final String COURIER_BILLS_URL = H5 + "wallet/bills.html";
    public static final String TRANSFER_FEE_URL = H5 + "wallet/transferFee.html";
    public static final String DELIVERY_COST_URL = H5 + "wallet/deliveryCost.html";
    public static final String COLLECT_PAY_URL = H5 + "wallet/collectPay.html";
    public static final String ADVANCE_PAY_URL = H5 + "wallet/advancePay.html";
    public static final String AUTO_DEBIT = H5 + "wallet/autoDebit.html";
    public static final String AUTO_DEBIT_SETTING = H5 + "wallet/autoDebitSetting.html";
    public static final String REFRESH_1101_URL = H5 + "wallet/";

    // 我的
    public static final String Achievements_statistical_URL = H5 + "mine/achievements.html";
    public static final String DEVICE_BORROW_URL = H5 + "mine/deviceBorrow.html";
    public static final String MILAVAN_STAR_URL = H5 + "mine/star.html";
    public static final String FEEDBACK_URL = H5 + "mine/feedback.html";
    public static final String BUSINESS_CARD_URL = H5 + "mine/businessCard.html";
    public static final String REFRESH_1502_URL = H5 + "mine/";
    public static final String RETURN_KEY_URL = H5 + "mine/answer";

    // 账号
    public static final String REGISTER_URL = H5 + "account/register.html?account=";
}
