/*
 * Room open-helper callbacks for a database with one entity table, Track. createAllTables and
 * dropAllTables run the schema SQL, onCreate, onOpen and dropAllTables forward to callbacks
 * registered on the owning AppDatabase_Impl, and onValidateSchema compares the Track table on disk
 * with the expected layout. Each statement goes through NBSSQLiteInstrumentation.execSQL when the
 * handle is an android SQLiteDatabase, and otherwise through SupportSQLiteDatabase.execSQL. The
 * owning database is shared state: onOpen stores the opened handle in it and sets up its
 * invalidation tracker.
 */
package com.brivitro.framework.zmas.cat.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Monitor;

@NBSInstrumented
class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {

  /**
   * Owning database whose callback list, handle and invalidation tracker these methods read and
   * write.
   */
  final AppDatabase_Impl appDatabase;

  /**
   * The version goes to the base Delegate as this schema's version number.
   */
  AppDatabaseOpenDelegate(final AppDatabase_Impl db, final int version) {
    super(version);
    if (this == null) {
      Monitor.access$0();
    }
    Exist.started();
    this.appDatabase = db;
  }

  @Override
  public void createAllTables(final SupportSQLiteDatabase _db) {
    if (this == null) {
      Monitor.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // The column list created here must match the TableInfo built in onValidateSchema, or
    // validation fails on the next open.
    if (!((Object) _db instanceof SQLiteDatabase)) {
      _db.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `moduleId` TEXT, `type` TEXT, `metricKey` TEXT, `reportTime` INTEGER NOT NULL, `data` TEXT, `upLoadStatus` INTEGER NOT NULL)");
    } else {
      NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `Track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `moduleId` TEXT, `type` TEXT, `metricKey` TEXT, `reportTime` INTEGER NOT NULL, `data` TEXT, `upLoadStatus` INTEGER NOT NULL)");
    }
    if (!((Object) _db instanceof SQLiteDatabase)) {
      // Room keeps this schema's identity hash in room_master_table and checks it when opening.
      _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    } else {
      NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    }
    if (!((Object) _db instanceof SQLiteDatabase)) {
      // INSERT OR REPLACE keeps a single row, so running creation again overwrites the hash
      // instead of adding a second row.
      _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b48996dd52a91d44e7c2662a72b792fb')");
    } else {
      NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b48996dd52a91d44e7c2662a72b792fb')");
    }
  }

  @Override
  public void dropAllTables(final SupportSQLiteDatabase _db) {
    if (this == null) {
      Monitor.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    if (!((Object) _db instanceof SQLiteDatabase)) {
      // Only Track is dropped; room_master_table stays in place.
      _db.execSQL("DROP TABLE IF EXISTS `Track`");
    } else {
      NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,
          "DROP TABLE IF EXISTS `Track`");
    }
    // Callbacks hear onDestructiveMigration only after the drop; the list can be null when none
    // were registered, hence the check.
    if (appDatabase.mCallbacks != null) {
      for (int _i = 0, _size = appDatabase.mCallbacks.size(); _i < _size; _i++) {
        appDatabase.mCallbacks.get(_i).onDestructiveMigration(_db);
      }
    }
  }

  @Override
  protected void onCreate(final SupportSQLiteDatabase _db) {
    if (this == null) {
      Monitor.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Registered callbacks are told of creation in list order.
    if (appDatabase.mCallbacks != null) {
      for (int _i = 0, _size = appDatabase.mCallbacks.size(); _i < _size; _i++) {
        appDatabase.mCallbacks.get(_i).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(final SupportSQLiteDatabase _db) {
    if (this == null) {
      Monitor.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // The handle is stored and invalidation tracking is set up before any callback runs, so
    // callbacks see a database that already holds its handle.
    appDatabase.mDatabase = _db;
    appDatabase.internalInitInvalidationTracker(_db);
    if (appDatabase.mCallbacks != null) {
      for (int _i = 0, _size = appDatabase.mCallbacks.size(); _i < _size; _i++) {
        appDatabase.mCallbacks.get(_i).onOpen(_db);
      }
    }
  }

  @Override
  public void onPreMigrate(final SupportSQLiteDatabase _db) {
    if (this == null) {
      Monitor.access$0();
    }
    Exist.started();
    // Room's FTS content sync triggers are removed before any migration step runs.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  @Override
  public void onPostMigrate(final SupportSQLiteDatabase _db) {
    if (this == null) {
      Monitor.access$0();
    }
    Exist.started();
  }

  @Override
  protected RoomOpenHelper.ValidationResult onValidateSchema(
      final SupportSQLiteDatabase _db) {
    if (this == null) {
      Monitor.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // The expected layout has 8 columns. The arguments are name, type, not-null and primary-key
    // position: id is the only key column (position 1), while reportTime and upLoadStatus are
    // not-null but have no key position (0).
    final HashMap<String, TableInfo.Column> _columnsTrack = new HashMap<String, TableInfo.Column>(8);
    _columnsTrack.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTrack.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTrack.put("moduleId", new TableInfo.Column("moduleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTrack.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTrack.put("metricKey", new TableInfo.Column("metricKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTrack.put("reportTime", new TableInfo.Column("reportTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTrack.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsTrack.put("upLoadStatus", new TableInfo.Column("upLoadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The foreign key and index sets are empty, so any foreign key or index found on disk makes
    // the comparison fail.
    final HashSet<TableInfo.ForeignKey> _foreignKeysTrack = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesTrack = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoTrack = new TableInfo("Track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
    final TableInfo _existingTrack = TableInfo.read(_db, "Track");
    // On mismatch, the result carries both the expected and the found layouts in its message,
    // which Room reports when validation fails.
    if (! _infoTrack.equals(_existingTrack)) {
      return new RoomOpenHelper.ValidationResult(false, "Track(com.brivitro.framework.zmas.cat.db.entity.Track).\n"
              + " Expected:\n" + _infoTrack + "\n"
              + " Found:\n" + _existingTrack);
    }
    // The layouts match, so validation passes with no message.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
