package com.brivitro.ztohand.smssend.send;

import com.brivitro.base.net.BaseEntity;

/**
 * 服务器时间（HH:mm:ss）
 */
public class ServerTimeEntity extends BaseEntity {
    private String time;
    private long timestamp;

    public String getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
