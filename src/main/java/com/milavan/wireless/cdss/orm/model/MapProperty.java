package com.milavan.wireless.cdss.orm.model;

import com.milavan.wireless.cdss.orm.db.annotation.Mapping;

import java.lang.reflect.Field;

public class MapProperty extends Property {

    private final Mapping.Relation relation;

    public MapProperty(Property property, Mapping.Relation relation) {
        super(property.column, property.field, property.classType);
        this.relation = relation;
    }

    public boolean isToOne() {
        return relation == Mapping.Relation.OneToOne;
    }

    public boolean isToMany() {
        return relation == Mapping.Relation.OneToMany;
    }
}
