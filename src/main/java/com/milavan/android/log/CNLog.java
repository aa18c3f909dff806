package com.milavan.android.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The SDK's log: every line goes to logcat (while logcatPrinter is enabled) and to today's log
 * file under filePrinter.dirPath (once init has set it), which UploadLogService uploads.
 */
public class CNLog {

    /** Writes to logcat while enabled. */
    public static class LogcatPrinter {
        private boolean enable = true;

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        void print(int priority, String tag, String msg) {
            if (enable) {
                Log.println(priority, tag, msg);
            }
        }
    }

    /** Appends to the date-named file of the day in dirPath. */
    public static class FilePrinter {
        public String dirPath;
        private boolean enable = true;

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        synchronized void print(int priority, String tag, String msg) {
            if (!enable || dirPath == null) {
                return;
            }
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(new Date());
            try (FileWriter w = new FileWriter(FileUtil.getTodayLogFilePath(), true)) {
                w.write(time + " " + "VDIWEA".charAt(Math.max(0, Math.min(5, priority - 2))) + "/" + tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.w("CNLog", "log file not written: " + e.getMessage());
            }
        }
    }

    public static final LogcatPrinter logcatPrinter = new LogcatPrinter();
    public static final FilePrinter filePrinter = new FilePrinter();
    private static String defaultTag = "CNLog";

    /** Log files go to <files dir>/cnlog; lines without a tag use the given one. */
    public static void init(Context context, String tag) {
        defaultTag = tag;
        filePrinter.dirPath = new File(context.getFilesDir(), "cnlog").getAbsolutePath();
    }

    private static void print(int priority, String tag, String msg) {
        String m = String.valueOf(msg);
        logcatPrinter.print(priority, tag, m);
        filePrinter.print(priority, tag, m);
    }

    public static void v(String msg) {
        print(Log.VERBOSE, defaultTag, msg);
    }

    public static void d(String msg) {
        print(Log.DEBUG, defaultTag, msg);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        print(Log.INFO, defaultTag, msg);
    }

    public static void i(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void w(String tag, Throwable tr) {
        print(Log.WARN, tag, Log.getStackTraceString(tr));
    }

    public static void e(String msg) {
        print(Log.ERROR, defaultTag, msg);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        print(Log.ERROR, tag, Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    /** A caught exception, logged under its numeric site code. */
    public static void printStackTrace(int code, Throwable tr) {
        print(Log.ERROR, defaultTag, "[" + code + "] " + Log.getStackTraceString(tr));
    }
}
