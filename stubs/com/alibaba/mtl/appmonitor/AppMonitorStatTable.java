package com.alibaba.mtl.appmonitor;

import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppMonitor's statistics table (see AppMonitor): rows of a monitor point, kept in
 * memory for the registered dimensions and measures; nothing is sent.
 */
public class AppMonitorStatTable {

    private final String module;
    private final String monitorPoint;
    private DimensionSet dimensionSet;
    private MeasureSet measureSet;
    private final List<Object[]> rows = new ArrayList<>();

    public AppMonitorStatTable(String module, String monitorPoint) {
        this.module = module;
        this.monitorPoint = monitorPoint;
    }

    public void registerRowAndColumn(DimensionSet dimensionSet, MeasureSet measureSet, boolean isCommitDetail) {
        this.dimensionSet = dimensionSet;
        this.measureSet = measureSet;
    }

    public void update(DimensionValueSet dimensionValues, MeasureValueSet measureValues) {
        if (dimensionSet == null || measureSet == null) {
            throw new IllegalStateException(module + "/" + monitorPoint + ": register the row and column first");
        }
        rows.add(new Object[]{dimensionValues, measureValues});
    }

    public int size() {
        return rows.size();
    }
}
