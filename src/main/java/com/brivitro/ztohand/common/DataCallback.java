/*
 * Generic callback that hands its implementer either a typed value or a text message.
 */
package com.brivitro.ztohand.common;

public interface DataCallback<T>{
    void onValue(final T data);
    void onMessage(final String message);
}
