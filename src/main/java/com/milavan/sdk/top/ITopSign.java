package com.milavan.sdk.top;

import java.util.TreeMap;

/**
 * Signs a TOP request's parameters, sorted by key.
 */
public interface ITopSign {
    String sign(TreeMap<String, String> params);
}
