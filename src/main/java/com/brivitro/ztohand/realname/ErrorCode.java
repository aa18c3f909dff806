/*
 * Marker annotation with no members; RetentionPolicy.SOURCE keeps it out of class files.
 */
package com.brivitro.ztohand.realname;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
}
