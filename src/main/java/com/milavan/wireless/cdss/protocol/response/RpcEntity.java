package com.milavan.wireless.cdss.protocol.response;

import java.io.Serializable;

public class RpcEntity implements Serializable {
    public boolean is_success;
    public String data;
    public String error_code;
    public String error_msg;
}
