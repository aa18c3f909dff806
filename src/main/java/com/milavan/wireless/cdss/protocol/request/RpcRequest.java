package com.milavan.wireless.cdss.protocol.request;

/**
 * A call from the device to a server method (request type 7), answered by a response of type 4.
 */
public class RpcRequest extends BaseRequest<RpcRequestParameter> {
}
