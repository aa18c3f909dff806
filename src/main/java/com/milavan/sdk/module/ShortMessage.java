/*
 * Holds one SMS record (id, phone, send time, content, status code and template type) as a mutable
 * bean whose setters return this, so calls can be chained. It is Parcelable, so it can be carried
 * in a Bundle or Intent. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two must always change together.
 */
package com.milavan.sdk.module;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortMessage implements Parcelable{
    private long id;
    private String phone;
    private String send_time;
    private String sms_content;
    private int status;//0 发送中 1 发送成功 2 未发送 3 发送失败
    private String template_type;

    public static final int STATUS_SENDING =0;
    public static final int STATUS_SUCCESS =1;
    public static final int STATUS_UOT_SEND =2;
    public static final int STATUS_FAILED =3;

    /**
     * Returns a fixed label for each of the four STATUS_ constants. Any other code, including
     * negatives, falls through the switch and yields the empty string.
     */
    public String getStatusDes(){
        String ret="";
        switch (status){
            case STATUS_SENDING:
                ret="发送中...";
                break;
            case STATUS_SUCCESS:
                ret="发送成功";
                break;
            case STATUS_UOT_SEND:
                ret="未发送";
                break;
            case STATUS_FAILED:
                ret="发送失败...";
                break;
        }
        return ret;
    }

    public long getId() {
        return id;
    }

    public ShortMessage setId(long id) {
        this.id = id;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public ShortMessage setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getSend_time() {
        return send_time;
    }

    public ShortMessage setSend_time(String send_time) {
        this.send_time = send_time;
        return this;
    }

    public String getSms_content() {
        return sms_content;
    }

    public ShortMessage setSms_content(String sms_content) {
        this.sms_content = sms_content;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ShortMessage setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getTemplate_type() {
        return template_type;
    }

    public ShortMessage setTemplate_type(String template_type) {
        this.template_type = template_type;
        return this;
    }

    @Override
    public String toString() {
        return "ShortMessage{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", send_time='" + send_time + '\'' +
                ", sms_content='" + sms_content + '\'' +
                ", status=" + status +
                ", template_type='" + template_type + '\'' +
                '}';
    }

    /**
     * Used with the chained setters. Fields start at Java defaults, so a new instance has status
     * 0, which equals STATUS_SENDING.
     */
    public ShortMessage(){

    }


    /**
     * Reads the fields in the order id, phone, send_time, sms_content, status, template_type.
     * Reordering either side would shift every later field into the wrong member.
     */
    protected ShortMessage(Parcel in) {
        id = in.readLong();
        phone = in.readString();
        send_time = in.readString();
        sms_content = in.readString();
        status = in.readInt();
        template_type = in.readString();
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel. newArray only allocates,
     * so every slot starts null.
     */
    public static final Creator<ShortMessage> CREATOR = new Creator<ShortMessage>() {
        @Override
        public ShortMessage createFromParcel(Parcel in) {
            return new ShortMessage(in);
        }

        @Override
        public ShortMessage[] newArray(int size) {
            return new ShortMessage[size];
        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * String fields may be null. Parcel.writeString accepts null, and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(phone);
        dest.writeString(send_time);
        dest.writeString(sms_content);
        dest.writeInt(status);
        dest.writeString(template_type);
    }
}
