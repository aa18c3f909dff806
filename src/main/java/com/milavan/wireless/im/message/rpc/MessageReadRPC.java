package com.milavan.wireless.im.message.rpc;

import java.util.List;

public interface MessageReadRPC {
    void read(long sessionId, List<Long> msgIds, ReadRPCListener listener);
}
