package com.evrovel.hardware.scanner.kuaiShou.been;

/**
 * 电子秤事件：type 为 "weight"（msg 是秤发来的一帧读数）、"weightFailed"（msg 是打不开秤的原因）
 * 或 "msg"
 */
public class WeightDatasClass {
    private final String type;
    private final Object msg;

    public WeightDatasClass(String type, Object msg) {
        this.type = type;
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public Object getMsg() {
        return msg;
    }
}
