package com.brivitro.ztohand.ui.scanner.vas.entity;

import com.brivitro.toolbox.util.CollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 批量查增值服务/预警（BATCH_ORDER_WARN）的一票：单号、状态、预警列表、星联类型。
 * Convert 把它转成扫描页显示用的 Vas。
 */
public class VasResponse implements Serializable {

    private String billCode;
    private String message;
    private String statusCode;
    private List<WarnBean> warnList;
    /** 星联类型：1 星联、4 星联文件；未给时为 null */
    private Integer starUnionType;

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
     * 服务端没给预警时为 null（Convert 据此决定是否复制单号和状态）
     */
    public List<WarnBean> getWarnList() {
        return warnList;
    }

    public void setWarnList(List<WarnBean> warnList) {
        this.warnList = warnList;
    }

    public Integer getStarUnionType() {
        return starUnionType;
    }

    public void setStarUnionType(Integer starUnionType) {
        this.starUnionType = starUnionType;
    }

    @Override
    public String toString() {
        return "VasResponse{billCode='" + billCode + "', warnList=" + warnList + '}';
    }

    /**
     * 预警排序：拦截件、代收、到付、定时派送、送货到店…在前，未列出的类型在后
     */
    public static class WarnSort implements Comparator<WarnBean> {
        private static final int[] LEVELS = {3, 2, 1, 4, 23, 19, 5, 10, 6, 8, 18, 22, 20, 66, -66, 67};

        public static int level(int type) {
            for (int i = 0; i < LEVELS.length; i++) {
                if (LEVELS[i] == type) {
                    return i;
                }
            }
            return LEVELS.length;
        }

        @Override
        public int compare(WarnBean o1, WarnBean o2) {
            if (o1 == null || o2 == null) {
                return o1 == null ? (o2 == null ? 0 : 1) : -1;
            }
            return Integer.compare(level(o1.getType()), level(o2.getType()));
        }
    }

    /**
     * 一条预警：单号、类型（1 到付、2 代收、3 拦截件、4 定时派送……）与附加信息
     */
    public static class WarnBean implements Serializable {

        /** 已撤销的拦截：不再按拦截件提示 */
        public static final int TYPE_INTERCEPT_CANCELLED = -3;

        private long expireDate;
        private String billCode;
        private int type;
        private String id;
        private Extend extend;

        public WarnBean() {
        }

        public WarnBean(String billCode, int type) {
            this.billCode = billCode;
            this.type = type;
        }

        /**
         * 拦截件（3）按拦截状态修正类型：拦截已撤销（intercepStatus 为 "0"）时不再是拦截件
         */
        public void updateType() {
            if (type == 3 && extend != null && "0".equals(extend.getIntercepStatus())) {
                type = TYPE_INTERCEPT_CANCELLED;
            }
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
            return "WarnBean{billCode='" + billCode + "', type=" + type + ", extend=" + extend + '}';
        }

        /**
         * 预警的附加信息：到付/代收金额与是否已付（check_ok 非 0 为已付）、预约时间、拦截类型与提示、
         * 最晚签收时间、回单号、关联单号等
         */
        public static class Extend implements Serializable {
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
            private int check_ok;
            private String intercepType;
            private String intercepTip;
            private long finallySignDate;
            private String finallySignDateStr;
            private String guoguoText;
            private String returnBillCode;

            public String getAppoint_time_end() {
                return appoint_time_end;
            }

            public void setAppoint_time_end(String appoint_time_end) {
                this.appoint_time_end = appoint_time_end;
            }

            public String getAppoint_time_start() {
                return appoint_time_start;
            }

            public void setAppoint_time_start(String appoint_time_start) {
                this.appoint_time_start = appoint_time_start;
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

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getLastSignDate() {
                return lastSignDate;
            }

            public void setLastSignDate(String lastSignDate) {
                this.lastSignDate = lastSignDate;
            }

            public String getBillCodes() {
                return billCodes;
            }

            public void setBillCodes(String billCodes) {
                this.billCodes = billCodes;
            }

            public String getIntercepStatus() {
                return intercepStatus;
            }

            public void setIntercepStatus(String intercepStatus) {
                this.intercepStatus = intercepStatus;
            }

            public int getCheck_ok() {
                return check_ok;
            }

            public void setCheck_ok(int check_ok) {
                this.check_ok = check_ok;
            }

            public String getIntercepType() {
                return intercepType;
            }

            public void setIntercepType(String intercepType) {
                this.intercepType = intercepType;
            }

            public String getIntercepTip() {
                return intercepTip;
            }

            public void setIntercepTip(String intercepTip) {
                this.intercepTip = intercepTip;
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

            @Override
            public String toString() {
                return "Extend{intercepType='" + intercepType + "', topayment='" + topayment
                        + "', goods_payment='" + goods_payment + "', check_ok=" + check_ok + '}';
            }
        }
    }

    /**
     * 预警列表为空时给一个空列表（不改动本对象）
     */
    public List<WarnBean> warnListOrEmpty() {
        return CollectionUtil.isEmpty(warnList) ? new ArrayList<>() : warnList;
    }
}
