/*
 * Empty source-retained annotation that declares no constants or elements.
 */
package com.brivitro.ztohand.pickup.collection.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VasType {
}
