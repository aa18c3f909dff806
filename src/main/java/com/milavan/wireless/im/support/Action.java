package com.milavan.wireless.im.support;

public interface Action<T> {
    void done(T value);
}
