/*
 * Handles an uncaught exception by first running the subclass hook, then logging a crash banner
 * with thread, process and cause details, and in debug mode opening a bug report screen. A static
 * volatile flag makes any later call return at once, so a crash during handling is not handled
 * again. The finally block kills the process on every path, including that early return and any
 * failure inside handling.
 */
package com.milavan.sdk.common.bug;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.milavan.sdk.CourierSDK;

/**
 * 默认的UncaughtException 处理方案 处理app异常崩溃 log
 */
public abstract class DefaultUncaughtHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private static final String TAG = DefaultUncaughtHandler.class.getSimpleName();

    /**
     * Static, so it is shared by every instance, and it is never reset because the process is
     * killed afterwards.
     */
    private static volatile boolean mCrashing = false;


    public DefaultUncaughtHandler(Context context) {
        this.context = context;

    }



    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (mCrashing) {
                //避免重入
                return;
            }
            mCrashing = true;
            // The subclass hook runs before logging; if it throws, the catch below logs that error
            // and the banner and report are skipped.
            handleException(thread, ex);

            StringBuilder sb = new StringBuilder();
            ex.getStackTrace()[0].getClassName();
            sb.append("\n")
                .append("FATAL EXCEPTION :")
                .append("\n")
                .append("_____________________________________")
                .append("\n")
                .append("Thread: ").append(thread.getName())
                .append(" , ").append("tid: ").append(android.os.Process.myTid())
                .append(" , ").append("\n")
                .append("Process pid: ").append(android.os.Process.myPid())
                .append(" , ").append("uid: ").append(android.os.Process.myUid())
                .append(" , ").append(ex.getCause())
                .append("\n").append("_____________________________________");


            Log.e(TAG, sb.toString(), ex);

            // The report screen opens only when the SDK reports debug mode.
            if(CourierSDK.instance().isDebug()) {
                reportException(thread, ex);
            }

        } catch (Throwable e) {
            Log.e(TAG, "Error: crash reporting", e);
        } finally {
            // Both killProcess and System.exit run here, so the app does not keep going after an
            // uncaught exception.
            android.os.Process.killProcess(android.os.Process.myPid());

            System.exit(0);
        }
    }

    protected void reportException(Thread thread, Throwable ex) {
        Intent intent = new Intent(context, BugReportActivity.class);
        // A new-task flag is needed because the stored context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The full stack trace text travels under the "exceptionMsg" extra for the report screen
        // to read.
        intent.putExtra("exceptionMsg", Log.getStackTraceString(ex));
        this.context.startActivity(intent);
    }

    /**
     * 回调方法，外部实现这个回调方法实现个性化处理。
     *
     */
    protected abstract void handleException(Thread thread, Throwable ex);
}
