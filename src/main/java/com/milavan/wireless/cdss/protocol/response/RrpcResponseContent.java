package com.milavan.wireless.cdss.protocol.response;

import java.io.Serializable;

public class RrpcResponseContent implements Serializable {
    public String data;
    public String device_id;
    public boolean is_success;
    public String user_id;
}
