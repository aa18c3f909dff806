package com.milavan.wireless.im.message.receiver;

import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.support.Action;

import java.util.List;

/**
 * Keeps received messages; the action gets the acknowledgement to send back (null when there is
 * nothing to acknowledge).
 */
public interface MessageReceiveHandler {
    void onReceive(List<Message> messages, Action<JSONObject> action);
}
