/*
 * A marker annotation kept only in source; the compiler discards it.
 */
package com.brivitro.ztohand.web.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface H5PrintBusiness {
}
