package com.common.log;

import android.content.Context;

/**
 * SDK 日志上报的标识：应用（init 时的 tag 与包名）和会议号（meetId）；记入 {@link CRLog} 的每次上报
 */
public class LogReport {

    private static final LogReport INSTANCE = new LogReport();

    private String tag;
    private String packageName;
    private int meetId;

    public static LogReport getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String tag) {
        this.tag = tag;
        this.packageName = context.getPackageName();
        CRLog.d(tag, "log report: " + packageName);
    }

    public void setMeetId(int meetId) {
        this.meetId = meetId;
        CRLog.d(tag, "log report: " + packageName + " meetId " + meetId);
    }
}
