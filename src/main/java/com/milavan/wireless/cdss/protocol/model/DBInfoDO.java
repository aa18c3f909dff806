package com.milavan.wireless.cdss.protocol.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A table of a topic's schema, as the server sends it in the topic's db info.
 */
public class DBInfoDO implements Serializable {
    public String tbl_name;
    public boolean is_main_table;
    public List<DataFieldDO> col_list = new ArrayList<>();
}
