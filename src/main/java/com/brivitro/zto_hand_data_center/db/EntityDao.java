package com.brivitro.zto_hand_data_center.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The part greenDAO's generator writes into every XxxDao (reading a row into an entity, binding an
 * entity to a statement, the key, CREATE/DROP TABLE), done once from the DAO's Properties: each
 * Property names the entity field (Property.name) and its column, in ordinal order.
 */
public abstract class EntityDao<T, K> extends AbstractDao<T, K> {
    private final Class<T> entityClass;
    private final Field[] fields;
    private final Property pk;

    protected EntityDao(DaoConfig config, DaoSession daoSession, Class<T> entityClass) {
        super(config, daoSession);
        this.entityClass = entityClass;
        Property[] properties = config.properties;
        fields = new Field[properties.length];
        for (Property property : properties) {
            fields[property.ordinal] = field(entityClass, property.name);
        }
        pk = config.pkProperty;
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new DaoException("no field " + name + " in " + type.getName());
    }

    private Object get(T entity, int ordinal) {
        try {
            return fields[ordinal].get(entity);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    private void set(T entity, int ordinal, Object value) {
        try {
            fields[ordinal].set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        try {
            T entity = entityClass.getDeclaredConstructor().newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        for (Property property : config.properties) {
            int column = offset + property.ordinal;
            set(entity, property.ordinal, read(cursor, column, property.type));
        }
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        boolean isNull = cursor.isNull(column);
        if (type == boolean.class) {
            return !isNull && cursor.getShort(column) != 0;
        } else if (type == int.class) {
            return isNull ? 0 : cursor.getInt(column);
        } else if (type == long.class) {
            return isNull ? 0L : cursor.getLong(column);
        } else if (type == double.class) {
            return isNull ? 0d : cursor.getDouble(column);
        } else if (isNull) {
            return null;
        } else if (type == String.class) {
            return cursor.getString(column);
        } else if (type == Long.class) {
            return cursor.getLong(column);
        } else if (type == Integer.class) {
            return cursor.getInt(column);
        } else if (type == Boolean.class) {
            return cursor.getShort(column) != 0;
        } else if (type == Double.class) {
            return cursor.getDouble(column);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(column));
        }
        throw new DaoException("unsupported property type " + type);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K readKey(Cursor cursor, int offset) {
        int column = offset + pk.ordinal;
        return cursor.isNull(column) ? null : (K) read(cursor, column, pk.type);
    }

    /** the value bound for a property, or null for SQL NULL */
    private Object bindable(T entity, Property property) {
        Object value = get(entity, property.ordinal);
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value;
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        stmt.clearBindings();
        for (Property property : config.properties) {
            Object value = bindable(entity, property);
            int index = property.ordinal + 1;
            if (value instanceof Long) {
                stmt.bindLong(index, (Long) value);
            } else if (value instanceof Double) {
                stmt.bindDouble(index, (Double) value);
            } else if (value != null) {
                stmt.bindString(index, value.toString());
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        stmt.clearBindings();
        for (Property property : config.properties) {
            Object value = bindable(entity, property);
            int index = property.ordinal + 1;
            if (value instanceof Long) {
                stmt.bindLong(index, (Long) value);
            } else if (value instanceof Double) {
                stmt.bindDouble(index, (Double) value);
            } else if (value != null) {
                stmt.bindString(index, value.toString());
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K updateKeyAfterInsert(T entity, long rowId) {
        if (pk.type == Long.class || pk.type == long.class) {
            set(entity, pk.ordinal, rowId);
            return (K) Long.valueOf(rowId);
        }
        return getKey(entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K getKey(T entity) {
        return entity == null ? null : (K) get(entity, pk.ordinal);
    }

    @Override
    protected boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    static Property[] properties(Class<?> propertiesClass) {
        List<Property> list = new ArrayList<>();
        for (Field field : propertiesClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == Property.class) {
                try {
                    list.add((Property) field.get(null));
                } catch (IllegalAccessException e) {
                    throw new DaoException(e);
                }
            }
        }
        Property[] properties = new Property[list.size()];
        for (Property property : list) {
            properties[property.ordinal] = property;
        }
        return properties;
    }

    private static String sqlType(Property property) {
        Class<?> type = property.type;
        String sql;
        if (type == String.class) {
            sql = "TEXT";
        } else if (type == double.class || type == Double.class) {
            sql = "REAL";
        } else {
            sql = "INTEGER";
        }
        if (property.primaryKey) {
            sql += type == Long.class || type == long.class ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
        } else if (type.isPrimitive()) {
            sql += " NOT NULL";
        }
        return sql;
    }

    static void createTable(Database db, boolean ifNotExists, String table, Class<?> propertiesClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ");
        sql.append(ifNotExists ? "IF NOT EXISTS " : "").append('"').append(table).append("\" (");
        Property[] properties = properties(propertiesClass);
        for (int i = 0; i < properties.length; i++) {
            sql.append(i == 0 ? "" : ",").append('"').append(properties[i].columnName).append("\" ")
                    .append(sqlType(properties[i]));
        }
        db.execSQL(sql.append(");").toString());
    }

    static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }
}
