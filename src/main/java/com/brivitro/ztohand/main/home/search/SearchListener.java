/*
 * Callback for one search, taking a key named as non-null and a hot-key type.
 */
package com.brivitro.ztohand.main.home.search;

public interface SearchListener {
    void onSearch(String notNullKey, int hotKeyType);
}
