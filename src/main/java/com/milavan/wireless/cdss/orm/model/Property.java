/*
 * Pairs a database column name with the reflected model field it maps to and a numeric column type
 * code. Each constructor fills in the type from DataUtil.getFieldClassType when no positive type
 * is known.
 */
package com.milavan.wireless.cdss.orm.model;

import com.milavan.wireless.cdss.orm.util.DataUtil;

import java.io.Serializable;
import java.lang.reflect.Field;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

public class Property implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across builds of this class.
     */
    private static final long serialVersionUID = 1542861322620643038L;

    /**
     * 数据库表字段
     */
    public String column;

    /**
     * model对象属性
     */
    public Field field;

    /**
     * 数据库字段类型
     */
    public int classType = 0;

    public Property(String column, Field field, int classType) {
        super();
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.column = column;
        this.field = field;
        // Zero or negative means the type was not supplied, so it is derived from the field:
        // passing 0 derives it, while passing 3 keeps 3.
        if (classType <= 0) {
            this.classType = DataUtil.getFieldClassType(field);
        } else {
            this.classType = classType;
        }
    }

    /**
     * @param column the db column name
     * @param field  Java field
     */
    public Property(String column, Field field) {
        super();
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.column = column;
        this.field = field;
        // The field initializer has already set classType to 0 here, so this check always passes
        // and the two-argument constructor always derives the type from the field.
        if (classType <= 0) {
            this.classType = DataUtil.getFieldClassType(field);
        }
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The output names the column, the field and the type code, for example
        // Property{column='name', field=..., classType=3}.
        return "Property{" +
                "column='" + column + '\'' +
                ", field=" + field +
                ", classType=" + classType +
                '}';
    }
}
