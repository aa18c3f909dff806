package com.milavan.wireless.im.support;

public interface Function<P, R> {
    R mapping(P param);
}
