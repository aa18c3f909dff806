/*
 * Static logger that formats each entry as one line and writes it to a detail log capped at 5 MiB,
 * plus a small error log for ERR entries only. Most writes are posted to one background writer
 * thread through mLogHandler, so they are written in call order. Crash writes go to disk directly
 * on the caller's thread. Every file operation takes the write side of mLogFileLock, and init must
 * succeed first because writes are dropped while mBInit is false. Report methods move detail-log
 * content into a report file, cut it into compressed packages kept in the reporting file until
 * clearReportingLog, and hand back the error log.
 */
package com.common.log;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.common.tool.CommonHandlerThread;
import com.common.tool.Tools;
import com.common.tool.ZLibUtil;
import com.dortanex.core.SVSDK_LOG_LEVEL;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @brief 日志写文件，并提供获取上报日志的功能
 */
@SuppressLint("SimpleDateFormat")
public class CRLog {

    /**
     * Message codes that mLogThreadCallback dispatches on the writer thread.
     */
    private static final int MSG_LOG = 10;
    private static final int MSG_LOG_ERR = 11;
    private static final int MSG_APPEND_LOG_TO_BAK = 12;
    /**
     * Once the detail log exceeds 5 MiB, the next write renames it to the .bak file and starts a
     * new log.
     */
    private static final int LOG_FILE_LIMIT = 5 * 1024 * 1024;
    /**
     * The error log is not rotated: once it exceeds 10 KiB, the next error line overwrites the
     * whole file.
     */
    private static final int ERRLOG_FILE_LIMIT = 10 * 1024;

    private static final String REPORT_FILE_NAME = "report.log";
    private static final int REPORT_PACKAGE_LIMIT = 5 * 1024;

    /**
     * Holds the last compressed package until clearReportingLog deletes it, so an unconfirmed
     * package is sent again.
     */
    private static final String REPORTING_FILE_NAME = "reporting";
    private static String LOG_FOLDER = "";
    /**
     * init prefixes this and ERRLOG_FILE_NAME with the scope name, for example scope "abc" gives
     * "abcLog.log"; the report and reporting file names get no prefix.
     */
    private static String LOG_FILE_NAME = "Log.log";

    private static String ERRLOG_FILE_NAME = "ErrLog.log";

    public static final SimpleDateFormat LOG_DATE = new SimpleDateFormat(
            "[yyyy-MM-dd HH:mm:ss.SSS]");
    /**
     * When true, entries from log() are also written to logcat.
     */
    private static boolean showConsoleLog = false;
    private static File mErrFile = null;
    private static File mLogFile = null;
    private static File mReportFile = null;
    static File mReportingFile = null;
    private static HandlerThread mLogThread;

    /**
     * Stays false until init has created the log folder; writeLog and the file methods do nothing
     * while it is false.
     */
    static boolean mBInit = false;
    static Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until init succeeds; the public async entry points check it before posting.
     */
    private static Handler mLogHandler = null;
    private static LogCallback mLogCallback = null;

    /**
     * Receives every entry passed to log(), on the caller's thread, after the file write has been
     * queued.
     */
    public interface LogCallback {
        void SDKLog(SVSDK_LOG_LEVEL level, String tag, String message);
    };

    /**
     * 获取错误日志内容回调
     * 由onGetErrLog返回日志内容
     */
    public interface GetErrLogCallback {
        void onGetErrLog(String errLog);
    };

    /**
     * 获取详细日志内容回调
     * 由onGetDetailLog 返回日志内容
     */
    public interface GetDetailLogCallback {
        void onGetDetailLog(byte[] detailLog);
    }

    /**
     * Only the write lock is used, so file access is fully serialized between the writer thread
     * and direct crash writes.
     */
    static ReentrantReadWriteLock mLogFileLock = new ReentrantReadWriteLock();

    /**
     * Only the first successful call has effect. If the folder cannot be created, mBInit stays
     * false and a later call can try again.
     */
    public static void init(String logPath, boolean consoleLog, String scopename, LogCallback logCallback) {
        if (!mBInit) {
            showConsoleLog = consoleLog;
            LOG_FOLDER = logPath;
            mLogCallback = logCallback;

            File logFile = new File(LOG_FOLDER);
            if (!logFile.exists()) {
                logFile.mkdirs();
            }
            if (logFile.exists()) {
                LOG_FILE_NAME = scopename + LOG_FILE_NAME;
                ERRLOG_FILE_NAME = scopename + ERRLOG_FILE_NAME;
                mLogFile = new File(LOG_FOLDER,LOG_FILE_NAME);
                mErrFile = new File(LOG_FOLDER,ERRLOG_FILE_NAME);
                mReportFile = new File(LOG_FOLDER,REPORT_FILE_NAME);
                mReportingFile = new File(LOG_FOLDER,REPORTING_FILE_NAME);

                mBInit = true;
                mLogThread = new CommonHandlerThread("LogWriter");
                mLogThread.start();
                // Binding the handler to the writer thread's looper makes every posted message and
                // runnable run there one at a time.
                mLogHandler = new Handler(mLogThread.getLooper(), mLogThreadCallback);
            }
        }
    }
    

    /**
     * A null tag drops the entry completely, and a null message is logged as empty text.
     */
    private static void log(SVSDK_LOG_LEVEL level, String tag, long lThreadID, String message) {
            if (tag == null) {
                return;
            }
            if (message == null) {
                message = "";
            }
            
            writeLog(level, tag, lThreadID, message, false);
            if (showConsoleLog) {
                systemLog(level, tag, message);
            }

            if (mLogCallback != null) {
                mLogCallback.SDKLog(level, tag, message);
            }
    }

    public static void d(String tag, String message) {
        log(SVSDK_LOG_LEVEL.DBG, tag, Thread.currentThread().getId(), message);
    }

    public static void i(String tag, String message) {
        log(SVSDK_LOG_LEVEL.INF, tag, Thread.currentThread().getId(), message);
    }

    public static void w(String tag, String message) {
        log(SVSDK_LOG_LEVEL.WAR, tag, Thread.currentThread().getId(), message);
    }

    public static void e(String tag, String message) {
        log(SVSDK_LOG_LEVEL.ERR, tag, Thread.currentThread().getId(), message);
    }

    /**
     * Unlike the other level methods, this skips the console switch and the LogCallback, and
     * always prints the stack trace.
     */
    public static void e(String tag, Throwable tr) {
        systemLog(tr);
        writeLog(SVSDK_LOG_LEVEL.ERR, tag, Thread.currentThread().getId(), Tools.getThrowableInfo(tr), false);
    }
    

    public static void crit(String tag, String message) {
        log(SVSDK_LOG_LEVEL.CRIT, tag, Thread.currentThread().getId(), message);
    }
    

    /**
     * Writes synchronously (bFlush true) so the line is on disk before the process may die; as
     * CRIT, it does not reach the error log.
     */
    public static void crash(String tag, Throwable tr) {
        systemLog(tr);
        writeLog(SVSDK_LOG_LEVEL.CRIT, tag, Thread.currentThread().getId(), "crash:" + Tools.getThrowableInfo(tr), true);
    }

    private static void systemLog(Throwable tr) {
        tr.printStackTrace();
    }

    /**
     * ERR and CRIT both map to Log.e.
     */
    private static void systemLog(SVSDK_LOG_LEVEL level, String tag, String message) {
        switch (level) {
            case DBG:
                Log.d(tag, message);
                break;
            case INF:
                Log.i(tag, message);
                break;
            case WAR:
                Log.w(tag, message);
                break;
            case ERR:
            case CRIT:
                Log.e(tag, message);
                break;

            default:
                break;
        }
    }

    /**
     * For tag "Net", thread 12 and message "a\nb", the result is the timestamp, then the level in
     * brackets, then "[Net:12] a\rb". Newlines become carriage returns so the entry stays on one
     * line.
     */
    public static String FormatLog(SVSDK_LOG_LEVEL level, String tag, String message, long tid) {
        // Log in one line for better reading.
        StringBuffer format_msg = new StringBuffer();
        // The buffer is new, so this delete does nothing.
        format_msg.delete(0, format_msg.length());
        format_msg.append(Tools.getCurrentTimeStr(CRLog.LOG_DATE));
        format_msg.append("[").append(level.toString()).append("]");
        format_msg.append("[").append(tag).append(":").append(tid).append("] ");
        format_msg.append(message.replace("\n", "\r"));

        return format_msg.toString();
    }

    /**
     * With bFlush the line is written on the calling thread under the lock. Otherwise it is queued
     * to the writer thread, which keeps the order of calls. Only ERR, not CRIT, is also copied to
     * the error log.
     */
    private static void writeLog(SVSDK_LOG_LEVEL level, String tag, long tid, String message, boolean bFlush) {
        if (mBInit) { // model init.
            String format_msg = FormatLog(level, tag, message, tid);
            if (bFlush) {
                writeLogToFile(format_msg);
            } else {
                if (mLogHandler == null)
                    return;
                Message msg = mLogHandler.obtainMessage(MSG_LOG);
                msg.obj = format_msg;
                msg.sendToTarget();
            }
            if (level == SVSDK_LOG_LEVEL.ERR) {
                if (bFlush) {
                    writeLogToErrFile(format_msg);
                } else {
                    Message msg = mLogHandler.obtainMessage(MSG_LOG_ERR);
                    msg.obj = format_msg;
                    msg.sendToTarget();
                }
            }
        }
    }

    /**
     * Returns true only for the backup message. For the other codes it returns false, so the
     * Handler's own handleMessage also runs.
     */
    private static Handler.Callback mLogThreadCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOG_ERR:
                    writeLogToErrFile((String) msg.obj);
                    break;
                case MSG_LOG:
                    writeLogToFile((String) msg.obj);
                    break;
                case MSG_APPEND_LOG_TO_BAK:
                    appendLogToBakFileSync();
                    return true;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * The size check happens before writing, so a file just over 10 KiB is replaced by this single
     * line. IOExceptions are swallowed, and the lock is released either way.
     */
    static void writeLogToErrFile(String msg) {
        mLogFileLock.writeLock().lock();
        if (mBInit) {
            BufferedWriter bw = null;
            FileWriter fw = null;
            try {
                // The file size is compared with ERRLOG_FILE_LIMIT here.
                if (mErrFile.length() > ERRLOG_FILE_LIMIT) {
                    fw = new FileWriter(mErrFile, false);
                } else {
                    fw = new FileWriter(mErrFile, true);
                }
                bw = new BufferedWriter(fw);
                bw.write(msg);
                bw.newLine();
            } catch (IOException e) {
            } finally {
                try {
                    if (bw != null) {
                        bw.close();
                    }
                    if (fw != null) {
                        fw.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        mLogFileLock.writeLock().unlock();
    }

    static void writeLogToFile(String msg) {
        mLogFileLock.writeLock().lock();
        if (mBInit) {
            BufferedWriter bw = null;
            FileWriter fw = null;
            try {
                // For example, at 5,242,881 bytes the file is renamed to .bak, and this line opens
                // a new empty Log.log.
                if (mLogFile.length() > LOG_FILE_LIMIT) {
                    copyLogToBakFile();
                    fw = new FileWriter(mLogFile, false);
                } else {
                    fw = new FileWriter(mLogFile, true);
                }
                bw = new BufferedWriter(fw) ;
                bw.write(msg);
                bw.newLine();
            } catch (IOException e) {
            } finally {
                try {
                    if (bw != null) {
                        bw.close();
                    }
                    if (fw != null) {
                        fw.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        mLogFileLock.writeLock().unlock();
    }

    /**
     * Deletes the previous backup first, so only one generation is kept. It is only called from
     * writeLogToFile, which already holds the lock.
     */
    private static void copyLogToBakFile() {
        if (mBInit) { // model init.
            File bakFile = new File(LOG_FOLDER, LOG_FILE_NAME + ".bak");
            if (bakFile.exists()) {
                bakFile.delete();
            }

            mLogFile.renameTo(bakFile);
        }
    }

    /**
     * Queued behind log lines already posted, so those lines are included in the copy.
     */
    public static void appendLogToBakFile() {
        if (mLogHandler != null) {
            mLogHandler.sendEmptyMessage(MSG_APPEND_LOG_TO_BAK);
        }
    }

    /**
     * Appends the current detail log to both the .bak file and the report file, then deletes it so
     * the next write starts a new log. Either target is first deleted as a whole if it exceeds 10
     * MiB.
     */
    public static void appendLogToBakFileSync() {
        mLogFileLock.writeLock().lock();
        if (mBInit) { // model init.
            File bakFile = new File(LOG_FOLDER, LOG_FILE_NAME + ".bak");
            if (bakFile.length() > 10 * 1024 * 1024) {
                bakFile.delete();
            }

            if (mReportFile.length() > 10 * 1024 * 1024) {
                mReportFile.delete();
            }

            FileInputStream fis = null;
            FileOutputStream fos = null;
            FileOutputStream fosReport = null;
            try {
                // If the log file does not exist, this throws before any output stream is opened,
                // and nothing changes.
                fis = new FileInputStream(mLogFile);
                fos = new FileOutputStream(bakFile, true);
                fosReport = new FileOutputStream(mReportFile, true);

                byte[] buffer = new byte[1024 * 10];
                int read = -1;
                while ((read = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, read);
                    fosReport.write(buffer, 0, read);
                }

                // Reached only after the full copy, so an IOException during copying leaves the
                // log in place.
                mLogFile.delete();
            } catch (IOException e) {
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    if (fosReport != null) {
                        fosReport.close();
                    }
                } catch (IOException e) {
                }
            }
        }
        mLogFileLock.writeLock().unlock();
    }

    /**
     * Returns false if cb is null or init has not succeeded. Otherwise the callback runs later on
     * the writer thread, after queued writes.
     */
    public static boolean startGetErrLog(final GetErrLogCallback cb) {
        boolean ret = false;
        if (cb != null && mLogHandler != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    String result = getReportErrLog();
                    cb.onGetErrLog(result);
                }
            };

            mLogHandler.post(runnable);
            
            ret = true;
        }

        return ret;
    }

    public static boolean startGetDetailLog(final GetDetailLogCallback cb) {
        boolean ret = false;
        if (cb != null && mLogHandler != null) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    cb.onGetDetailLog(getReportDetailLog());
                }
            };
            mLogHandler.post(runnable);
            
            ret = true;
        }

        return ret;
    }

    /**
     * Reads the whole error log with FileReader and deletes it if anything was read, so each error
     * is handed out only once.
     */
    static String getReportErrLog() {
        mLogFileLock.writeLock().lock();
        StringBuffer retString = new StringBuffer();
        if (mBInit && mErrFile.exists()) {
            FileReader fr = null;
            try {
                fr = new FileReader(mErrFile);
                char[] buf = new char[1024];
                int read;
                while ((read = fr.read(buf, 0, 1024)) > 0) {
                    retString.append(buf, 0, read);
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (fr != null) {
                        fr.close();
                    }
                } catch (IOException e) {
                }
            }
        }

        // When mBInit is false, nothing is read, so mErrFile is never touched.
        if (retString.length() > 0) {
            mErrFile.delete();
        }
        mLogFileLock.writeLock().unlock();
        
        return retString.toString();
    }

    /**
     * Returns null when there is nothing to report or reading fails. A pending reporting file is
     * returned as is, already compressed; otherwise a new package is cut from the report file.
     */
    static byte[] getReportDetailLog() {
        mLogFileLock.writeLock().lock();
        byte[] bytes = null;
        if (mBInit) {
            BufferedReader br = null;
            long curLen = mReportingFile.length();
            if (mReportingFile.exists() && mReportingFile.length() > 0) {
                // a previously prepared package is still pending, send it again
                FileInputStream fisReporting = null;
                try {
                    bytes = new byte[(int) curLen];
                    fisReporting = new FileInputStream(mReportingFile);
                    // A single read call fills the array sized from the file length taken before
                    // the check.
                    fisReporting.read(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                    bytes = null;
                }finally {
                    if (fisReporting != null) {
                        try {
                            fisReporting.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }  
                }
              
            } else if (mReportFile.length() > 0) {
                // take the first lines of the report file as the next package, keep the rest
                FileWriter fwTemp = null;
                FileOutputStream fosReporting = null;
                FileReader fr = null;
                try {
                    fr = new FileReader(mReportFile);
                    br = new BufferedReader(fr);

                    // Lines not taken into the package are written here, and this file then
                    // replaces the report file.
                    File tempFile = new File(mReportFile.getAbsolutePath() + ".bak");
                    fwTemp = new FileWriter(tempFile);
                    StringBuffer buf = new StringBuffer();
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        line += "\n";
                        // The check runs before each append, so a package can go over by one line:
                        // at 40900 characters, a 200-character line still makes it 41100. After
                        // that, every later line goes to the temp file, even short ones.
                        if (buf.length() < REPORT_PACKAGE_LIMIT * 8) {
                            buf.append(line);
                        } else {
                            fwTemp.write(line);
                        }
                    }

                    // The report file now keeps only the lines not yet packaged.
                    mReportFile.delete();
                    tempFile.renameTo(mReportFile);

                    // The package text is compressed with ZLibUtil after conversion to bytes in
                    // the platform default charset.
                    bytes = ZLibUtil.compress(buf.toString().getBytes());

                    if (buf.length() > 0) {
                        // The compressed package is saved as the reporting file, so the next call
                        // resends it until clearReportingLog runs.
                        fosReporting = new FileOutputStream(mReportingFile);
                        fosReporting.write(bytes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fwTemp != null) {
                            fwTemp.close();
                        }
                        if (fosReporting != null) {
                            fosReporting.close();
                        }
                        if (br != null) {
                            br.close();
                        }
                        if (fr != null) {
                            fr.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        mLogFileLock.writeLock().unlock();
        return bytes;
    }

    /**
     * Posted to the writer thread, so it runs after any queued getReportDetailLog. It uses
     * mLogHandler unchecked, so init must have succeeded. Call it once a package has been
     * delivered so the next request cuts a new one.
     */
    public static void clearReportingLog() {
        mLogHandler.post(new Runnable() {
            
            @Override
            public void run() {
                if (mReportingFile.exists()) {
                    mReportingFile.delete();
                }
            }
        });
    }

}
