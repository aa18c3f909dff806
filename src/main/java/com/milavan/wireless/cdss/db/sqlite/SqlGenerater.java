/*
 * Builds SQLite statements and insert values from a DBInfoDO schema. generateCreateTbSql writes a
 * CREATE TABLE with an autoincrement _ID, every schema column and two appended system columns. For
 * a main table it adds a UNIQUE constraint over that pair, and generateCreateIndexSql indexes the
 * same pair. generateValues maps a row keyed by mapping rule onto column names, and
 * escapeSQLiteField doubles single quotes.
 */
package com.milavan.wireless.cdss.db.sqlite;

import android.content.ContentValues;

import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.cdss.protocol.model.DBInfoDO;
import com.milavan.wireless.cdss.protocol.model.DataFieldDO;

import java.util.List;

public class SqlGenerater {

    public static String generateCreateTbSql(String tbName, DBInfoDO schema) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tbName);
        sb.append(" (");

        // Database.getLastInsertId reads this column with MAX(_id); SQLite identifiers are
        // case-insensitive, so both spellings name the same column.
        sb.append("_ID INTEGER PRIMARY KEY AUTOINCREMENT, ");
        // Appends to schema.col_list itself, so DORADO_UUID and DORADO_USER_ID also take part in
        // later generateValues calls on this schema, read from the row keys "dorado_uuid" and
        // "dorado_user_id".
        addSysDataField(schema.col_list);

        for (int i = 0; i < schema.col_list.size(); i++) {
            DataFieldDO dataField = schema.col_list.get(i);
            sb.append(dataField.col_name).append(" ")
                    .append(getSqliteType(dataField.col_type));
            // 加逗号
            if (i != schema.col_list.size() - 1) {
                // Commas go only between columns; appendConstrict supplies its own leading " , ".
                sb.append(",");
            }
        }

        if(schema!=null && schema.is_main_table){
            String uniqCols[] = {"DORADO_UUID", "DORADO_USER_ID"};
            // Ends the statement as "... DORADO_USER_ID TEXT , UNIQUE(DORADO_UUID,DORADO_USER_ID)
            // );". Together with Database's INSERT OR REPLACE, a row with an existing pair
            // replaces the old one.
            appendConstrict(sb, uniqCols, "UNIQUE");
        }
        sb.append(");");
        return sb.toString();
    }


    public static String generateCreateIndexSql(String tableName) {
        StringBuilder sb = new StringBuilder();
        // For table "t" this yields "CREATE INDEX IF NOT EXISTS t_INDEX on
        // t(DORADO_UUID,DORADO_USER_ID)".
        sb.append("CREATE INDEX IF NOT EXISTS ").append(tableName).append("_INDEX on ")
                .append(tableName).append("(")
                .append("DORADO_UUID").append(",")
                .append("DORADO_USER_ID").append(")");
        return sb.toString();
    }


    private static void addSysDataField(List<DataFieldDO> cols) {
        DataFieldDO uuidSysField = new DataFieldDO();
        uuidSysField.col_name = "DORADO_UUID";
        uuidSysField.col_map_rule = "dorado_uuid";
        uuidSysField.col_type = "TEXT";
        cols.add(uuidSysField);

        DataFieldDO userIdSysField = new DataFieldDO();
        userIdSysField.col_name = "DORADO_USER_ID";
        userIdSysField.col_map_rule = "dorado_user_id";
        userIdSysField.col_type = "TEXT";
        cols.add(userIdSysField);
    }

    private static String getSqliteType(String type) {
        if ("INTEGER".equals(type)) {
            return "INTEGER";
        }
        if ("REAL".equals(type)) {
            return "REAL";
        }
        // Any other declared type, including null, becomes TEXT.
        return "TEXT";
    }


    /**
     * insert 生成方法
     */
    public static ContentValues generateValues(DBInfoDO schema, JSONObject jsonObject) {
        // Every value is put as a String or null, because getString converts numbers. SQLite's
        // column affinity then stores a numeric string such as "5" as a number in INTEGER or REAL
        // columns.
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < schema.col_list.size(); i++) {
            DataFieldDO dataFieldBean = schema.col_list.get(i);

            contentValues.put(dataFieldBean.col_name, encodeValue(jsonObject.getString(dataFieldBean.col_map_rule), dataFieldBean.col_type));
        }
        return contentValues;
    }


    private static void appendConstrict(StringBuilder sb, String[] cols, String key) {
        // A null or empty column array appends nothing.
        if (cols != null && cols.length > 0) {
            sb.append(" , ").append(key).append("(");
            for (int i = 0; i < cols.length; i++) {
                sb.append(cols[i]);
                if ((i != cols.length - 1)) {
                    sb.append(",");
                }
            }
            sb.append(") ");
        }
    }

    //string类型处理，及编码处理
    private static String encodeValue(String value, String type) {
        if ("TEXT".equals(type)) {
            // Only TEXT columns turn a missing value into "", while other types keep null.
            return value == null ? "" : value;
        }
        return value;

    }


    /**
     * Example: "O'Neil" becomes "O''Neil", the SQLite way to write a quote inside a literal. A
     * null argument throws NullPointerException at toCharArray.
     */
    public static String escapeSQLiteField(String oldValue) {
        StringBuffer strBuf = new StringBuffer();
        char[] tempChars = oldValue.toCharArray();
        for (int i = 0; i < tempChars.length; i++) {
            char tempChar = tempChars[i];
            if ('\'' == tempChar) {
                // 如果是一个单引号(')转换成2个单引号('')
                strBuf.append('\'').append(tempChar);
            } else {
                // 添加字符：
                strBuf.append(tempChar);
            }
        }
        return strBuf.toString();
    }
}
