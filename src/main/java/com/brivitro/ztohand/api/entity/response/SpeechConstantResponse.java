package com.brivitro.ztohand.api.entity.response;

import com.brivitro.ztohand.api.entity.request.SpeechConstantInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 快递员的语音短信常用项（常用时间、常用地址）
 */
public class SpeechConstantResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<SpeechConstantInfo> constantList;

    public List<SpeechConstantInfo> getConstantList() {
        return constantList;
    }
}
