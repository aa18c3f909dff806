/*
 * Holds one location sample as a row of the location_record table, mapped through LiteOrm
 * annotations: the fix's time, position, accuracy, bearing and speed, a success flag and count,
 * the SDK's error code and texts, and extra strings. Fields are reached through plain get and set
 * pairs, and toString formats the time with one formatter that all records share.
 */
package com.milavan.wireless.locus.location;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定位记录
 */
@Table("location_record")
public class LocationRecord {
    /**
     * Shared by every record's toString; it prints a 24-hour date and time down to the second.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Column names exposed as constants so that queries can name the id and time columns without
     * repeating the strings.
     */
    public static final String COL_ID = "_id";
    public static final String COL_TIME = "time";

    /**
     * With AUTO_INCREMENT the database assigns the id on insert; being a Long, it stays null until
     * then.
     */
    @Column(COL_ID)
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private Long id;
    //(success)是否定位成功 采点状态
    @Column("suc")
    private Boolean suc;
    //(count success)采样成功的计数 定位成功个数
    @Column("cs")
    private int cs;
    //(time)高德SDK返回的定位时间
    @Column(COL_TIME)
    private Date t;
    //(latitude)高德SDK返回的纬度
    @Column("lat")
    private Double lat;
    //(longitude)高德SDK返回的经度
    @Column("lon")
    private Double lon;
    //(accuracy)高德SDK返回的精度
    @Column("ac")
    private double ac;
    //(bearing)高德SDK返回的方向角
    @Column("be")
    private double be;
    //(speed)高德SDK返回的速度
    @Column("sp")
    private double sp;
    //(error code)错误信息，errorcode
    @Column("ec")
    private Integer ec;
    //(error reason)错误信息，errorResult
    @Column("er")
    private String er;
    //(error inner string)错误信息，errorInnerString
    @Column("eis")
    private String eis;
    //(error and other info)高德SDK全部JSON信息
    @Column("ep")
    private String ep;
    //extra 额外数据
    @Column("ext")
    private String ext;

    /**
     * Nullable Integer stored in column "sa"; toString prints it in quotes, showing null when
     * unset.
     */
    @Column("sa")
    private Integer sa;

    private int li;

    public LocationRecord() {
    }

    /**
     * 定位身份ID 自增
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 是否有效的状态
     */
    public Boolean getSuc() {
        return suc;
    }

    /**
     * Returns the same Boolean as getSuc, which may be null; unboxing it to boolean in that case
     * throws NullPointerException.
     */
    public Boolean isSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    /**
     * 采样成功的次数，定位成功的点数
     */
    public int getCs() {
        return cs;
    }

    public void setCs(int cs) {
        this.cs = cs;
    }

    /**
     * 定位的时间
     */
    public Date getT() {
        return t;
    }

    public void setT(Date t) {
        this.t = t;
    }

    /**
     * 纬度
     */
    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    /**
     * 经度
     */
    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    /**
     * 精度
     */
    public double getAc() {
        return ac;
    }

    public void setAc(double ac) {
        this.ac = ac;
    }

    /**
     * 方向角
     */
    public double getBe() {
        return be;
    }

    public void setBe(double be) {
        this.be = be;
    }

    /**
     * 速度
     */
    public double getSp() {
        return sp;
    }

    public void setSp(double sp) {
        this.sp = sp;
    }

    /**
     * 定位错误编号
     */
    public Integer getEc() {
        return ec;
    }

    public void setEc(Integer ec) {
        this.ec = ec;
    }

    /**
     * 定位错误信息
     */
    public String getEr() {
        return er;
    }

    public void setEr(String er) {
        this.er = er;
    }

    /**
     * 定位错误信息和描述
     */
    public String getEis() {
        return eis;
    }

    public void setEis(String eis) {
        this.eis = eis;
    }

    /**
     * 完整的定位信息
     */
    public String getEp() {
        return ep;
    }

    public void setEp(String ep) {
        this.ep = ep;
    }

    public void setLi(int li) {
        this.li = li;
    }

    public int getLi() {
        return li;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }

    public void setSa(Integer sa) {
        this.sa = sa;
    }

    public Integer getSa() {
        return sa;
    }

    /**
     * Needs t to be set, since the time is passed to the shared formatter; any other unset field
     * just prints as null.
     */
    @Override
    public String toString() {
        return "LocationRecord{" +
                "id=" + id +
                ", suc=" + suc +
                ", cs=" + cs +
                ", t=" + format.format(t) +
                ", lat=" + lat +
                ", lon=" + lon +
                ", ac=" + ac +
                ", li=" + li +
                ", be=" + be +
                ", sp=" + sp +
                ", ec=" + ec +
                ", er='" + er + '\'' +
                ", eis=" + eis +
                ", ep='" + ep + '\'' +
                ", ext='" + ext + '\'' +
                ", sa='" + sa + '\'' +
                '}';
    }
}
