package com.milavan.sdk.common.constants;

/**
 * Gateway methods and parameter names shared by the SDK's lists.
 */
public class KeyConstant {
    /** The SMS notifications of one send record. */
    public static final String OPERATION_SMS_NOTIFICATION_LIST = "milavan.yima.sms.notification.list";
    public static final String PARAM_SENDRECORD_ID = "request_id";
}
