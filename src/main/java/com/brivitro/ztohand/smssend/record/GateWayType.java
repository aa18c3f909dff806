/*
 * Int codes for filtering send records by gateway status, with -1 meaning all; the annotation is
 * kept only in source.
 */
package com.brivitro.ztohand.smssend.record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GateWayType {
    int SELECT_ALL = -1;
    int SELECT_SENDING = 0, SELECT_ERROR = 1, SELECT_SUEECSS = 2;
}
