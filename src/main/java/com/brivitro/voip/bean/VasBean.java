/*
 * Holds a result made of a bill code, message, status code, a nullable Integer starUnionType and a
 * list of WarnBean warnings. Each WarnBean carries its own bill code, int type, id, a long expiry
 * and a nested Extend holding mostly string details, all reached through plain getters and
 * setters. getWarnList is the only getter that changes state: it stores a fresh list whenever the
 * current one is flagged empty. WarnBean defines equality by bill code alone, and each of the
 * three toString methods prints only part of its fields.
 */
package com.brivitro.voip.bean;

import android.text.TextUtils;

import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class VasBean {
    private String billCode;
    private String message;
    private String statusCode;
    private List<WarnBean> warnList;
    /**
     * Boxed Integer, so it stays null until set, unlike an int field that would default to 0.
     */
    private Integer starUnionType;

    public Integer getStarUnionType() {
        return starUnionType;
    }

    public void setStarUnionType(Integer starUnionType) {
        this.starUnionType = starUnionType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Whenever CollectionUtil.isEmpty flags the list, a new ArrayList is stored in the field and
     * returned, so later additions through the returned list stay in this bean. An empty list
     * passed to setWarnList is therefore swapped out on the next call, and that caller's list no
     * longer sees additions.
     */
    public List<WarnBean> getWarnList() {
        if (CollectionUtil.isEmpty(warnList)) {
            warnList = new ArrayList<>();
        }
        return warnList;
    }

    public void setWarnList(List<WarnBean> warnList) {
        this.warnList = warnList;
    }

    @Override
    public String toString() {
        // Labels itself VasResponse and prints only billCode and warnList, leaving out message,
        // statusCode and starUnionType. The field is read directly rather than through
        // getWarnList, so an unset list prints as null.
        return "VasResponse{" +
                "billCode='" + billCode + '\'' +
                ", warnList=" + warnList +
                '}';
    }

    /**
     * Static nested class, so instances can be created without a VasBean.
     */
    public static class WarnBean {
        private long expireDate;
        private String billCode;
        private int type;
        private String id;
        /**
         * The only field holding an Extend; it stays null unless setExtend is called.
         */
        private WarnBean.Extend extend;

        public WarnBean() {
        }

        /**
         * Leaves expireDate at 0 and id and extend null.
         */
        public WarnBean(String billCode, int type) {
            this.billCode = billCode;
            this.type = type;
        }

        /**
         * 按运单号判断两个对象是否相等；运单号为空时视为不相等。
         */
        @Override
        public boolean equals(Object obj) {
            // Because the emptiness check is on this bean's own billCode, a WarnBean without a
            // bill code is not even equal to itself, so List.contains or remove cannot find it.
            if (obj == null || !(obj instanceof WarnBean) || TextUtils.isEmpty(billCode)) {
                return false;
            }
            // If the other bean's bill code is null, String.equals returns false and control falls
            // through.
            if (billCode.equals(((WarnBean) obj).getBillCode())) {
                return true;
            }
            // This is reached only when the bill codes differ. Object.equals then compares
            // identity, and an instance compared with itself has already matched above, so this
            // step yields false.
            return super.equals(obj);
        }

        public long getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(long expireDate) {
            this.expireDate = expireDate;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Extend getExtend() {
            return extend;
        }

        public void setExtend(Extend extend) {
            this.extend = extend;
        }

        @Override
        public String toString() {
            // Includes extend through Extend's own toString, and prints expireDate as the raw
            // long.
            return "WarnBean{" +
                    "expireDate=" + expireDate +
                    ", billCode='" + billCode + '\'' +
                    ", type=" + type +
                    ", id='" + id + '\'' +
                    ", extend=" + extend +
                    '}';
        }

        /**
         * Non-static inner class with a package-private constructor, so creating one needs an
         * enclosing WarnBean, for example warnBean.new Extend() from code inside this package.
         */
        class Extend {
            private String appoint_time_end;
            private String appoint_time_start;
            private String topayment;
            private String goods_payment;
            private String valuationAmount;
            private String lp_code;
            private String is_vip;
            private String order_id;
            private String lastSignDate;
            private String billCodes;
            private String intercepStatus;
            /**
             * An int, so an unset value reads as 0.
             */
            private int check_ok;
            private String intercepType;
            private String intercepTip;
            /**
             * Stored separately from finallySignDateStr, and nothing here keeps the two in step.
             */
            private long finallySignDate;
            private String finallySignDateStr;
            private String guoguoText;
            private String returnBillCode;

            Extend() {
            }

            public long getFinallySignDate() {
                return finallySignDate;
            }

            public void setFinallySignDate(long finallySignDate) {
                this.finallySignDate = finallySignDate;
            }

            public String getFinallySignDateStr() {
                return finallySignDateStr;
            }

            public void setFinallySignDateStr(String finallySignDateStr) {
                this.finallySignDateStr = finallySignDateStr;
            }

            public String getGuoguoText() {
                return guoguoText;
            }

            public void setGuoguoText(String guoguoText) {
                this.guoguoText = guoguoText;
            }

            public String getReturnBillCode() {
                return returnBillCode;
            }

            public void setReturnBillCode(String returnBillCode) {
                this.returnBillCode = returnBillCode;
            }

            public String getValuationAmount() {
                return valuationAmount;
            }

            public void setValuationAmount(String valuationAmount) {
                this.valuationAmount = valuationAmount;
            }

            public String getLp_code() {
                return lp_code;
            }

            public void setLp_code(String lp_code) {
                this.lp_code = lp_code;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public int getCheck_ok() {
                return check_ok;
            }

            public void setCheck_ok(int check_ok) {
                this.check_ok = check_ok;
            }

            public String getLastSignDate() {
                return lastSignDate;
            }

            public void setLastSignDate(String lastSignDate) {
                this.lastSignDate = lastSignDate;
            }

            public String getAppoint_time_end() {
                return appoint_time_end;
            }

            public void setAppoint_time_end(String appoint_time_end) {
                this.appoint_time_end = appoint_time_end;
            }

            public String getTopayment() {
                return topayment;
            }

            public void setTopayment(String topayment) {
                this.topayment = topayment;
            }

            public String getGoods_payment() {
                return goods_payment;
            }

            public void setGoods_payment(String goods_payment) {
                this.goods_payment = goods_payment;
            }

            public String getAppoint_time_start() {
                return appoint_time_start;
            }

            public void setAppoint_time_start(String appoint_time_start) {
                this.appoint_time_start = appoint_time_start;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getIntercepStatus() {
                return intercepStatus;
            }

            public void setIntercepStatus(String intercepStatus) {
                this.intercepStatus = intercepStatus;
            }

            public String getIntercepTip() {
                return intercepTip;
            }

            public void setIntercepTip(String intercepTip) {
                this.intercepTip = intercepTip;
            }

            public String getIntercepType() {
                // Unlike every other getter here, the raw value passes through
                // StringUtil.handleEmptySting, so what a null or empty intercepType returns
                // depends on that helper.
                return StringUtil.handleEmptySting(intercepType);
            }

            public void setIntercepType(String intercepType) {
                this.intercepType = intercepType;
            }

            @Override
            public String toString() {
                // Prints twelve of the eighteen fields, omitting intercepType, intercepTip,
                // finallySignDate, finallySignDateStr, guoguoText and returnBillCode.
                return "Extend{" +
                        "lp_code='" + lp_code + '\'' +
                        ", is_vip='" + is_vip + '\'' +
                        ", check_ok=" + check_ok +
                        ", lastSignDate='" + lastSignDate + '\'' +
                        ", appoint_time_end='" + appoint_time_end + '\'' +
                        ", topayment='" + topayment + '\'' +
                        ", goods_payment='" + goods_payment + '\'' +
                        ", valuationAmount='" + valuationAmount + '\'' +
                        ", appoint_time_start='" + appoint_time_start + '\'' +
                        ", order_id='" + order_id + '\'' +
                        ", billCodes='" + billCodes + '\'' +
                        ", intercepStatus='" + intercepStatus + '\'' +
                        '}';
            }

            /**
             * Kept as one String; nothing here splits it into separate codes.
             */
            public String getBillCodes() {
                return billCodes;
            }

            public void setBillCodes(String billCodes) {
                this.billCodes = billCodes;
            }
        }
    }
}
