package com.brivitro.ztohand.realname;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @描述：实名场景
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RealNameScene {
}
