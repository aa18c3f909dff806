/*
 * Opens the app's greenDAO database and, when Android reports a higher schema version than the
 * stored one, hands the upgrade to MigrationHelper. It passes a listener whose callbacks create
 * and drop tables through the generated DaoMaster. It also passes the DAO classes whose tables the
 * migration covers. Creating tables on first open is left to DaoMaster.OpenHelper.
 */
package com.brivitro.zto_hand_data_center.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brivitro.zto_hand_data_center.db.AssessmentDbDao;
import com.brivitro.zto_hand_data_center.db.DaoMaster;
import com.brivitro.zto_hand_data_center.db.HandDailiDao;
import com.brivitro.zto_hand_data_center.db.HandPaijianDao;
import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.HandReceiveDao;
import com.brivitro.zto_hand_data_center.db.HandToSendDao;
import com.brivitro.zto_hand_data_center.db.HandTuijianDao;
import com.brivitro.zto_hand_data_center.db.HandWentiDao;
import com.brivitro.zto_hand_data_center.db.UserDao;
import com.brivitro.zto_hand_data_center.utils.MigrationHelper;

import org.greenrobot.greendao.database.Database;

public class DaoBossHelper extends DaoMaster.OpenHelper {
    public DaoBossHelper(Context context, String name,
                         SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion
                + " to " + newVersion + " DBVersionManager");
        // Only the DAO classes listed after the listener reach the migration, so an entity added
        // to the schema needs its DAO appended here to be included.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The ifNotExists and ifExists flags come from the migration and are forwarded
                // unchanged, so the migration decides whether existing tables are skipped.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, HandDailiDao.class, HandPaijianDao.class, HandQianshouDao.class, HandReceiveDao.class,
                HandTuijianDao.class, HandWentiDao.class, UserDao.class, HandToSendDao.class, AssessmentDbDao.class);
    }
}
