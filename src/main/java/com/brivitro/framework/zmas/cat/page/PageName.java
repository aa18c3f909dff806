/*
 * Runtime-visible annotation for classes that attaches a page name and a module id, both optional
 * when applied.
 */
package com.brivitro.framework.zmas.cat.page;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageName {

    String name() default "";

    String moduleId() default "";

}
