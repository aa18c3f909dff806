package com.brivitro.iamaccount;

/**
 * IAM 接口的统一响应：error_code 为空表示成功，data 为内容
 */
public class HttpResponse<T> {
    public String error_code;
    public String error_message;
    public T data;
}
