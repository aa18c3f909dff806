/*
 * Empty annotation kept only in source; the compiler discards it.
 */
package com.brivitro.ztohand.constants.scene;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SceneType {

}
