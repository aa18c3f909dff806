package com.alibaba.mtl.appmonitor.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AppMonitor (see com.alibaba.mtl.appmonitor.AppMonitorStatTable): dimension values.
 */
public class DimensionValueSet {

    private final Map<String, String> values = new HashMap<>();

    public static DimensionValueSet create() {
        return new DimensionValueSet();
    }

    public DimensionValueSet setValue(String name, String value) {
        values.put(name, value);
        return this;
    }
}
