package com.brivitro.ztohand.data.bean;

import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收件扫描列表的一项：单号、归属业务员、重量（weight 为 true 时重量可浮动）、扫描时间、运单状态和增值服务
 */
public class ShowReceiveBean implements IBaseShowBean {

    private String billCode;
    private String salesmanId;
    private String salesmanName;
    /** 重量（kg），0 为未称重 */
    private float weight;
    private boolean weightFloat;
    private Date scanTime;
    private String status;
    private boolean checked;
    private List<Vas.Entity> vasEntitys = new ArrayList<>();

    public ShowReceiveBean(String billCode, String salesmanId, String salesmanName, String weight,
                           boolean weightFloat, Date scanTime) {
        this.billCode = billCode;
        this.salesmanId = salesmanId;
        this.salesmanName = salesmanName;
        this.weight = parseWeight(weight);
        this.weightFloat = weightFloat;
        this.scanTime = scanTime;
    }

    @Override
    public String getBillCode() {
        return billCode;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    private static float parseWeight(String weight) {
        try {
            return weight == null || weight.isEmpty() ? 0 : Float.parseFloat(weight);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public float getWeight() {
        return weight;
    }

    /**
     * 称得的重量（kg）
     */
    public void setActualWeight(float weight) {
        this.weight = weight;
    }

    public boolean isWeight() {
        return weightFloat;
    }

    public Date getScanTime() {
        return scanTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Vas.Entity> getVasEntitys() {
        return vasEntitys;
    }

    public void setVasEntitys(List<Vas.Entity> vasEntitys) {
        this.vasEntitys = vasEntitys;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
