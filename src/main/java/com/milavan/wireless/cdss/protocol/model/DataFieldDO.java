package com.milavan.wireless.cdss.protocol.model;

import java.io.Serializable;

/**
 * A column of a synced table: its name, SQLite type and the rule that picks its value from a row's
 * JSON ("name", "order.id" or "items[].sku").
 */
public class DataFieldDO implements Serializable {
    public String col_name;
    public String col_type;
    public String col_map_rule;
}
