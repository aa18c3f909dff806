package com.brivitro.ztohand.smssend.api.entity.response;

import com.brivitro.base.net.BaseEntity;

/**
 * 短信余量
 */
public class SmsCount extends BaseEntity {
    private int count;
    private int voiceCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }
}
