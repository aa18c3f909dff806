package com.velmetia.scanservice.util;

/**
 * Constants of the scan service.
 */
public class Constants {
    /** Status the Alipay SDK reports for a paid order. */
    public static final int PAY_SDK_SUCCESS = 9000;
}
