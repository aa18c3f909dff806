package com.milavan.wireless.cdss.orm.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field holding entities of another table that share this entity's uuid: one, or a collection
 * or array of them.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Mapping {

    Relation value();

    enum Relation {
        OneToOne,
        OneToMany
    }
}
