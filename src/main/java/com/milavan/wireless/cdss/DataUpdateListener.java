package com.milavan.wireless.cdss;

import com.milavan.wireless.cdss.protocol.model.UpdateInfoDO;

/**
 * Told when a data push of its topic was handled.
 */
public interface DataUpdateListener {

    void onDataUpdate();

    void onUpdate(String topic, UpdateInfoDO updateInfoDO);
}
