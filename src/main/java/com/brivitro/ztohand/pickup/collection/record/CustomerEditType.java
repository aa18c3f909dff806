/*
 * Source-retained annotation with no elements, dropped before class files are built.
 */
package com.brivitro.ztohand.pickup.collection.record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CustomerEditType {
}
