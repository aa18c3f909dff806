/*
 * Marker annotation with no members, kept in source only and absent at runtime.
 */
package com.brivitro.image.library.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DiskCacheType {
}
