package com.brivitro.ztohand.delivery.task.api.data;

import java.util.List;

/**
 * 智能外呼：呼叫的运单（单号、收件人电话、地址）与外呼设置
 */
public class IntelligentCallRequest {
    private String countDown;
    private String outboundMode;
    private String voiceContentId;
    private String callUserCode;
    private String callUserName;
    private String callMobile;
    private String onLineTime;
    private List<ICallRequestData> datas;

    public IntelligentCallRequest(String countDown, String outboundMode, List<ICallRequestData> datas, String voiceContentId) {
        this.countDown = countDown;
        this.outboundMode = outboundMode;
        this.datas = datas;
        this.voiceContentId = voiceContentId;
    }

    /**
     * 节假日外呼：外呼人、电话与在线时间
     */
    public IntelligentCallRequest(String callUserCode, String callUserName, String callMobile, List<ICallRequestData> datas, String onLineTime) {
        this.callUserCode = callUserCode;
        this.callUserName = callUserName;
        this.callMobile = callMobile;
        this.datas = datas;
        this.onLineTime = onLineTime;
    }


    public static class ICallRequestData {
        private String billCode;
        private String receiveMobile;
        private String receiveAddress;

        public ICallRequestData(String billCode, String receiveMobile, String receiveAddress) {
            this.billCode = billCode;
            this.receiveMobile = receiveMobile;
            this.receiveAddress = receiveAddress;
        }

        public String getBillCode() {
            return this.billCode;
        }

        public String getReceiveMobile() {
            return this.receiveMobile;
        }

        public String getReceiveAddress() {
            return this.receiveAddress;
        }
    }

    public String getCountDown() {
        return this.countDown;
    }

    public String getOutboundMode() {
        return this.outboundMode;
    }

    public String getVoiceContentId() {
        return this.voiceContentId;
    }

    public String getCallUserCode() {
        return this.callUserCode;
    }

    public String getCallUserName() {
        return this.callUserName;
    }

    public String getCallMobile() {
        return this.callMobile;
    }

    public String getOnLineTime() {
        return this.onLineTime;
    }

    public List<ICallRequestData> getDatas() {
        return this.datas;
    }
}
