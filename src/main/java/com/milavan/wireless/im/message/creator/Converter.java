/*
 * Converts between a message's JSON content string and typed MessageContent objects using
 * fastjson. A parsing failure returns null instead of throwing, and it is logged only once the IM
 * engine reports a successful initialization.
 */
package com.milavan.wireless.im.message.creator;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.im.IMServiceEngine;

/**
 * 实现将Message对象中,content[String]字段和MessageContent的转换
 */
public class Converter {
    private static final String TAG = "IM_MESSAGE_CONTENT_CONVERTER";
    /**
     * 将消息内容转为JSON文本
     */
    public static  String toJsonMessage(MessageContent messageContent) {
        return JSON.toJSONString(messageContent);
    }

    /**
     * 将消息JSON文本转为消息内容对象
     */
    public static <T extends MessageContent> T toMessageContent(String messageJsonContent, Class<T> clazz) {
        // Stays null if parsing throws, so callers must handle a null result.
        T result = null;
        try {
            result = JSON.parseObject(messageJsonContent,clazz);
        } catch (Exception e) {
            IMServiceEngine.getInstance();
            if ( IMServiceEngine.isInitSuccess() ) {
                IMServiceEngine.getInstance().getLog().e(TAG,"convert message content error:" + clazz,e);
            }
        }
        return result;
    }
}
