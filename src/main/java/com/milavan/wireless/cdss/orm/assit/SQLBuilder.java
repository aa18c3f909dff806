package com.milavan.wireless.cdss.orm.assit;

import android.content.ContentValues;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.db.DbOperation;
import com.milavan.wireless.cdss.orm.db.TableManager;
import com.milavan.wireless.cdss.orm.model.EntityTable;
import com.milavan.wireless.cdss.orm.model.Property;
import com.milavan.wireless.cdss.orm.util.DataUtil;
import com.milavan.wireless.cdss.orm.util.FieldUtil;

public class SQLBuilder {

    /**
     * The entity's columns; a row id not assigned yet is left to the table, and the user id column
     * is the bound user's when the entity has none.
     */
    public static ContentValues buildValues(Object entity) throws IllegalAccessException {
        EntityTable table = TableManager.getTable(entity);
        ContentValues values = new ContentValues();
        for (Property property : table.pmap.values()) {
            Object value = FieldUtil.get(property.field, entity);
            if (property == table.key && FieldUtil.getAssignedKeyObject(property, entity) == null) {
                continue;
            }
            if (property == table.getUserIdProperty() && value == null) {
                value = CDSSContext.userId;
            }
            DataUtil.putValue(values, property.column, property.classType, value);
        }
        return values;
    }

    public static DbOperation buildDeleteOperation(String uuid, EntityTable table) {
        return DbOperation.newDelete(table.name)
                .withSelection(EntityTable.COLUMN_UUID + "=? AND " + EntityTable.COLUMN_USER_ID + "=?",
                        new String[]{uuid, CDSSContext.userId})
                .build();
    }

    /**
     * The rows of a mapped table belonging to the given uuids.
     */
    public static SQLStatement buildQueryRelationSql(EntityTable mappedTable, String[] uuids) {
        StringBuilder builder = new StringBuilder("SELECT * FROM ").append(mappedTable.name)
                .append(" WHERE ").append(EntityTable.COLUMN_UUID).append(" IN (");
        for (int i = 0; i < uuids.length; i++) {
            builder.append(i > 0 ? ",?" : "?");
        }
        builder.append(')');
        return new SQLStatement(builder.toString(), uuids);
    }
}
