package com.milavan.wireless.im.message.rpc;

import com.milavan.wireless.im.message.Message;

public interface MessageSendRPC {
    void send(Message message, SendRPCListener listener);
}
