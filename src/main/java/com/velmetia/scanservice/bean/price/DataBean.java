/*
 * Wraps the list of PriceListBean entries carried in GetPriceBackData's data field. It shares its
 * simple name with the myorder DataBean, so code touching both must import or qualify them by
 * package.
 */
package com.velmetia.scanservice.bean.price;

import android.support.annotation.Keep;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class DataBean {
    /**
     * The setter stores the caller's list by reference, so later changes to that list show through
     * getPriceList.
     */
    private List<PriceListBean> priceList;

    public DataBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public List<PriceListBean> getPriceList() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return priceList;
    }

    public void setPriceList(List<PriceListBean> priceList) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.priceList = priceList;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "DataBean{" +
                "priceList=" + priceList +
                '}';
    }
}
