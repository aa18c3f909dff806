package com.quavalio.badge.sender.a;

/**
 * Callback keyed by a numeric id; args may be empty when none are passed.
 */
public interface FormattedMessageListener {
    /**
     * 消息回调
     *
     * @param messageId 消息id
     * @param args      参数
     */
    void onMessage(int messageId, Object... args);
}
