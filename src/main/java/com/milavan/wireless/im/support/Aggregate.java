package com.milavan.wireless.im.support;

/**
 * Folds values into one: join(value, joinedSoFar).
 */
public interface Aggregate {
    Object join(Object value, Object joined);
}
