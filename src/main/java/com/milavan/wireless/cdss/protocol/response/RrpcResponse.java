package com.milavan.wireless.cdss.protocol.response;

/**
 * The device's answer to a server call (response type 5).
 */
public class RrpcResponse extends BaseData {
    public ResponseContent<RrpcResponseContent> content;
}
