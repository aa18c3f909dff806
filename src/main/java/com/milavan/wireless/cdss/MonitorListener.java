package com.milavan.wireless.cdss;

public interface MonitorListener {

    void onSuccess(String point);

    void onFailed(String point, String errorCode, String errorMessage);
}
