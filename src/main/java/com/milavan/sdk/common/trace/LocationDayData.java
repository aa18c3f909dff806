/*
 * A row object that LiteOrm annotations map to the table location_day_data. Each row holds one day
 * string with a cp code, a user id and start and end time strings. It also holds three integer
 * counters, for timer, locate and upload counts. The COL_ constants repeat the column names of
 * day, cp code and user id, so query code can name those columns without retyping the strings.
 */
package com.milavan.sdk.common.trace;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@Table("location_day_data")
public class LocationDayData {
    public final static String COL_DAY = "day";
    public final static String COL_CP_CODE = "cp_code";
    public final static String COL_USER_ID = "user_id";

    /**
     * AUTO_INCREMENT lets the ORM assign the key on insert; before that the field holds the Java
     * default 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    public long id;

    @Column(COL_DAY)
    public String day;

    /**
     * Both constructors leave all three counters at 0; nothing in this class changes them.
     */
    @Column("timer_count")
    public int timerCount;

    @Column("locate_count")
    public int locateCount;

    @Column("upload_count")
    public int uploadCount;

    @Column(COL_CP_CODE)
    public String cpCode;

    @Column(COL_USER_ID)
    public String userId;

    @Column("start_time")
    public String startTime;

    @Column("end_time")
    public String endTime;

    /**
     * Leaves every string null and every number 0, so the ORM or a caller must fill the fields.
     */
    public LocationDayData() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * endTime is not taken here and stays null until a caller assigns it.
     */
    public LocationDayData(String day, String cpCode, String userId, String startTime) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.day = day;
        this.cpCode = cpCode;
        this.userId = userId;
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "LocationDayData{" +
                "id=" + id +
                ", day='" + day + '\'' +
                ", timerCount=" + timerCount +
                ", locateCount=" + locateCount +
                ", uploadCount=" + uploadCount +
                ", cpCode='" + cpCode + '\'' +
                ", userId='" + userId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
