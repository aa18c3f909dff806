/*
 * Turns one JSON payload into a list of flat JSON rows, one entry per schema column, each keyed by
 * that column's mapping rule. renderData pairs the rows with the schema. getRenderDataList looks
 * for a column whose rule reads from array elements; if the payload's array is non-empty, it
 * builds one row per element, and otherwise a single row. parseSqlDataJson resolves every column
 * through getFieldMode, which classifies a rule as a nested field ("obj.key"), an array-element
 * field ("arr[].key") or a plain top-level key. Nested and array values are stored as strings,
 * while top-level values keep their JSON type.
 */
package com.milavan.wireless.cdss.db.sqlite;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.cdss.db.data.MatchRuleMode;
import com.milavan.wireless.cdss.db.data.SqlExecuteData;
import com.milavan.wireless.cdss.protocol.model.DBInfoDO;
import com.milavan.wireless.cdss.protocol.model.DataFieldDO;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlExecuteTransfer {

    /**
     * Matches rules like "user.name": group 1 is the nested object's key and group 2 the property
     * inside it. The pattern is anchored only at the start, so "a.b.c" also matches, as "a" and
     * "b".
     */
    private static final String SUB_FIELD_PATTERN = "^(\\w+)\\.(\\w+)";
    /**
     * Matches rules like "items[].price": group 1 names the array and group 2 the property read
     * from each element. Such a rule never matches SUB_FIELD_PATTERN, because "[" cannot follow
     * \w+ there.
     */
    private static final String SUB_ARRAY_FIELD_PATTERN = "^(\\w+)\\[\\]\\.(\\w+)";

    static Pattern fieldPattern = Pattern.compile(SUB_FIELD_PATTERN); // 抽取内部字段
    static Pattern arrayFieldPattern = Pattern.compile(SUB_ARRAY_FIELD_PATTERN); // 抽取内部数组字段

    private static List<JSONObject> renderDataList = null;

    /**
     * Returns null, after logging, when either input is null. Otherwise the jsonObject field
     * receives the whole list of rows.
     */
    public static SqlExecuteData renderData(DBInfoDO schema, JSONObject jsonObject) {
        SqlExecuteData data = null;
        if(schema == null || jsonObject == null) {
            CDSSLogger.w("DB", "render data input param is null");
        }else{
            data = new SqlExecuteData();
            data.jsonObject = getRenderDataList(schema, jsonObject);
            data.schema = schema;
        }
        return data;
    }


    private static List<JSONObject> getRenderDataList(DBInfoDO schema, JSONObject jsonObject) {
        List<JSONObject> sqlDataBeanList = new ArrayList<JSONObject>();
        List<DataFieldDO> dataFieldBeanList = schema.col_list;
        // 解析得到数组匹配mode
        MatchRuleMode arrayFieldMode = getArrayFieldMode(dataFieldBeanList);
        if (arrayFieldMode != null) {
            //判断数组是否为空
            JSONArray jsonArray = jsonObject.getJSONArray(arrayFieldMode.arrayFieldKey);
            if(jsonArray != null && jsonArray.size() > 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    sqlDataBeanList.add(parseSqlDataJson(dataFieldBeanList, jsonObject, jsonArray.getJSONObject(i)));
                }
            }else {
                // A missing or empty array still yields one row, so the other columns are kept;
                // array columns are then absent. Example: {"id":1,"items":[{"p":2},{"p":3}]} with
                // rules "id" and "items[].p" gives {"id":1,"items[].p":"2"} and
                // {"id":1,"items[].p":"3"}.
                sqlDataBeanList.add(parseSqlDataJson(dataFieldBeanList, jsonObject, null));
            }
        } else {
            sqlDataBeanList.add(parseSqlDataJson(dataFieldBeanList, jsonObject, null));
        }
        return sqlDataBeanList;
    }


    /**
     * Output keys are the rules themselves, not column names; SqlGenerater.generateValues later
     * reads each value back by col_map_rule.
     */
    private static JSONObject parseSqlDataJson(List<DataFieldDO> dataFieldBeanList, JSONObject jsonObject, JSONObject arrayFieldJsonObject) {
        JSONObject sqlDataJson = new JSONObject();
        for (DataFieldDO dataFieldBean : dataFieldBeanList) {
            MatchRuleMode mode = getFieldMode(dataFieldBean.col_map_rule);
            // getFieldMode returns null only for a null rule, so this skips columns that have no
            // rule.
            if (mode == null) {
                // 解析出错
                CDSSLogger.w("DB", "getFieldMode error {}", dataFieldBean.col_map_rule);
                continue;
            }
            if (mode.mode == MatchRuleMode.PROPERTIES_MODE.mode) {
                Object properties = jsonObject.get(mode.propertiesKey);
                // A missing key produces no entry, so generateValues later sees null for that
                // column.
                if (properties == null) {
                    continue;
                }
                sqlDataJson.put(dataFieldBean.col_map_rule, properties);
            }
            if (mode.mode == MatchRuleMode.FIELD_MODE.mode) {
                JSONObject fieldJsonObject = jsonObject.getJSONObject(mode.fieldKey);
                if (fieldJsonObject != null && fieldJsonObject.get(mode.propertiesKey) != null) {
                    // Concatenating with "" turns any value into its string form, e.g. 12 becomes
                    // "12".
                    String properties = "" +fieldJsonObject.get(mode.propertiesKey);
                    sqlDataJson.put(dataFieldBean.col_map_rule, properties);
                } else {
                    continue;
                }
            }

            if (mode.mode == MatchRuleMode.ARRAY_FIELD_MODE.mode ) {
                // This is null when the payload has no usable array, so array columns are simply
                // left out of the row.
                if (arrayFieldJsonObject != null) {
                    Object properties = arrayFieldJsonObject.get(mode.propertiesKey);
                    if (properties != null) {
                        String propertiesStr = "" + properties;
                        sqlDataJson.put(dataFieldBean.col_map_rule, propertiesStr);
                    }
                }
            }

        }
        return sqlDataJson;
    }

    /**
     * The first array-mode column wins. Later array rules are still read from the same element by
     * their property name, whatever array they name.
     */
    private static MatchRuleMode getArrayFieldMode(List<DataFieldDO> dataFieldList) {
        MatchRuleMode arrayFieldMode = null;
        for (DataFieldDO dataFieldBean : dataFieldList) {
            MatchRuleMode mode = getFieldMode(dataFieldBean.col_map_rule);
            if (mode != null && MatchRuleMode.ARRAY_FIELD_MODE.mode == mode.mode) {
                arrayFieldMode = mode;
                break;
            }
        }
        return arrayFieldMode;
    }

    /**
     * Tries the nested-field pattern first, then the array pattern, then falls back to a plain
     * key. Because both patterns are anchored with ^, each while loop runs at most once. The
     * result is one of MatchRuleMode's static constants, and its keys are overwritten on every
     * call, so callers read them before calling again.
     */
    public static MatchRuleMode getFieldMode(String mapRule) {
        if (mapRule == null) {
            return null;
        }
        MatchRuleMode mode = null;
        mode = new MatchRuleMode();
        Matcher fieldMatcher = fieldPattern.matcher(mapRule);
        Matcher arrayMatcher = arrayFieldPattern.matcher(mapRule);
        while (fieldMatcher.find()) {
            mode = MatchRuleMode.FIELD_MODE;
            mode.fieldKey = fieldMatcher.group(1);
            mode.propertiesKey = fieldMatcher.group(2);
        }
        if (!mode.isMatch()) {
            //正则已经区分，不需要保证名字不一样
            while (arrayMatcher.find()) {
                mode = MatchRuleMode.ARRAY_FIELD_MODE;
                mode.arrayFieldKey = arrayMatcher.group(1);
                mode.propertiesKey = arrayMatcher.group(2);
            }
        }
        if (!mode.isMatch()) {
            // Fallback: the whole rule is the top-level key, e.g. "dorado_uuid" reads
            // jsonObject.get("dorado_uuid").
            mode = MatchRuleMode.PROPERTIES_MODE;
            mode.propertiesKey = mapRule;
        }

        return mode;
    }

}
