/*
 * Stand-in for LiteOrm (litesuits android-lite-orm, not served by Maven Central): a small working
 * SQLite object mapper for classes annotated with @Table/@Column/@PrimaryKey.
 */
package com.litesuits.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String value();
}
