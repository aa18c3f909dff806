/* Stand-in for ACCS's app callbacks (see com.taobao.accs.ACCSClient). */
package com.taobao.accs;

import java.util.Map;

public interface IAppReceiver {
    void onData(String serviceId, String userId, byte[] data);

    void onBindApp(int errorCode);

    void onUnbindApp(int errorCode);

    void onBindUser(String userId, int errorCode);

    void onUnbindUser(int errorCode);

    void onSendData(String dataId, int errorCode);

    /** The class name of the service that takes a service id's data. */
    String getService(String serviceId);

    Map<String, String> getAllServices();
}
