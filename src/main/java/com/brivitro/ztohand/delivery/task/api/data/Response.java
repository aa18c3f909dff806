package com.brivitro.ztohand.delivery.task.api.data;

/**
 * 智能外呼常用语接口的数据层
 */
public class Response<T> {
    public T data;
}
