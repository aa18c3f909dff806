package com.milavan.sdk.common.security;

/**
 * Supplies the TOP app key the SDK signs its requests for.
 */
public interface AppKeySupplier {
    String get();
}
