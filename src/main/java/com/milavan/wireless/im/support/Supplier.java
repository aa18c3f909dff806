package com.milavan.wireless.im.support;

/**
 * Hands out a value when it is needed, so that modules are looked up at the time of use.
 */
public interface Supplier<T> {
    T get();
}
