/*
 * Holds the freight quote returned by the freight query: a price, a discount, an activity text, a
 * label and the boolean freightIsZeroBlockCollect. getFreight gives callers a primitive value even
 * when the price is absent.
 */
package com.brivitro.ztohand.pickup.task.api.entity;

public class FreightBean {

    private Double freightPrice;
    /**
     * Starts at 0.0, so the getter returns a number unless a null is set explicitly.
     */
    private Double discountPrice = 0.0;
    private String activityDesc;
    private String freightLabel;
    /**
     * Starts true and stays true until something sets it to false.
     */
    private boolean freightIsZeroBlockCollect = true;

    public boolean isFreightIsZeroBlockCollect() {
        return freightIsZeroBlockCollect;
    }

    public void setFreightIsZeroBlockCollect(boolean freightIsZeroBlockCollect) {
        this.freightIsZeroBlockCollect = freightIsZeroBlockCollect;
    }

    /** The freight as a number; 0 when none was given. */
    public double getFreight() {
        // The null check avoids the NullPointerException that unboxing a null Double would throw;
        // a price of 12.5 comes back as 12.5.
        return freightPrice == null ? 0 : freightPrice;
    }

    public Double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(Double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getFreightLabel() {
        return freightLabel;
    }

    public void setFreightLabel(String freightLabel) {
        this.freightLabel = freightLabel;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    @Override
    public String toString() {
        return "FreightBean{" +
                "freightPrice=" + freightPrice +
                ", discountPrice=" + discountPrice +
                ", activityDesc='" + activityDesc + '\'' +
                ", freightLabel='" + freightLabel + '\'' +
                ", freightIsZeroBlockCollect=" + freightIsZeroBlockCollect +
                '}';
    }
}
