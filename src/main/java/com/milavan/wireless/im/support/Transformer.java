package com.milavan.wireless.im.support;

public interface Transformer<P, R> {
    R result(P parameter);
}
