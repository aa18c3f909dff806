package com.brivitro.ztohand.smssend.api.util;

/**
 * 短信内容提交前的整理：界面上的中文变量换成服务端的变量名（见 {@link TemplateCodec}），
 * 保存模板、敏感词检验与发送都按服务端写法提交
 */
public class SmsTemplateUtil {

    /**
     * 保存模板时的内容
     */
    public static String formatContent(String content) {
        return TemplateCodec.encode(content);
    }

    /**
     * 敏感词检验的内容
     */
    public static String buildCheckParams(String content) {
        return TemplateCodec.encode(content);
    }

    /**
     * 发送时的内容
     */
    public static String buildContent(String content) {
        return TemplateCodec.encode(content);
    }
}
