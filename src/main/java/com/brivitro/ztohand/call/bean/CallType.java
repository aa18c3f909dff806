/*
 * An empty marker annotation that is kept only in source, not in class files.
 */
package com.brivitro.ztohand.call.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallType {
}
