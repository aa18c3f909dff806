package com.milavan.wireless.cdss;

/**
 * Answers a call the server makes to the device (rrpc frame); the result is sent back.
 */
public interface RrpcProcessor {
    String process(String data);
}
