package com.brivitro.scanner.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device to re-bind away from (its uuid and imei) and the reason given, handed to
 * SendVerifyCodeActivity.
 */
public class ExChangeBindDateEntity implements Parcelable {

    private String reason;
    private String uuid;
    private String imei;

    public ExChangeBindDateEntity(String reason, String uuid, String imei) {
        this.reason = reason;
        this.uuid = uuid;
        this.imei = imei;
    }

    protected ExChangeBindDateEntity(Parcel in) {
        reason = in.readString();
        uuid = in.readString();
        imei = in.readString();
    }

    public String getReason() {
        return reason;
    }

    public String getUuid() {
        return uuid;
    }

    public String getImei() {
        return imei;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
        dest.writeString(uuid);
        dest.writeString(imei);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExChangeBindDateEntity> CREATOR = new Creator<ExChangeBindDateEntity>() {
        @Override
        public ExChangeBindDateEntity createFromParcel(Parcel in) {
            return new ExChangeBindDateEntity(in);
        }

        @Override
        public ExChangeBindDateEntity[] newArray(int size) {
            return new ExChangeBindDateEntity[size];
        }
    };
}
