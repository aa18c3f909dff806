package com.dortanex.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.common.log.CRLog;
import com.common.tool.ThreadHandler;

import java.util.ArrayList;

/**
 * 本地通话记录：每路通话结束时记一条（SQLite，库文件在 SDK 的目录下），
 * 按时间段取出时以 onGetLocalCallLog 返回（主线程）
 */
class LocalCallLogHelper extends SQLiteOpenHelper {

    private static final String TAG = "LocalCallLogHelper";
    private static final String TABLE = "local_call_log";

    private static LocalCallLogHelper mInstance;

    private final DortaNexEventHandler mCallback;
    private final ThreadHandler mHandler = ThreadHandler.createHandler(TAG, null);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private LocalCallLogHelper(Context context, DortaNexEventHandler callback) {
        super(context, "calllog.db", null, 1);
        mCallback = callback;
    }

    static synchronized void createInstance(Context context, DortaNexEventHandler callback) {
        if (mInstance == null) {
            mInstance = new LocalCallLogHelper(context, callback);
        }
    }

    static synchronized LocalCallLogHelper getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT,"
                + " call_out INTEGER, start_time INTEGER, duration INTEGER, end_reason INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    void add(final LocalCallLog log) {
        mHandler.post(() -> {
            ContentValues values = new ContentValues();
            values.put("number", log.number);
            values.put("name", log.displayName);
            values.put("call_out", log.callOut ? 1 : 0);
            values.put("start_time", log.startTime);
            values.put("duration", log.duration);
            values.put("end_reason", log.endReason);
            try {
                getWritableDatabase().insert(TABLE, null, values);
            } catch (Exception e) {
                CRLog.e(TAG, e);
            }
        });
    }

    /**
     * 开始时间在 [startTime, endTime] 内的记录，新的在前
     */
    void getCallog(final long startTime, final long endTime) {
        mHandler.post(() -> {
            final ArrayList<LocalCallLog> logs = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query(TABLE, null, "start_time >= ? AND start_time <= ?",
                    new String[]{String.valueOf(startTime), String.valueOf(endTime)}, null, null, "start_time DESC")) {
                while (cursor.moveToNext()) {
                    LocalCallLog log = new LocalCallLog();
                    log.number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
                    log.displayName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    log.callOut = cursor.getInt(cursor.getColumnIndexOrThrow("call_out")) == 1;
                    log.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("start_time"));
                    log.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                    log.endReason = cursor.getInt(cursor.getColumnIndexOrThrow("end_reason"));
                    logs.add(log);
                }
            } catch (Exception e) {
                CRLog.e(TAG, e);
            }
            mMainHandler.post(() -> mCallback.onGetLocalCallLog(logs));
        });
    }
}
