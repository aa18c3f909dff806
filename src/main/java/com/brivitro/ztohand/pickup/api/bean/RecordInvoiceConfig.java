/*
 * Models a configuration made of a black list and a white list of string identifiers. The black
 * list holds payment types, activity ids, product ids and order types, and the white list holds
 * partner ids. The outer object keeps one of each through plain setters and hands them back
 * unchanged. Both are non-static inner classes, so building one directly needs an enclosing
 * instance, as in config.new BlackList(). Lists are kept by reference, and the getters and
 * toString update Exist.started from Exist.enabled.
 */
package com.brivitro.ztohand.pickup.api.bean;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class RecordInvoiceConfig {
    /**
     * Null until set, and nothing creates an empty list object by default. A reader must check for
     * null before calling into it.
     */
    private BlackList blackList;
    /**
     * Null until set, like the black list, and read back without any copy.
     */
    private WhiteList whiteList;

    /**
     * Creates neither inner list object. Both references start null.
     */
    public RecordInvoiceConfig() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    public BlackList getBlackList() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return blackList;
    }

    public void setBlackList(BlackList blackList) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.blackList = blackList;
    }

    public WhiteList getWhiteList() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return whiteList;
    }

    public void setWhiteList(WhiteList whiteList) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.whiteList = whiteList;
    }

    /**
     * Each BlackList carries an implicit reference to the RecordInvoiceConfig it was created from,
     * because the class is not static.
     */
    public class BlackList {
        /**
         * Every list here may be null, empty or hold duplicates. Nothing in this class removes
         * repeats or sorts entries.
         */
        private List<String> paymentType;
        private List<String> activityId;
        private List<String> productId;
        private List<String> orderTypes;

        public BlackList() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
        }

        /**
         * Returns the same list object that was set, so changes made through it show up in this
         * config too.
         */
        public List<String> getOrderTypes() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return orderTypes;
        }

        public void setOrderTypes(List<String> orderTypes) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            // Keeps the caller's list itself rather than a copy. Later changes the caller makes to
            // that list stay visible here.
            this.orderTypes = orderTypes;
        }

        public List<String> getPaymentType() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return paymentType;
        }

        public void setPaymentType(List<String> paymentType) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.paymentType = paymentType;
        }

        public List<String> getActivityId() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return activityId;
        }

        public void setActivityId(List<String> activityId) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.activityId = activityId;
        }

        public List<String> getProductId() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return productId;
        }

        public void setProductId(List<String> productId) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            this.productId = productId;
        }

        @Override
        public String toString() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Relies on each List's own toString, and a list that was never set prints as null.
            return "BlackList{" +
                    "paymentType=" + paymentType +
                    ", activityId=" + activityId +
                    ", productId=" + productId +
                    ", orderTypes=" + orderTypes +
                    '}';
        }
    }

    /**
     * Like BlackList, this needs an enclosing RecordInvoiceConfig instance to be created.
     */
    public class WhiteList {
        /**
         * The only list the white list holds. It stays null until setPartnerId is called.
         */
        private List<String> partnerId;

        public WhiteList() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
        }

        public List<String> getPartnerId() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return partnerId;
        }

        public void setPartnerId(List<String> partnerId) {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            // Stores the reference as given, null included, with no copy.
            this.partnerId = partnerId;
        }

        @Override
        public String toString() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Prints the partner list with List.toString, or null when it was never set.
            return "WhiteList{" +
                    "partnerId=" + partnerId +
                    '}';
        }
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The printed label is RecordTaxConfig rather than the class name, and a comma comes
        // before blackList. Log searches for the class name will not match this text.
        return "RecordTaxConfig{" +
                ", blackList=" + blackList +
                ", whiteList=" + whiteList +
                '}';
    }
}
