package com.brivitro.base.net;

import java.io.Serializable;

/**
 * 另一种接口返回：status 为 0 表示成功，msg 为说明，data 为数据
 */
public class HttpResponseBean<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    public int status;
    public String msg;
    public T data;
}
