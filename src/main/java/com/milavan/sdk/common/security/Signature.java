package com.milavan.sdk.common.security;

import java.util.TreeMap;

/**
 * Signs the key-sorted parameters of a TOP request.
 */
public interface Signature {
    String sign(TreeMap<String, String> params);
}
