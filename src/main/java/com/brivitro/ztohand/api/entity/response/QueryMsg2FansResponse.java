package com.brivitro.ztohand.api.entity.response;

/**
 * 给粉丝发消息的查询结果；粉丝页只用其中的消息类型
 */
public class QueryMsg2FansResponse {

    /**
     * 一条粉丝消息；粉丝页没有读取字段
     */
    public static class Message {
    }
}
