/*
 * Result of ProtocolParser.parseUpwardRequestResponse. It extends Response, where the parser's
 * responseType and userId live, and adds the topic and one row per item in the reply's "data"
 * array. The parser builds up the row list through getDataRows.
 */
package com.milavan.wireless.cdss.protocol.response;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * 上行应答实体
 */
public class UpwardRequestResponse extends Response {

    public String                               topic;

    /**
     * Created at declaration, so it is never null; with no other setter, rows can only be added
     * through getDataRows.
     */
    private List<UpwardRequestResponseDataRow> dataRows = new ArrayList<UpwardRequestResponseDataRow>();

    public UpwardRequestResponse() {
        super();
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    public List<UpwardRequestResponseDataRow> getDataRows() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns the live list, not a copy.
        return dataRows;
    }

    @Override
    public String toString() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Inherited fields such as responseType and userId are not printed; each row prints
        // through its own toString.
        return "UpwardRequestResponse{" +
                "topic='" + topic + '\'' +
                ", dataRows=" + dataRows +
                "}";
    }
}
