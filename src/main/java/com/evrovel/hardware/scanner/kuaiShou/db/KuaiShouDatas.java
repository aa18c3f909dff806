package com.evrovel.hardware.scanner.kuaiShou.db;

/**
 * 称重扫描台的一条记录：条码、重量、体积、时间
 */
public class KuaiShouDatas {
    Long id;
    String barcode;
    String weight;
    String volume;
    String time;

    public KuaiShouDatas() {
    }

    public KuaiShouDatas(String barcode, String weight, String volume, String time) {
        this.barcode = barcode;
        this.weight = weight;
        this.volume = volume;
        this.time = time;
    }

    public KuaiShouDatas(Long id, String barcode, String weight, String volume, String time) {
        this(barcode, weight, volume, time);
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getWeight() {
        return weight;
    }

    public String getVolume() {
        return volume;
    }

    public String getTime() {
        return time;
    }
}
