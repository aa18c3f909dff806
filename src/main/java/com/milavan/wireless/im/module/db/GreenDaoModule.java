/*
 * Opens one SQLite database per tag and gives the IM code insert, update, delete, load and raw SQL
 * access to whichever tag is current. switchDatabase builds the file name from the tag, opens it
 * through GreenDaoMaster's open helper and stores a new session under that tag; every other method
 * looks up the session for mCurrentTag. For business codes other than BIZ_CODE_GUOGUO the database
 * is opened with a password from the reinforce cipher service, which the constructor must
 * initialize before its first switchDatabase. Read methods clear the session cache first, and raw
 * calls go through NBS instrumentation when the database is a platform SQLiteDatabase.
 */
package com.milavan.wireless.im.module.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper;
import com.alibaba.sqlcrypto.sqlite.SQLiteStatement;
import com.milavan.wireless.cipher.CipherManager;
import com.milavan.wireless.cipher.crypt.IReinforce;
import com.milavan.wireless.im.IMServiceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
@NBSInstrumented
public class GreenDaoModule implements IDatabaseModule {
    private static final String TAG = GreenDaoModule.class.getSimpleName();

    private String mDatabaseName;
    private final String DATABASE_NAME_PREFIX = "guoguo-im-db_";
    private final String VERSION = "v1_";
    /**
     * Sessions keyed by tag. Switching to a tag seen before replaces its entry with a fresh
     * session; entries for other tags stay in the map and are only reached again by switching
     * back.
     */
    private Map<String, GreenDaoSession> mSessionMap = new HashMap<>();
    private Context mContext;
    private String mCurrentTag;

    public GreenDaoModule(Context context, String tag) {
        this.mContext = context;
        // The business code decides whether the database is encrypted; getSqliteOpenHelper checks
        // it again on every open.
        mBizCode = IMServiceEngine.getInstance().getAppCode();
        if (!BIZ_CODE_GUOGUO.equals(mBizCode)) {
            // The reinforce service is set up here, before switchDatabase, because opening the
            // database calls mReinforce.encryptByCBC; with the guoguo code mReinforce stays null
            // and is never used.
            mReinforce = CipherManager.getInstance(context)
                    .getDynReinforceService();
            mReinforce.initialize(IMServiceEngine.getInstance().getAppCode(),
                    tag);
        }
        switchDatabase(tag);
    }

    /**
     * Although declared after the constructor, these fields get their initial values before the
     * constructor body runs, so the null given to mBizCode is overwritten by the constructor and
     * not the other way round.
     */
    private final String BIZ_CODE_GUOGUO = "guoguo_android";
    private final String mPassword = "000000";
    private String mBizCode = null;
    private IReinforce mReinforce = null;

    @Override
    public void switchDatabase(String tag) {
        // Tag, file name and session map change together under the lock, and mDatabaseName must be
        // set before getSqliteOpenHelper reads it. Example: tag "1001" gives the file name
        // "guoguo-im-db_v1_1001".
        synchronized (this) {
            this.mCurrentTag = tag;
            mDatabaseName = DATABASE_NAME_PREFIX + VERSION + mCurrentTag;

            //获取sqlite库，启动encrypt
            SQLiteDatabase db = getSqliteOpenHelper().getWritableDatabase();

            GreenDaoMaster master = new GreenDaoMaster(db);

            GreenDaoSession session = master.newSession();
            mSessionMap.put(mCurrentTag, session);
        }
    }

    /**
     * Builds a new helper on every call from the current mDatabaseName, so it is only valid after
     * switchDatabase has assigned that name. When encryption applies, the fixed mPassword is
     * passed through encryptByCBC and the result becomes the helper's password.
     */
    private SQLiteOpenHelper getSqliteOpenHelper() {
        GreenDaoMaster.OpenHelper helper = new GreenDaoMaster.OpenHelper(
                IMServiceEngine.getInstance().getGlobalContext(),
                mDatabaseName, null);

        if (!BIZ_CODE_GUOGUO.equals(mBizCode)) {
            helper.setPassword(mReinforce.encryptByCBC(mPassword));
        }

        return helper;
    }

    @Override
    public <T> long insert(T t) {
        // Every data method looks up the session for mCurrentTag; the constructor's call to
        // switchDatabase puts a session in the map for the initial tag.
        return mSessionMap.get(mCurrentTag).insert(t);
    }

    @Override
    public <T> long insertOrReplace(T t) {
        return mSessionMap.get(mCurrentTag).insertOrReplace(t);
    }

    @Override
    public <T> void update(T t) {
        mSessionMap.get(mCurrentTag).update(t);
    }

    @Override
    public <T> void update(Class<T> klass, ContentValues values, String selection,
                           String[] selectionArgs) {
        // The table name comes from the DAO for klass, so klass must be an entity the session
        // knows. The update runs on the database directly, not through the session, so entities
        // the session already holds are not touched here.
        String tableName = mSessionMap.get(mCurrentTag).getDao(klass).getTablename();
        final SQLiteDatabase db = mSessionMap.get(mCurrentTag).getDatabase();
        // The cast through Object lets the sqlcrypto database be tested against the platform
        // SQLiteDatabase type; only that type can be handed to NBS instrumentation, any other
        // database is called directly.
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            NBSSQLiteInstrumentation.update((android.database.sqlite.SQLiteDatabase) (Object)
                    db, tableName, values, selection, selectionArgs);
        } else {
            db.update(tableName, values, selection, selectionArgs);
        }
    }

    @Override
    public <T> void delete(T t) {
        mSessionMap.get(mCurrentTag).delete(t);
    }

    @Override
    public <T> void deleteAll(Class<T> klass) {
        mSessionMap.get(mCurrentTag).deleteAll(klass);
    }

    @Override
    public <T, K> T load(Class<T> klass, K key) {
        // The session cache is cleared first so entities it kept from earlier calls are dropped
        // before this lookup.
        clearCache();
        return mSessionMap.get(mCurrentTag).load(klass, key);
    }

    @Override
    public <T> T loadByConditions(Class<T> klass, String[] columnNames, String[] values) {
        clearCache();
        return mSessionMap.get(mCurrentTag).loadByConditions(klass, columnNames, values);
    }

    @Override
    public <T> List<T> loadAll(Class<T> klass) {
        clearCache();
        return mSessionMap.get(mCurrentTag).loadAll(klass);
    }

    @Override
    public <T> List<T> queryRecords(Class<T> klass, String sql, String... selectionArgs) {
        clearCache();
        return mSessionMap.get(mCurrentTag).queryRaw(klass, sql, selectionArgs);
    }

    @Override
    public void executeSQL(String sql) {
        final SQLiteDatabase db = mSessionMap.get(mCurrentTag).getDatabase();
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    @Override
    public Cursor rawSQL(String sql, String... arg) {
        // The caller owns the returned Cursor and must close it.
        final SQLiteDatabase db = mSessionMap.get(mCurrentTag).getDatabase();
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            return NBSSQLiteInstrumentation.rawQuery((android.database.sqlite.SQLiteDatabase) (Object) db,
                    sql, arg);
        } else {
            return db.rawQuery(sql, arg);
        }
    }

    @Override
    public <T> List<T> query(Class<T> klass, String tableName, String[] columns, String selection,
                             String[] selectionArsg, String groupBy, String having,
                             String orderBy, String limit) {
        clearCache();
        final SQLiteDatabase db = mSessionMap.get(mCurrentTag).getDatabase();
        Cursor cursor;
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            cursor = NBSSQLiteInstrumentation.query(
                    (android.database.sqlite.SQLiteDatabase) (Object) db, tableName, columns, selection,
                    selectionArsg, groupBy, having, orderBy, limit);
        } else {
            cursor = db.query(tableName, columns, selection,
                    selectionArsg, groupBy, having, orderBy, limit);
        }
        // The cursor is turned into entities by the DAO for klass, which must implement
        // CursorLoader; the cursor is passed to loadAllAndCloseCursor and not closed here.
        List result = ((CursorLoader) mSessionMap.get(mCurrentTag).getDao(klass)).loadAllAndCloseCursor(cursor);
        Log.d(TAG, "Result size: " + result.size());
        return result;
    }

    @Override
    public void executeInTransaction(Runnable runnable) {
        // The transaction runs on the session of the tag current at this call.
        mSessionMap.get(mCurrentTag).runInTx(runnable);
    }

    @Override
    public SQLiteStatement compileStatement(String sql) {
        // The compiled statement belongs to the database of the tag current at this call and keeps
        // pointing there after a later switchDatabase.
        return mSessionMap.get(mCurrentTag).getDatabase().compileStatement(sql);
    }

    /**
     * Called by every read method before it queries.
     */
    private void clearCache() {
        mSessionMap.get(mCurrentTag).clear();
    }
}
