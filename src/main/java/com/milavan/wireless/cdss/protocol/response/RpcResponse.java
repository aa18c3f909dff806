package com.milavan.wireless.cdss.protocol.response;

/**
 * The answer to an RpcRequest (response type 4).
 */
public class RpcResponse extends BaseData {
    public ResponseContent<RpcEntity> content;
}
