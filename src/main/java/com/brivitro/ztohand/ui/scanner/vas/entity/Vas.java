package com.brivitro.ztohand.ui.scanner.vas.entity;

import com.brivitro.base.moduleexport.dto.VasDictionary;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描页显示用的一票增值服务/预警（由 Convert 从 VasResponse 转来）：单号、状态与各项
 */
public class Vas implements Serializable {
    private String billCode;
    private String message;
    private String statusCode;
    private List<Entity> vasEntitys = new ArrayList<>();

    public void addVasEntity(Entity entity) {
        if (vasEntitys == null) {
            vasEntitys = new ArrayList<>();
        }
        vasEntitys.add(entity);
    }


    /**
     * 一项增值服务/预警：类型、名称、图标、提示音（-1 为没有）、扫描时的提醒与说明，以及预警的附加信息
     */
    public static class Entity extends BaseVasBean {
        private String billCode;
        private int type;
        private String alias;
        private int iconId;
        private int soundId = -1;
        private String remind;
        private String describe;
        private String returnBillCode;
        private String valuationAmount;
        private String appoint_time_start;
        private String appoint_time_end;
        private int check_ok;
        private String goods_payment;
        private String topayment;
        private String lastSignDate;
        private String intercepStatus;
        private String intercepType;
        private String intercepTip;
        /** 服务端字典里的名称与颜色；没有时按类型显示 */
        private transient VasDictionary vasDictionary;

        @Override
        public int getType() {
            return type;
        }

        public String getBillCode() {
            return this.billCode;
        }

        public String getAlias() {
            return this.alias;
        }

        public int getIconId() {
            return this.iconId;
        }

        public int getSoundId() {
            return this.soundId;
        }

        public String getRemind() {
            return this.remind;
        }

        public String getDescribe() {
            return this.describe;
        }

        public String getReturnBillCode() {
            return this.returnBillCode;
        }

        public String getValuationAmount() {
            return this.valuationAmount;
        }

        public String getAppoint_time_start() {
            return this.appoint_time_start;
        }

        public String getAppoint_time_end() {
            return this.appoint_time_end;
        }

        public int getCheck_ok() {
            return this.check_ok;
        }

        public String getGoods_payment() {
            return this.goods_payment;
        }

        public String getTopayment() {
            return this.topayment;
        }

        public String getLastSignDate() {
            return this.lastSignDate;
        }

        public String getIntercepStatus() {
            return this.intercepStatus;
        }

        public String getIntercepType() {
            return this.intercepType;
        }

        public String getIntercepTip() {
            return this.intercepTip;
        }

        public VasDictionary getVasDictionary() {
            return this.vasDictionary;
        }

        public void setBillCode(final String billCode) {
            this.billCode = billCode;
        }

        public void setType(final int type) {
            this.type = type;
        }

        public void setAlias(final String alias) {
            this.alias = alias;
        }

        public void setIconId(final int iconId) {
            this.iconId = iconId;
        }

        public void setSoundId(final int soundId) {
            this.soundId = soundId;
        }

        public void setRemind(final String remind) {
            this.remind = remind;
        }

        public void setDescribe(final String describe) {
            this.describe = describe;
        }

        public void setReturnBillCode(final String returnBillCode) {
            this.returnBillCode = returnBillCode;
        }

        public void setValuationAmount(final String valuationAmount) {
            this.valuationAmount = valuationAmount;
        }

        public void setAppoint_time_start(final String appoint_time_start) {
            this.appoint_time_start = appoint_time_start;
        }

        public void setAppoint_time_end(final String appoint_time_end) {
            this.appoint_time_end = appoint_time_end;
        }

        public void setCheck_ok(final int check_ok) {
            this.check_ok = check_ok;
        }

        public void setGoods_payment(final String goods_payment) {
            this.goods_payment = goods_payment;
        }

        public void setTopayment(final String topayment) {
            this.topayment = topayment;
        }

        public void setLastSignDate(final String lastSignDate) {
            this.lastSignDate = lastSignDate;
        }

        public void setIntercepStatus(final String intercepStatus) {
            this.intercepStatus = intercepStatus;
        }

        public void setIntercepType(final String intercepType) {
            this.intercepType = intercepType;
        }

        public void setIntercepTip(final String intercepTip) {
            this.intercepTip = intercepTip;
        }

        public void setVasDictionary(final VasDictionary vasDictionary) {
            this.vasDictionary = vasDictionary;
        }

        /**
         * An intercept (3) whose interception is over (status neither "0", which Convert turns
         * into another type, nor "1"): the walk passes it by.
         */
        public boolean IfBreak() {
            return intercepStatus != null && !"1".equals(intercepStatus);
        }

        /**
         * An intercept still in force (status "1"): the bill must go back.
         */
        public boolean IsIntercepting() {
            return "1".equals(intercepStatus);
        }
    }

    public String getBillCode() {
        return this.billCode;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public List<Entity> getVasEntitys() {
        return this.vasEntitys;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setStatusCode(final String statusCode) {
        this.statusCode = statusCode;
    }

    public void setVasEntitys(final List<Entity> vasEntitys) {
        this.vasEntitys = vasEntitys;
    }
}
