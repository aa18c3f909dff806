package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for LiteOrm (com.litesuits:orm, not served on Maven Central): a small working object
 * store on SQLite with the calls the app makes. An entity's table is its @Table name (else its
 * class name), created on first use; every non-static field is a column, named by @Column or the
 * field; the @PrimaryKey field is the row id, filled on save when auto-incremented.
 */
public class LiteOrm {

    private final DataBaseConfig mConfig;
    private final SQLiteOpenHelper mHelper;
    private final Set<String> mCreatedTables = new HashSet<>();

    private LiteOrm(final DataBaseConfig config) {
        mConfig = config;
        mHelper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(new DataBaseConfig(context, dbName));
    }

    private static final class Entity {
        String table;
        Field key;
        boolean autoKey;
        final Map<String, Field> columns = new LinkedHashMap<>();
    }

    private static Entity entity(Class<?> claxx) {
        Entity entity = new Entity();
        Table table = claxx.getAnnotation(Table.class);
        entity.table = table != null ? table.value() : claxx.getSimpleName();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Column column = field.getAnnotation(Column.class);
                String name = column != null ? column.value() : field.getName();
                entity.columns.put(name, field);
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null) {
                    entity.key = field;
                    entity.autoKey = key.value() == AssignType.AUTO_INCREMENT;
                }
            }
        }
        return entity;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || Date.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private SQLiteDatabase open(Entity entity) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        synchronized (mCreatedTables) {
            if (!mCreatedTables.contains(entity.table)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(entity.table).append(" (");
                int i = 0;
                for (Map.Entry<String, Field> column : entity.columns.entrySet()) {
                    sql.append(i++ > 0 ? ", " : "").append(column.getKey()).append(' ')
                            .append(sqlType(column.getValue().getType()));
                    if (column.getValue() == entity.key) {
                        sql.append(entity.autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                    }
                }
                db.execSQL(sql.append(')').toString());
                mCreatedTables.add(entity.table);
            }
        }
        return db;
    }

    /**
     * Inserts or replaces the entity; returns its row id, or -1.
     */
    public long save(Object entity) {
        Entity meta = entity(entity.getClass());
        SQLiteDatabase db = open(meta);
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : meta.columns.entrySet()) {
                Object value = column.getValue().get(entity);
                if (column.getValue() == meta.key && meta.autoKey
                        && (value == null || (value instanceof Number && ((Number) value).longValue() <= 0))) {
                    continue;
                }
                put(values, column.getKey(), value);
            }
            long id = db.insertWithOnConflict(meta.table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (id != -1 && meta.key != null && meta.autoKey) {
                meta.key.set(entity, meta.key.getType() == Integer.class || meta.key.getType() == int.class
                        ? Integer.valueOf((int) id) : Long.valueOf(id));
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setDebugged(boolean debugged) {
        mConfig.debugged = debugged;
    }

    public long insert(Object entity) {
        return save(entity);
    }

    /**
     * Inserts the entities in one transaction; returns how many went in.
     */
    public int insert(Collection<?> entities) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (save(entity) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public int deleteAll(Class<?> claxx) {
        Entity meta = entity(claxx);
        return open(meta).delete(meta.table, null, null);
    }

    /**
     * Deletes the entities by their keys; returns how many rows went.
     */
    public int delete(Collection<?> collection) {
        if (collection == null || collection.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (Object entity : collection) {
            Entity meta = entity(entity.getClass());
            SQLiteDatabase db = open(meta);
            try {
                Object key = meta.key.get(entity);
                if (key != null) {
                    count += db.delete(meta.table, columnOf(meta, meta.key) + "=?", new String[]{String.valueOf(key)});
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return count;
    }

    /**
     * Deletes `end` rows starting at row `start` in ascending order of the column (LIMIT start,end).
     */
    public int delete(Class<?> claxx, long start, long end, String orderAscColumn) {
        Entity meta = entity(claxx);
        SQLiteDatabase db = open(meta);
        String key = columnOf(meta, meta.key);
        return db.delete(meta.table, key + " IN (SELECT " + key + " FROM " + meta.table + " ORDER BY "
                + orderAscColumn + " ASC LIMIT " + start + "," + end + ")", null);
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        Entity meta = entity(claxx);
        SQLiteDatabase db = open(meta);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.query(meta.table, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = claxx.getDeclaredConstructor().newInstance();
                for (Map.Entry<String, Field> column : meta.columns.entrySet()) {
                    int index = cursor.getColumnIndex(column.getKey());
                    if (index >= 0 && !cursor.isNull(index)) {
                        column.getValue().set(entity, read(cursor, index, column.getValue().getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public long queryCount(Class<?> claxx) {
        Entity meta = entity(claxx);
        Cursor cursor = open(meta).rawQuery("SELECT COUNT(*) FROM " + meta.table, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public void close() {
        mHelper.close();
    }

    private static String columnOf(Entity meta, Field field) {
        for (Map.Entry<String, Field> column : meta.columns.entrySet()) {
            if (column.getValue() == field) {
                return column.getKey();
            }
        }
        throw new IllegalStateException(meta.table + " has no key");
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (Date.class.isAssignableFrom(type)) {
            return new Date(cursor.getLong(index));
        }
        return cursor.getString(index);
    }
}
