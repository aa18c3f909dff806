/*
 * Helper functions for the logger's file storage. They build the path of the current day's log
 * file from the directory held by CNLog.filePrinter and a yyyy-MM-dd file name, check free space
 * on a volume through StatFs, and delete files in a directory either all at once, by a name
 * substring, or by age. Age pruning depends on log files being named with the same date pattern:
 * deleteOutDateFile asks canDeleteSDLog about each name, which parses it with parseDate and
 * compares it with today minus the given number of days. Failures while reading storage or parsing
 * names are logged and turned into false, -1 or null rather than thrown.
 */
package com.milavan.android.log;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class FileUtil {
    /**
     * Date pattern for log file names; getTodayLogFileName and parseDate repeat the same literal,
     * so the names written and the names checked for age must keep the same format.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final int SPACE_IS_NOT_ENOUGH = -1;
    private static final String TAG;

    static {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        TAG = FileUtil.class.getSimpleName();
    }

    /**
     * Private constructor, so the class is only used through its static methods.
     */
    private FileUtil() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Absolute path of the primary external storage root, independent of the log directory
     * returned by getCNLogPath.
     */
    static String getSdcardPath() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * True only when the external storage state is exactly the mounted state string; read-only,
     * removed or unmounted media all give false.
     */
    static boolean hasSDCard() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Joins the log directory with today's date-based name, so each calendar day writes to its own
     * file.
     */
    static String getTodayLogFilePath() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return getLogFilePath(getTodayLogFileName());
    }

    /**
     * Builds the path by plain concatenation with the platform separator; fileName is not checked,
     * and string concatenation turns a null into the text null at the end of the path.
     */
    public static String getLogFilePath(String fileName) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return getCNLogPath() + File.separator + fileName;
    }

    static String getTodayLogFileName() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A new formatter is made on each call because SimpleDateFormat instances are not
        // thread-safe; the fixed locale keeps digits and separators the same whatever the device
        // language is.
        Date now = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(now);
    }

    static String getCNLogPath() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Reads the directory straight from the file printer held by CNLog, so that printer must
        // be set up before any log path is built.
        return CNLog.filePrinter.dirPath;
    }

    /**
     * Returns true when the volume holding dir has at least size bytes free, and false otherwise,
     * including when StatFs throws for a missing or unreadable path. For example, 1000 free blocks
     * of 4096 bytes give 4096000 bytes, so a size of 5000000 yields false.
     */
    @SuppressLint({"NewApi"})
    static boolean logFileDirSpaceMax(File dir, long size) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean result = true;

        try {
            StatFs statFs = new StatFs(dir.getPath());
            // The long getters exist only from API 18 on; older releases fall back to the int
            // getters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() < size) {
                    result = false;
                }
            } else if ((long) statFs.getAvailableBlocks() * statFs.getBlockSize() < size) {
                result = false;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            result = false;
        }

        return result;
    }

    @SuppressLint({"NewApi"})
    public static long getAvailableSpace(File dir) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        long space;

        try {
            StatFs statFs = new StatFs(dir.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                long blockSize = statFs.getBlockSizeLong();
                space = statFs.getAvailableBlocksLong() * blockSize;
            } else {
                int blockSize = statFs.getBlockSize();
                // widen before multiplying so large volumes do not overflow int
                space = (long) statFs.getAvailableBlocks() * blockSize;
            }
        } catch (Throwable e) {
            Log.e(TAG, e.getMessage(), e);
            space = -1L;
        }

        return space;
    }

    /**
     * Deletes the direct children of dir and ignores each delete result; File.delete does not
     * recurse, so a subdirectory is removed only if it is already empty.
     */
    static void deleteAllFileByDir(File dir) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles returns null on an I/O error, which is treated the same as an empty
            // directory.
            if (files != null && files.length != 0) {
                File[] fileArray = files;
                int count = files.length;

                for(int index = 0; index < count; ++index) {
                    File file = fileArray[index];
                    file.delete();
                }

            }
        }
    }

    /**
     * Removes files whose names parse as dates older than the given number of days; names that do
     * not parse are kept. A days value of zero or less disables pruning, because with zero the
     * limit would be the current moment and today's file, parsed as midnight, would already count
     * as old.
     */
    static void deleteOutDateFile(File dir, int days) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (dir != null && dir.isDirectory() && days > 0) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                File[] fileArray = files;
                int count = files.length;

                for(int index = 0; index < count; ++index) {
                    File file = fileArray[index];
                    String name = file.getName();
                    if (canDeleteSDLog(name, days)) {
                        file.delete();
                    }
                }

            }
        }
    }

    /**
     * Deletes every file whose name contains filter, or every file when filter is null or empty.
     * Returns true whenever the directory had at least one entry, whether or not anything matched
     * or was deleted, and false for a null, non-directory or empty dir.
     */
    static boolean delFilterFile(File dir, String filter) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean deleted = false;
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                File[] fileArray = files;
                int count = files.length;

                for(int index = 0; index < count; ++index) {
                    File file = fileArray[index];
                    String name = file.getName();
                    if (TextUtils.isEmpty(filter) || name.contains(filter)) {
                        file.delete();
                    }
                }

                deleted = true;
            }
        }

        return deleted;
    }

    /**
     * Moves the current time back by days through field 5 (Calendar.DATE) and returns true when
     * the name parses to an earlier instant. With days 3 and the check run at 14:00, the limit is
     * 14:00 three days ago, so a file named for that day parses to midnight and is already
     * deletable, while a file named for two days ago is kept.
     */
    static boolean canDeleteSDLog(String fileName, int days) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Calendar calendar = Calendar.getInstance();
        calendar.add(5, -1 * days);
        Date limit = calendar.getTime();
        Date fileDate = parseDate(fileName);
        return fileDate != null && fileDate.before(limit);
    }

    /**
     * Returns null for null or blank text and for text that does not begin with a yyyy-MM-dd date.
     * parse reads only the leading date, so a name with trailing text such as an extension still
     * parses.
     */
    private static Date parseDate(String text) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (text != null && !"".equals(text.trim())) {
            String trimmed = text.trim();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

            try {
                return format.parse(trimmed);
            } catch (ParseException e) {
                Log.w(TAG, "[parseDate]", e);
                e.printStackTrace();
            }
        }

        return null;
    }
}
