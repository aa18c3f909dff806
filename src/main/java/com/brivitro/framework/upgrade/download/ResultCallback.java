/*
 * One-method callback that delivers one result of type T, used for status queries.
 */
package com.brivitro.framework.upgrade.download;

public interface ResultCallback<T> {
    void onResult(T result);
}
