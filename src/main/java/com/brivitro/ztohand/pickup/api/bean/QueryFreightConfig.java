/*
 * Carries a single configuration value, the list of value-added service codes that the freight
 * query supports, stored as Integer codes. @Keep preserves the class and field names under code
 * shrinking. The list is stored and returned by reference, so setter and getter callers share one
 * list, and it stays null until set.
 */
package com.brivitro.ztohand.pickup.api.bean;

import android.support.annotation.Keep;

import java.util.List;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

@Keep
public class QueryFreightConfig {

    /**
     * freightQuerySupportVas: 查询运费支持的增值服务
     */
    private List<Integer> freightQuerySupportVas;

    public QueryFreightConfig() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
    }

    public List<Integer> getFreightQuerySupportVas() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return freightQuerySupportVas;
    }

    public void setFreightQuerySupportVas(List<Integer> freightQuerySupportVas) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        this.freightQuerySupportVas = freightQuerySupportVas;
    }

    /**
     * Prints the list through its own toString, so an unset list shows as
     * freightQuerySupportVas=null.
     */
    @Override
    public String toString() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "QueryFreightConfig{" + "freightQuerySupportVas=" + freightQuerySupportVas + '}';
    }
}
