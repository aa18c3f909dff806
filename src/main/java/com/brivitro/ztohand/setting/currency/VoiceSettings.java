package com.brivitro.ztohand.setting.currency;

/**
 * 语音播报设置，与通用设置中的播报开关是同一项
 */
public class VoiceSettings {

    public static boolean isBroadcastEnabled() {
        return CurrencySetting.isBroadcastEnabled();
    }
}
