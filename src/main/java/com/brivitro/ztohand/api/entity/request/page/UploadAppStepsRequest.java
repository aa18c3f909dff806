package com.brivitro.ztohand.api.entity.request.page;

/**
 * UPLOAD_APP_REAL_STEPS 的请求；没有调用方设置字段
 */
public class UploadAppStepsRequest {
}
