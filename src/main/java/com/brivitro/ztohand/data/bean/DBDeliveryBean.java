package com.brivitro.ztohand.data.bean;

/**
 * 批量派件存库的一条：单号、分拣编码（三段码）和派件业务员
 */
public class DBDeliveryBean {

    private String waybill;
    private String sanDuanMa;
    private String salesmanId;
    private String salesmanName;

    public DBDeliveryBean(String waybill, String sanDuanMa, String salesmanId, String salesmanName) {
        this.waybill = waybill;
        this.sanDuanMa = sanDuanMa;
        this.salesmanId = salesmanId;
        this.salesmanName = salesmanName;
    }

    public String getWaybill() {
        return waybill;
    }

    public String getSanDuanMa() {
        return sanDuanMa;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }
}
