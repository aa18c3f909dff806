package com.milavan.wireless.im.message.rpc;

import java.util.List;

public interface ReadRPCListener {

    void onSuccess(List<Long> readMsgIds);

    void onError(String errorCode, String errorMessage);
}
