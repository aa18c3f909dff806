/*
 * Parcelable record of one location-related event, holding a success flag, a time, a latitude and
 * longitude, and three int fields. Constants name the event kinds. writeToParcel and the Parcel
 * constructor move the fields in the same fixed order, and the time travels as epoch milliseconds
 * with -1 marking its absence. toString renders the time through a shared formatter.
 */
package com.milavan.wireless.locus.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定位事件对象
 */
public class EventRecord implements Parcelable {

    /**
     * 定位
     */
    public static final int TYPE_LOCATION = 0;
    /**
     * 打开轨迹
     */
    public static final int TYPE_OPEN_TRACK = 1;
    /**
     * 关闭轨迹
     */
    public static final int TYPE_CLOSE_TRACK = 2;
    /**
     * 更新配置
     */
    public static final int TYPE_UPDATE_INTERNAL = 3;

    /**
     * Static formatter shared by all instances and used only by toString to render t.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 是否成功
     */
    private Boolean suc = false;
    /**
     * 日期
     */
    private Date t;
    /**
     * 纬度
     */
    private Double lat = 0d;
    /**
     * 经度
     */
    private Double lon = 0d;
    /**
     * These default to 1, 0 and 0 and travel through the parcel as plain ints.
     */
    private int rt = 1;
    private int ti = 0;
    private int ri = 0;

    public Boolean getSuc() {
        return suc;
    }

    public Boolean isSuc() {
        return suc;
    }

    public void setSuc(Boolean suc) {
        this.suc = suc;
    }

    public Date getT() {
        return t;
    }

    public void setT(Date t) {
        this.t = t;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public int getTi() {
        return ti;
    }

    public void setTi(int ti) {
        this.ti = ti;
    }

    public int getRi() {
        return ri;
    }

    public void setRi(int ri) {
        this.ri = ri;
    }

    @Override
    public String toString() {
        // The label reads LocationRecord, not EventRecord, and t prints as null when it is unset.
        return "LocationRecord{" +
                " suc=" + suc +
                ", t=" + (t == null ? null : format.format(t)) +
                ", lat=" + lat +
                ", lon=" + lon +
                ", rt=" + rt +
                ", ti=" + ti +
                ", ri=" + ri +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag, so a null suc, lat or lon is written and read back as
        // null.
        dest.writeValue(this.suc);
        // A null Date becomes -1, so a Date whose time is exactly -1 ms also reads back as null.
        dest.writeLong(this.t != null ? this.t.getTime() : -1);
        dest.writeValue(this.lat);
        dest.writeValue(this.lon);
        dest.writeInt(this.rt);
        dest.writeInt(this.ti);
        dest.writeInt(this.ri);
    }

    public EventRecord() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; reordering either side
     * corrupts every field after the change.
     */
    protected EventRecord(Parcel in) {
        this.suc = (Boolean) in.readValue(Boolean.class.getClassLoader());
        long tmpT = in.readLong();
        this.t = tmpT == -1 ? null : new Date(tmpT);
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.lon = (Double) in.readValue(Double.class.getClassLoader());
        this.rt = in.readInt();
        this.ti = in.readInt();
        this.ri = in.readInt();
    }

    /**
     * Parcelable requires this CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<EventRecord> CREATOR = new Parcelable.Creator<EventRecord>() {
        public EventRecord createFromParcel(Parcel source) {
            return new EventRecord(source);
        }

        public EventRecord[] newArray(int size) {
            return new EventRecord[size];
        }
    };
}
