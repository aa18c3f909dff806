package com.milavan.sdk.common.model;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * When a pickup is to be done: a reservation (booking type 1) names its own window
 * [carryoutStartTime, carryoutEndTime] in epoch milliseconds; other orders are to be done within a
 * window of that length from when they were taken. timeTypeDesc is the server's description of the
 * service time; a warning is due timeoutWarningInterval milliseconds before the window ends.
 */
public class Booking {
    public static final int BOOKING_TYPE_RESERVATION = 1;

    @JSONField(name = "booking_type")
    public int bookingType;
    @JSONField(name = "carryout_start_time")
    public long carryoutStartTime;
    @JSONField(name = "carryout_end_time")
    public long carryoutEndTime;
    @JSONField(name = "time_type_desc")
    public String timeTypeDesc;
    /** The service time tag shown on an order (e.g. a reservation's window), "" or null for none. */
    @JSONField(name = "time_type_tag_desc")
    public String timeTypeTagDesc;
    @JSONField(name = "timeout_warning_interval")
    public long timeoutWarningInterval;

    public Booking() {
    }

    protected Booking(Parcel in) {
        bookingType = in.readInt();
        carryoutStartTime = in.readLong();
        carryoutEndTime = in.readLong();
        timeTypeDesc = in.readString();
        timeTypeTagDesc = in.readString();
        timeoutWarningInterval = in.readLong();
    }

    @JSONField(serialize = false)
    public boolean isReservationBookingType() {
        return bookingType == BOOKING_TYPE_RESERVATION;
    }

    /** The reservation tag is shown for reservations that name a window. */
    public boolean shouldShowTagImage() {
        return isReservationBookingType() && carryoutEndTime > 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookingType);
        dest.writeLong(carryoutStartTime);
        dest.writeLong(carryoutEndTime);
        dest.writeString(timeTypeDesc);
        dest.writeString(timeTypeTagDesc);
        dest.writeLong(timeoutWarningInterval);
    }
}
