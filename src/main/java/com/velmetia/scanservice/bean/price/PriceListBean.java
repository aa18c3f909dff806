/*
 * One price option in the list held by the price DataBean: eleven fields, each with a plain getter
 * and setter that store and return values unchanged, plus a text form. The three amounts actPrice,
 * price and sellPrice are BigDecimal, so exact decimal values and their scale survive. The act
 * begin and end times stay raw strings that nothing here parses or compares. isRecommend and
 * isShow are ints rather than booleans. No method reads one field to derive another, so choosing
 * which amount applies is left to callers.
 */
package com.velmetia.scanservice.bean.price;

import android.support.annotation.Keep;

import java.math.BigDecimal;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class PriceListBean {

    /**
     * Stored as text with no format check, so ordering or comparing the begin and end times needs
     * parsing by the caller.
     */
    private String actBeginTime;
    private String actEndTime;
    /**
     * BigDecimal keeps scale, so 9.9 and 9.90 are unequal under equals even though compareTo
     * returns 0; compare amounts with compareTo.
     */
    private BigDecimal actPrice;
    private String descs;
    /**
     * Defaults to zero, which matches an explicit 0 from the setter, so an unset value cannot be
     * detected.
     */
    private int isRecommend;
    private int isShow;
    /**
     * Plain int with no range check, so zero or negative counts are stored as given.
     */
    private int months;
    private BigDecimal price;
    /**
     * Kept as a String, so ids with leading zeros or letters pass through unaltered.
     */
    private String priceId;
    private BigDecimal sellPrice;
    private String title;

    public PriceListBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getActBeginTime() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return actBeginTime;
    }

    public void setActBeginTime(String actBeginTime) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.actBeginTime = actBeginTime;
    }

    public String getActEndTime() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return actEndTime;
    }

    public void setActEndTime(String actEndTime) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.actEndTime = actEndTime;
    }

    public BigDecimal getActPrice() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return actPrice;
    }

    public void setActPrice(BigDecimal actPrice) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.actPrice = actPrice;
    }

    public String getDescs() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return descs;
    }

    public void setDescs(String descs) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.descs = descs;
    }

    public int getIsRecommend() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.isRecommend = isRecommend;
    }

    public int getIsShow() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return isShow;
    }

    public void setIsShow(int isShow) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.isShow = isShow;
    }

    public int getMonths() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return months;
    }

    public void setMonths(int months) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.months = months;
    }

    public BigDecimal getPrice() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return price;
    }

    /**
     * Accepts null, and getPrice then returns null, so callers doing arithmetic must check first.
     */
    public void setPrice(BigDecimal price) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.price = price;
    }

    public String getPriceId() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return priceId;
    }

    public void setPriceId(String priceId) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.priceId = priceId;
    }

    public BigDecimal getSellPrice() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return sellPrice;
    }

    /**
     * Stored independently of price and actPrice; nothing here keeps the three amounts in any
     * order or in step with each other.
     */
    public void setSellPrice(BigDecimal sellPrice) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.sellPrice = sellPrice;
    }

    public String getTitle() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return title;
    }

    public void setTitle(String title) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.title = title;
    }

    /**
     * BigDecimal fields print through BigDecimal.toString, which keeps scale and can switch to
     * exponent form, for example 1E+3 for a value with negative scale. Strings appear quoted and
     * ints bare.
     */
    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "PriceListBean{" +
                "actBeginTime='" + actBeginTime + '\'' +
                ", actEndTime='" + actEndTime + '\'' +
                ", actPrice=" + actPrice +
                ", descs='" + descs + '\'' +
                ", isRecommend=" + isRecommend +
                ", isShow=" + isShow +
                ", months=" + months +
                ", price=" + price +
                ", priceId='" + priceId + '\'' +
                ", sellPrice=" + sellPrice +
                ", title='" + title + '\'' +
                '}';
    }
}
