package com.brivitro.ztohand.api.entity.response;

import java.io.Serializable;

/**
 * 揽件任务数：一个标签页的任务数
 */
public class ReceiveTaskCountResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
