package com.evrovel.hardware.scanner.kuaiShou.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of KuaiShouDatas（表 KUAI_SHOU_DATAS）
 */
public class KuaiShouDatasDao extends AbstractDao<KuaiShouDatas, Long> {

    public static final String TABLENAME = "KUAI_SHOU_DATAS";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Barcode = new Property(1, String.class, "barcode", false, "BARCODE");
        public static final Property Weight = new Property(2, String.class, "weight", false, "WEIGHT");
        public static final Property Volume = new Property(3, String.class, "volume", false, "VOLUME");
        public static final Property Time = new Property(4, String.class, "time", false, "TIME");
    }

    public KuaiShouDatasDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KUAI_SHOU_DATAS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"BARCODE\" TEXT,\"WEIGHT\" TEXT,\"VOLUME\" TEXT,\"TIME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KUAI_SHOU_DATAS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KuaiShouDatas entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bind(stmt, 2, entity.getBarcode());
        bind(stmt, 3, entity.getWeight());
        bind(stmt, 4, entity.getVolume());
        bind(stmt, 5, entity.getTime());
    }

    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KuaiShouDatas entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = {entity.getBarcode(), entity.getWeight(), entity.getVolume(), entity.getTime()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public KuaiShouDatas readEntity(Cursor cursor, int offset) {
        return new KuaiShouDatas(readKey(cursor, offset), text(cursor, offset + 1), text(cursor, offset + 2),
                text(cursor, offset + 3), text(cursor, offset + 4));
    }

    private static String text(Cursor cursor, int column) {
        return cursor.isNull(column) ? null : cursor.getString(column);
    }

    @Override
    public void readEntity(Cursor cursor, KuaiShouDatas entity, int offset) {
        entity.id = readKey(cursor, offset);
        entity.barcode = text(cursor, offset + 1);
        entity.weight = text(cursor, offset + 2);
        entity.volume = text(cursor, offset + 3);
        entity.time = text(cursor, offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(KuaiShouDatas entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KuaiShouDatas entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(KuaiShouDatas entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
