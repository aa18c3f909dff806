/*
 * Stand-in for the Weex engine (com.taobao.weex), an engine that cannot run here: it keeps the
 * registered modules and components and the instances the app makes; a module method runs when it
 * is called the way the JS bridge calls it (with its arguments and a JSCallback).
 */
package com.taobao.weex.ui.component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WXComponentProp {
    String name();
}
