package com.milavan.wireless.cdss.protocol.response;

import java.io.Serializable;

public class ResponseContent<T> implements Serializable {
    public int response_type;
    public T response_content;
    public String requestId;
}
