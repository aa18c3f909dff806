package com.milavan.wireless.cdss.orm.db;

import com.milavan.wireless.cdss.db.sqlite.SyncDataSQLiteOpenHelper;
import com.milavan.wireless.cdss.module.db.DataSet;
import com.milavan.wireless.cdss.module.db.Database;
import com.milavan.wireless.cdss.orm.db.annotation.Column;
import com.milavan.wireless.cdss.orm.db.annotation.Mapping;
import com.milavan.wireless.cdss.orm.db.annotation.PrimaryKey;
import com.milavan.wireless.cdss.orm.db.annotation.Table;
import com.milavan.wireless.cdss.orm.model.EntityTable;
import com.milavan.wireless.cdss.orm.model.MapProperty;
import com.milavan.wireless.cdss.orm.model.Property;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads entity classes into EntityTables (kept once read) and tells whether a table exists in the
 * synced database; the tables themselves are created from the topics' schemas.
 */
public class TableManager {

    private static final Map<Class<?>, EntityTable> sTables = new HashMap<>();

    private final SyncDataSQLiteOpenHelper mHelper;

    public TableManager(SyncDataSQLiteOpenHelper helper) {
        mHelper = helper;
    }

    public boolean isSQLTableCreated(String tableName) {
        Database db = mHelper.getWritableDatabase();
        if (db == null || tableName == null) {
            return false;
        }
        DataSet dataSet = db.executeQueryWithArgs(
                "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=? COLLATE NOCASE", new Object[]{tableName});
        if (dataSet == null) {
            return false;
        }
        try {
            return dataSet.next() && dataSet.getLong(0) > 0;
        } finally {
            dataSet.close();
        }
    }

    public static EntityTable getTable(Object entity) {
        return getTable(entity.getClass(), true);
    }

    public static EntityTable getTable(Class<?> claxx) {
        return getTable(claxx, true);
    }

    /**
     * With needPK, a class without a row id field is refused.
     */
    public static EntityTable getTable(Class<?> claxx, boolean needPK) {
        EntityTable table;
        synchronized (sTables) {
            table = sTables.get(claxx);
            if (table == null) {
                table = readTable(claxx);
                sTables.put(claxx, table);
            }
        }
        if (needPK && table.key == null) {
            throw new IllegalArgumentException(claxx.getName() + " has no primary key field");
        }
        return table;
    }

    private static EntityTable readTable(Class<?> claxx) {
        EntityTable table = new EntityTable();
        table.claxx = claxx;
        Table annotation = claxx.getAnnotation(Table.class);
        table.name = annotation != null ? annotation.value() : claxx.getSimpleName();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                Property property = new Property(column != null ? column.value() : field.getName(), field);
                Mapping mapping = field.getAnnotation(Mapping.class);
                if (mapping != null) {
                    if (table.mappingList == null) {
                        table.mappingList = new ArrayList<>();
                    }
                    table.mappingList.add(new MapProperty(property, mapping.value()));
                    continue;
                }
                String key = property.column.toUpperCase();
                if (table.pmap.containsKey(key)) {
                    continue;
                }
                table.pmap.put(key, property);
                if (field.getAnnotation(PrimaryKey.class) != null || (table.key == null && "_ID".equalsIgnoreCase(property.column))) {
                    table.key = property;
                }
            }
        }
        return table;
    }
}
