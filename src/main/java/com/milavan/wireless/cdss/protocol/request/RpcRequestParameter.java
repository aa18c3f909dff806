package com.milavan.wireless.cdss.protocol.request;

import java.io.Serializable;

public class RpcRequestParameter implements Serializable {
    public String group;
    public String user_id;
    public String topic;
    public String data;
}
