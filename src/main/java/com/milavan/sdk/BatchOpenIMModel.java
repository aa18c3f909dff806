package com.milavan.sdk;

import android.os.Parcel;

/**
 * One receiver of a batch message: the waybill number and the decrypted phone.
 */
public class BatchOpenIMModel implements IMParcelable {
    private String mailNo;
    private String phoneNumber;

    public BatchOpenIMModel() {
    }

    private BatchOpenIMModel(Parcel in) {
        mailNo = in.readString();
        phoneNumber = in.readString();
    }

    public String getMailNo() {
        return mailNo;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mailNo);
        dest.writeString(phoneNumber);
    }

    public static final Creator<BatchOpenIMModel> CREATOR = new Creator<BatchOpenIMModel>() {
        @Override
        public BatchOpenIMModel createFromParcel(Parcel source) {
            return new BatchOpenIMModel(source);
        }

        @Override
        public BatchOpenIMModel[] newArray(int size) {
            return new BatchOpenIMModel[size];
        }
    };
}
