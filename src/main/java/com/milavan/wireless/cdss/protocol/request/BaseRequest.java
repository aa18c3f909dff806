package com.milavan.wireless.cdss.protocol.request;

import com.milavan.wireless.cdss.CDSSContext;

import java.io.Serializable;

/**
 * A csp request frame.
 */
public class BaseRequest<T> implements Serializable {
    public String protocol = "csp";
    public String version = "1.0";
    public String app_version = CDSSContext.appVersion;
    public RequestContent<T> content;
}
