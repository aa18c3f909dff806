/*
 * Stand-in for LiteOrm (litesuits android-lite-orm, not served by Maven Central): a small working
 * SQLite object mapper for classes annotated with @Table/@Column/@PrimaryKey.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {
    private final DataBaseConfig config;
    private final SQLiteDatabase db;
    private final Set<String> tables = new HashSet<String>();

    private LiteOrm(DataBaseConfig config) {
        this.config = config;
        this.db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(new DataBaseConfig(context, dbName));
    }

    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public void setDebugged(boolean debugged) {
        config.debugged = debugged;
    }

    private static String table(Class<?> claxx) {
        Table t = claxx.getAnnotation(Table.class);
        return t != null ? t.value() : claxx.getSimpleName();
    }

    private static List<Field> columns(Class<?> claxx) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static String name(Field f) {
        return f.getAnnotation(Column.class).value();
    }

    private static boolean autoKey(Field f) {
        PrimaryKey k = f.getAnnotation(PrimaryKey.class);
        return k != null && k.value() == AssignType.AUTO_INCREMENT;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
                || t == Boolean.class || t == short.class || t == Short.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private void ensureTable(Class<?> claxx) {
        String name = table(claxx);
        if (tables.contains(name)) {
            return;
        }
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        boolean first = true;
        for (Field f : columns(claxx)) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(name(f)).append(' ').append(sqlType(f.getType()));
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                sb.append(" PRIMARY KEY");
                if (autoKey(f)) {
                    sb.append(" AUTOINCREMENT");
                }
            }
        }
        db.execSQL(sb.append(')').toString());
        tables.add(name);
    }

    /** Inserts (or replaces) the entity; an auto-increment key is written back. */
    public long insert(Object entity) {
        ensureTable(entity.getClass());
        ContentValues values = new ContentValues();
        Field key = null;
        try {
            for (Field f : columns(entity.getClass())) {
                Object v = f.get(entity);
                if (autoKey(f)) {
                    key = f;
                    if (v == null || (v instanceof Number && ((Number) v).longValue() <= 0)) {
                        continue;
                    }
                }
                if (v == null) {
                    values.putNull(name(f));
                } else if (v instanceof Boolean) {
                    values.put(name(f), ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Number) {
                    if (v instanceof Double || v instanceof Float) {
                        values.put(name(f), ((Number) v).doubleValue());
                    } else {
                        values.put(name(f), ((Number) v).longValue());
                    }
                } else {
                    values.put(name(f), String.valueOf(v));
                }
            }
            long id = db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (key != null && id > 0) {
                if (key.getType() == int.class || key.getType() == Integer.class) {
                    key.set(entity, (int) id);
                } else if (key.getType() == long.class || key.getType() == Long.class) {
                    key.set(entity, id);
                }
            }
            return id;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Inserts each entity; returns how many went in. */
    public int insert(Collection<?> entities) {
        int n = 0;
        db.beginTransaction();
        try {
            for (Object o : entities) {
                if (insert(o) > 0) {
                    n++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return n;
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        ensureTable(claxx);
        ArrayList<T> list = new ArrayList<T>();
        Cursor c = db.query(table(claxx), null, null, null, null, null, null);
        try {
            List<Field> fields = columns(claxx);
            while (c.moveToNext()) {
                T t = claxx.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(name(f));
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> type = f.getType();
                    if (type == int.class || type == Integer.class) {
                        f.set(t, c.getInt(i));
                    } else if (type == long.class || type == Long.class) {
                        f.set(t, c.getLong(i));
                    } else if (type == short.class || type == Short.class) {
                        f.set(t, c.getShort(i));
                    } else if (type == boolean.class || type == Boolean.class) {
                        f.set(t, c.getInt(i) != 0);
                    } else if (type == double.class || type == Double.class) {
                        f.set(t, c.getDouble(i));
                    } else if (type == float.class || type == Float.class) {
                        f.set(t, c.getFloat(i));
                    } else if (type == String.class) {
                        f.set(t, c.getString(i));
                    }
                }
                list.add(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return list;
    }

    public long queryCount(Class<?> claxx) {
        ensureTable(claxx);
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table(claxx), null);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Deletes the rows at positions [start, end] (0-based, inclusive) in ascending orderAscColumn order. */
    public int delete(Class<?> claxx, long start, long end, String orderAscColumn) {
        ensureTable(claxx);
        String name = table(claxx);
        long limit = end - start + 1;
        return db.delete(name, "rowid IN (SELECT rowid FROM " + name + " ORDER BY " + orderAscColumn
                + " ASC LIMIT " + limit + " OFFSET " + start + ")", null);
    }

    public int deleteAll(Class<?> claxx) {
        ensureTable(claxx);
        return db.delete(table(claxx), null, null);
    }

    public void close() {
        db.close();
    }
}
