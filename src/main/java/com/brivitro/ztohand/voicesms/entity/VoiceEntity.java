/*
 * Carries a voice recording's time and address strings so they can be passed between Android
 * components as a Parcelable. writeToParcel writes time and then address. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.brivitro.ztohand.voicesms.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述  语音地址
 *
 */
public class VoiceEntity implements  Parcelable{
    private String time;
    private String address;

    public VoiceEntity(){

    }

    protected VoiceEntity(Parcel in) {
        time = in.readString();
        address = in.readString();
    }

    public static final Creator<VoiceEntity> CREATOR = new Creator<VoiceEntity>() {
        @Override
        public VoiceEntity createFromParcel(Parcel in) {
            return new VoiceEntity(in);
        }

        @Override
        public VoiceEntity[] newArray(int size) {
            return new VoiceEntity[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; swapping the two writes would swap time
        // and address when the object is read back.
        dest.writeString(time);
        dest.writeString(address);
    }
}
