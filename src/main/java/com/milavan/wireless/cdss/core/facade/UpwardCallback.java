package com.milavan.wireless.cdss.core.facade;

import com.milavan.wireless.cdss.protocol.response.UpwardRequestResponseDataRow;

/**
 * Waits for the server's result of one upward row, found by topic and local id.
 */
public interface UpwardCallback {

    void onCallback(UpwardRequestResponseDataRow result);

    String getLocalId();

    String getUUid();

    String getTopic();
}
