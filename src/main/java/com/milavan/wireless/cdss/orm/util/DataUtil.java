package com.milavan.wireless.cdss.orm.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.milavan.wireless.cdss.orm.model.EntityTable;
import com.milavan.wireless.cdss.orm.model.Property;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Field types the ORM reads and writes, and the moves between fields, rows and values.
 */
public class DataUtil {

    public static final int CLASS_TYPE_NONE = 0;
    public static final int CLASS_TYPE_STRING = 1;
    public static final int CLASS_TYPE_BOOLEAN = 2;
    public static final int CLASS_TYPE_DOUBLE = 3;
    public static final int CLASS_TYPE_FLOAT = 4;
    public static final int CLASS_TYPE_LONG = 5;
    public static final int CLASS_TYPE_INT = 6;
    public static final int CLASS_TYPE_SHORT = 7;
    public static final int CLASS_TYPE_BYTE_ARRAY = 8;
    public static final int CLASS_TYPE_DATE = 9;

    public static int getFieldClassType(Field field) {
        Class<?> type = field.getType();
        if (CharSequence.class.isAssignableFrom(type) || type == char.class || type == Character.class) {
            return CLASS_TYPE_STRING;
        } else if (type == boolean.class || type == Boolean.class) {
            return CLASS_TYPE_BOOLEAN;
        } else if (type == double.class || type == Double.class) {
            return CLASS_TYPE_DOUBLE;
        } else if (type == float.class || type == Float.class) {
            return CLASS_TYPE_FLOAT;
        } else if (type == long.class || type == Long.class) {
            return CLASS_TYPE_LONG;
        } else if (type == int.class || type == Integer.class) {
            return CLASS_TYPE_INT;
        } else if (type == short.class || type == Short.class) {
            return CLASS_TYPE_SHORT;
        } else if (type == byte[].class) {
            return CLASS_TYPE_BYTE_ARRAY;
        } else if (Date.class.isAssignableFrom(type)) {
            return CLASS_TYPE_DATE;
        }
        return CLASS_TYPE_NONE;
    }

    /**
     * Sets the entity's fields from the cursor's current row; columns the entity lacks are skipped.
     */
    public static void injectDataToObject(Cursor cursor, Object entity, EntityTable table) throws IllegalAccessException {
        String[] columns = cursor.getColumnNames();
        for (int i = 0; i < columns.length; i++) {
            Property property = table.pmap.get(columns[i].toUpperCase());
            if (property == null || cursor.isNull(i)) {
                continue;
            }
            Object value;
            switch (property.classType) {
                case CLASS_TYPE_STRING:
                    String text = cursor.getString(i);
                    Class<?> type = property.field.getType();
                    value = (type == char.class || type == Character.class)
                            ? (text.isEmpty() ? null : Character.valueOf(text.charAt(0))) : text;
                    break;
                case CLASS_TYPE_BOOLEAN:
                    String bool = cursor.getString(i);
                    value = "1".equals(bool) || "true".equalsIgnoreCase(bool);
                    break;
                case CLASS_TYPE_DOUBLE:
                    value = cursor.getDouble(i);
                    break;
                case CLASS_TYPE_FLOAT:
                    value = cursor.getFloat(i);
                    break;
                case CLASS_TYPE_LONG:
                    value = cursor.getLong(i);
                    break;
                case CLASS_TYPE_INT:
                    value = cursor.getInt(i);
                    break;
                case CLASS_TYPE_SHORT:
                    value = cursor.getShort(i);
                    break;
                case CLASS_TYPE_BYTE_ARRAY:
                    value = cursor.getBlob(i);
                    break;
                case CLASS_TYPE_DATE:
                    value = new Date(cursor.getLong(i));
                    break;
                default:
                    continue;
            }
            if (value != null) {
                FieldUtil.set(property.field, entity, value);
            }
        }
    }

    public static void putValue(ContentValues values, String column, int classType, Object value) {
        if (value == null) {
            values.putNull(column);
            return;
        }
        switch (classType) {
            case CLASS_TYPE_BOOLEAN:
                values.put(column, ((Boolean) value) ? 1 : 0);
                break;
            case CLASS_TYPE_DOUBLE:
            case CLASS_TYPE_FLOAT:
                values.put(column, ((Number) value).doubleValue());
                break;
            case CLASS_TYPE_LONG:
            case CLASS_TYPE_INT:
            case CLASS_TYPE_SHORT:
                values.put(column, ((Number) value).longValue());
                break;
            case CLASS_TYPE_BYTE_ARRAY:
                values.put(column, (byte[]) value);
                break;
            case CLASS_TYPE_DATE:
                values.put(column, ((Date) value).getTime());
                break;
            default:
                values.put(column, String.valueOf(value));
        }
    }
}
