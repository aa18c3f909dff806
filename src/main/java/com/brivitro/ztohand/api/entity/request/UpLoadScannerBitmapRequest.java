package com.brivitro.ztohand.api.entity.request;

/**
 * UPLOAD_WITH_URL_ANDSAVE_TOKUAIJIAN 的请求；没有调用方设置字段
 */
public class UpLoadScannerBitmapRequest {
}
