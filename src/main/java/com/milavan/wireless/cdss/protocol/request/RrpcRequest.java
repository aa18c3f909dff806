package com.milavan.wireless.cdss.protocol.request;

/**
 * A call from the server to the device (request type 8).
 */
public class RrpcRequest extends BaseRequest<RrpcRequestParameter> {
}
