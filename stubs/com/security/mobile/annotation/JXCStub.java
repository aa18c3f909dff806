/*
 * Stand-in for the code protector's marker annotation com.security.mobile.annotation.JXCStub, which
 * tells the protector which methods it moved into its native runtime. It carries no behaviour.
 */
package com.security.mobile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface JXCStub {
}
