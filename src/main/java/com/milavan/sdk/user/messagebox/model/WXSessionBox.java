/*
 * Pairs a count with a list of WXSession objects, both public fields with no accessors.
 */
package com.milavan.sdk.user.messagebox.model;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F87b05b42;

public class WXSessionBox {

    /**
     * Stored separately from list, so it can differ from list.size(). Nothing here keeps the two
     * in step.
     */
    public int count;

    public List<WXSession> list;

    public WXSessionBox() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
    }

    @Override
    public String toString() {
        if (this == null) {
            F87b05b42.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "WXSessionBox{" +
                "count=" + count +
                ", list=" + list +
                '}';
    }
}
