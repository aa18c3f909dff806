/*
 * Source-retained IntDef that lets lint check call-type ints against CallSetting's two mode
 * constants.
 */
package com.brivitro.voip.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 列举所有通话的类型。
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        CallSetting.CALL_MODE_NET_LIN_DU,
        CallSetting.CALL_MODE_LOCAL
})
public @interface CallType {
}
