package com.evrovel.hardware.scanner.kuaiShou.been;

/**
 * 解码事件：解码器读到的条码（多个条码以换行分隔）和解码用时（毫秒），经 EventBus 交给称重扫描台
 */
public class DecodeClass {
    private final long decodetime;
    private final String data;

    public DecodeClass(long decodetime, String data) {
        this.decodetime = decodetime;
        this.data = data;
    }

    public long getDecodetime() {
        return decodetime;
    }

    public String getData() {
        return data;
    }
}
