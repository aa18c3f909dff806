package com.milavan.sdk.common.helper;

import java.util.Map;

/**
 * The host app's way to message or call an order's receiver ("sendMessage" / "callPhone" with the
 * order's fields).
 */
public interface OrderContactContract {
    void sendMessgaeOrCallPhone(String action, Map<String, String> info);
}
