package com.milavan.wireless.im.support;

public interface Interact<P, R> {
    R execute(P resultItem);
}
