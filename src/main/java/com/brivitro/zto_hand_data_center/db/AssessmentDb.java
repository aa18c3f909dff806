package com.brivitro.zto_hand_data_center.db;

/**
 * 物品估值记录（表 ASSESSMENT_DB，见 AssessmentDbDao）
 */
public class AssessmentDb {
    private Long Id;
    private String BillCode;
    private String Scanner_Id;
    private String PhotoPaths;
    private String SignImg;
    private String Goods_value;

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String BillCode) {
        this.BillCode = BillCode;
    }

    public String getScanner_Id() {
        return Scanner_Id;
    }

    public void setScanner_Id(String Scanner_Id) {
        this.Scanner_Id = Scanner_Id;
    }

    public String getPhotoPaths() {
        return PhotoPaths;
    }

    public void setPhotoPaths(String PhotoPaths) {
        this.PhotoPaths = PhotoPaths;
    }

    public String getSignImg() {
        return SignImg;
    }

    public void setSignImg(String SignImg) {
        this.SignImg = SignImg;
    }

    public String getGoods_value() {
        return Goods_value;
    }

    public void setGoods_value(String Goods_value) {
        this.Goods_value = Goods_value;
    }
}
