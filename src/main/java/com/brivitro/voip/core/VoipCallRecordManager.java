package com.brivitro.voip.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.brivitro.toolbox.common.callback.AuthResultCallback;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;
import com.brivitro.zto_hand_data_center.manager.IVoipCallRecordManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络电话的通话记录（本机 SQLite）：每次通话结束记一条并清掉 30 天前的，按时间段查询（新的在前）。
 * 拨号页的号码联想与“通话记录”页都从这里取。
 */
public class VoipCallRecordManager extends SQLiteOpenHelper implements IVoipCallRecordManager {

    /** 查询时间的格式 */
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long KEEP_MILLIS = 30L * 24 * 60 * 60 * 1000;
    private static final String TABLE = "voip_call_record";

    private static VoipCallRecordManager instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VoipCallRecordManager(Context context) {
        super(context.getApplicationContext(), "voip_call_record.db", null, 1);
    }

    public static synchronized VoipCallRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new VoipCallRecordManager(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, caller TEXT, called TEXT,"
                + " start_time INTEGER, end_time INTEGER, state_code INTEGER, session_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    @Override
    public void insertAndClear(final VoipCallRecordBean record) {
        worker.execute(() -> {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("caller", record.getCallerNumber());
            values.put("called", record.getCalledNumber());
            values.put("start_time", record.getCallStartTime());
            values.put("end_time", record.getCallEndTime());
            values.put("state_code", record.getCallStateCode());
            values.put("session_id", record.getSessionId());
            long id = db.insert(TABLE, null, values);
            record.setId(id);
            db.delete(TABLE, "start_time < ?", new String[]{String.valueOf(System.currentTimeMillis() - KEEP_MILLIS)});
        });
    }

    /**
     * 开始时间在 [startTime, endTime]（{@value #TIME_FORMAT}；为空表示不限）内的记录，新的在前，在主线程上回调
     */
    @Override
    public void queryRecords(final String startTime, final String endTime, final AuthResultCallback<List<VoipCallRecordBean>> ack) {
        worker.execute(() -> {
            final List<VoipCallRecordBean> records = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().query(TABLE, null, "start_time >= ? AND start_time <= ?",
                    new String[]{String.valueOf(millis(startTime, 0)), String.valueOf(millis(endTime, Long.MAX_VALUE))},
                    null, null, "start_time DESC")) {
                while (cursor.moveToNext()) {
                    records.add(new VoipCallRecordBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                            cursor.getLong(3), cursor.getLong(4), cursor.getInt(5), cursor.getInt(6)));
                }
            }
            mainHandler.post(() -> {
                ack.onSuccess(0, records);
                ack.onComplete(0);
            });
        });
    }

    private static long millis(String time, long empty) {
        if (time == null || time.isEmpty()) {
            return empty;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return empty;
        }
    }
}
