package com.milavan.wireless.cdss.protocol.request;

import java.io.Serializable;

public class RrpcRequestParameter implements Serializable {
    public String user_id;
    public String data;
}
