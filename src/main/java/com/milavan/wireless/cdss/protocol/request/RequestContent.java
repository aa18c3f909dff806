package com.milavan.wireless.cdss.protocol.request;

import java.io.Serializable;

public class RequestContent<T> implements Serializable {
    public int request_type;
    public T request_parameter;
    public String request_id;
}
