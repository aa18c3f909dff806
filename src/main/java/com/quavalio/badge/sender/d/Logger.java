package com.quavalio.badge.sender.d;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Logger {
    /**
     * 开关，如果需要打印LOG，需要设置以下标志位
     */
    private static Boolean enabled = false;

    private static Boolean fileLogging = false;    // enable logging to a file on the device
    /**
     * Only 'v' lets every type through its own branch. With 'd', debug and info are still logged.
     */
    private static char level = 'v'; // v d i w e
    private static String logDir = "/sdcard/Log/";// 指定日志文件目录
    /**
     * Today plus the previous keepDays-1 days are kept; see getExpireDate.
     */
    private static int keepDays = 7; // 日志保存的天数 7天
    private static String filePrefix = "mylog-";
    private static String fileSuffix = ".txt";

    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public Logger() {
    }

    public static void warn(String tag, Object msg) {
        print(tag, msg.toString(), 'w');
    }

    public static void error(String tag, Object msg) {
        print(tag, msg.toString(), 'e');
    }

    public static void error(String tag, Object msg, Exception e) {
        Log.e(tag, msg.toString(), e);
    }

    public static void debug(String tag, Object msg) {
        print(tag, msg.toString(), 'd');
    }

    public static void info(String tag, Object msg) {
        print(tag, msg.toString(), 'i');
    }

    public static void verbose(String tag, Object msg) {
        print(tag, msg.toString(), 'v');
    }

    public static void warn(String tag, String msg) {
        print(tag, msg, 'w');
    }

    public static void error(String tag, String msg) {
        print(tag, msg, 'e');
    }

    public static void debug(String tag, String msg) {
        print(tag, msg, 'd');
    }

    public static void info(String tag, String msg) {
        print(tag, msg, 'i');
    }

    public static void verbose(String tag, String msg) {
        print(tag, msg, 'v');
    }

    /**
     * 打印日志
     *
     * @param tag  TAG
     * @param msg  打印内容
     * @param type d代表debug，i代表info，w代表warn，e代表error
     */
    private static void print(String tag, String msg, char type) {
        // Nothing goes to logcat or the file unless setEnabled(true) was called.
        if (enabled) {
            if ('e' == type && ('e' == level || 'v' == level)) {
                Log.e(tag, msg);
            } else if ('w' == type && ('w' == level || 'v' == level)) {
                Log.w(tag, msg);
            } else if ('d' == type && ('d' == level || 'v' == level)) {
                Log.d(tag, msg);
            } else if ('i' == type && ('d' == level || 'v' == level)) {
                Log.i(tag, msg);
            } else {
                Log.v(tag, msg);
            }
            // File logging goes through the same enabled check and writes regardless of which
            // logcat branch ran.
            if (fileLogging) {
                writeToFile(String.valueOf(type), tag, msg); //写到文件中
            }
        }
    }

    /**
     * 写及保存
     *
     * @param type d代表debug，i代表info，w代表warn，e代表error
     * @param tag  TAG
     * @param text 打印内容
     */
    private static void writeToFile(String type, String tag, String text) {
        // Old logs are deleted on every write, which adds a directory scan to each line.
        deleteExpiredLogs();

        Date nowtime = new Date();
        String date = dateFormat.format(nowtime);
        String dateTime = timeFormat.format(nowtime);
        // One file per calendar day, e.g. mylog-yyyy-MM-dd.txt, appended to across the day.
        String fileName = filePrefix + date + fileSuffix; // log日志名，使用时间区分
        // Only the timestamp and text are written; type and tag are not saved in the file.
        String log = dateTime + "    " + text; // 日志打印格式

        File dir = new File(logDir);
        if (!dir.exists()) {
            // mkdir creates only the last directory level, so the parent of logDir must already
            // exist.
            dir.mkdir();
        }

        File file = new File(logDir, fileName);
        FileWriter filerWriter = null;
        BufferedWriter bufWriter = null;
        try {
            filerWriter = new FileWriter(file, true);  //后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖
            bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(log);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * 删除指定天数外的日志
     */
    public static void deleteExpiredLogs() {
        File dir = new File(logDir);
        if (!dir.exists()) {
            return;
        }

        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        // 获得指定天数前的时间
        String expireDate = dateFormat.format(getExpireDate());
        for (File file : files) {
            if (file.isDirectory()) {
                continue;
            }

            String fileName = file.getName();
            if (!fileName.startsWith(filePrefix) || !fileName.endsWith(fileSuffix)) {
                continue;
            }

            // Leaves just the date part, e.g. "mylog-yyyy-MM-dd.txt" becomes "yyyy-MM-dd".
            fileName = fileName.replace(filePrefix, "").replace(fileSuffix, "");
            if (isExpired(fileName, expireDate)) {
                file.delete();
            }
        }
    }

    /**
     * Names that fail to parse return false, so those files are kept.
     */
    private static boolean isExpired(String date, String expireDate) {
        boolean result = false;
        try {
            Date dateNow = dateFormat.parse(date);
            Date expDate = dateFormat.parse(expireDate);
            if (dateNow.before(expDate)) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 根据设定天数，获得过期日期
     */
    private static Date getExpireDate() {
        Date nowtime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowtime);
        // The Calendar is lenient, so a day below 1 rolls into the previous month. With keepDays 7
        // on day 10 this gives day 4: a file from day 3 is deleted and the one from day 4 is kept.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - keepDays
                + 1);
        return calendar.getTime();
    }
}
