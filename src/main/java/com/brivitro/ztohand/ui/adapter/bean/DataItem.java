package com.brivitro.ztohand.ui.adapter.bean;

import android.text.TextUtils;

import com.brivitro.zto_hand_data_center.db.HandDaili;
import com.brivitro.zto_hand_data_center.db.HandPaijian;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.HandReceive;
import com.brivitro.zto_hand_data_center.db.HandTuijian;
import com.brivitro.zto_hand_data_center.db.HandWenti;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 数据上传页的一行：本地未上传的一条扫描记录（收件、派件、签收、问题件、代理点、退件）的单号、
 * 扫描时间（yyyy-MM-dd HH:mm:ss）、上传失败原因（问题件有）与重量（收件有）
 */
public class DataItem implements Serializable {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private Long id;
    private String yD_number;
    private String saoMiaoTime;
    private String failReason;
    private double weight;
    private String salesManName;

    public DataItem() {
    }

    public DataItem(HandReceive receive) {
        this(receive.getId(), receive.getYD_number(), receive.getScan_Time());
        this.weight = parseWeight(receive.getWeight());
        this.salesManName = receive.getRealname();
    }

    public DataItem(HandPaijian dispatch) {
        this(dispatch.getId(), dispatch.getYD_number(), dispatch.getScan_Time());
        this.salesManName = dispatch.getRealname();
    }

    public DataItem(HandQianshou sign) {
        this(sign.getId(), sign.getYD_number(), sign.getScan_Time());
        this.salesManName = sign.getQianshou_Type();
    }

    public DataItem(HandWenti problem) {
        this(problem.getId(), problem.getYD_number(), problem.getScan_Time());
        this.failReason = problem.getFailreason();
        this.salesManName = problem.getWenti_name();
    }

    public DataItem(HandDaili agency) {
        this(agency.getId(), agency.getYD_number(), agency.getScan_Time());
    }

    public DataItem(HandTuijian returned) {
        this(returned.getId(), returned.getYD_number(), returned.getScan_Time());
    }

    private DataItem(Long id, String billCode, Date scanTime) {
        this.id = id;
        this.yD_number = billCode;
        this.saoMiaoTime = format(scanTime);
    }

    static String format(Date time) {
        return time == null ? "" : new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(time);
    }

    private static double parseWeight(String weight) {
        if (TextUtils.isEmpty(weight)) {
            return 0;
        }
        try {
            return Double.parseDouble(weight.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Long getId() {
        return id;
    }

    public String getyD_number() {
        return yD_number;
    }

    public void setyD_number(String yD_number) {
        this.yD_number = yD_number;
    }

    public String getBillCode() {
        return yD_number;
    }

    public String getSaoMiaoTime() {
        return saoMiaoTime;
    }

    public void setSaoMiaoTime(String saoMiaoTime) {
        this.saoMiaoTime = saoMiaoTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getSalesManName() {
        return salesManName;
    }
}
