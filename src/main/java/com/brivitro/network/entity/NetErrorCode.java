package com.brivitro.network.entity;

/**
 * Client-side network error codes, all negative and distinct, -1 to -9.
 */
public interface NetErrorCode {
    //未知主机
    int UNKNOWN_HOST = -1;
    //其他错误
    int OTHER_FAILURE = -2;
    //响应错误
    int RESPONSE_FAILURE = -3;
    //json解析异常
    int JSON_PARSE = -4;
    //客户端连接错误
    int CONNECT = -5;
    //数据传输出错
    int SOCKET = -6;
    //数据传输超时
    int SOCKET_TIMEOUT = -7;
    //写入下载文件失败
    int RESPONSE_WRITE_FILE_ERROR = -8;
    //关闭IO流异常
    int CLOSE_IO = -9;
}
