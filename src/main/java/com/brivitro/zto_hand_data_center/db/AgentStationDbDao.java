package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of AgentStationDb（表 AGENT_STATION_DB）
 */
public class AgentStationDbDao extends EntityDao<AgentStationDb, Long> {

    public static final String TABLENAME = "AGENT_STATION_DB";

    /**
     * Properties of entity AgentStationDb: can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "Id", true, "_id");
        public static final Property Name = new Property(1, String.class, "Name", false, "NAME");
        public static final Property Type = new Property(2, int.class, "Type", false, "TYPE");
        public static final Property StationCode = new Property(3, String.class, "StationCode", false, "STATION_CODE");
        public static final Property Address = new Property(4, String.class, "Address", false, "ADDRESS");
        public static final Property StationName = new Property(5, String.class, "StationName", false, "STATION_NAME");
        public static final Property StationId = new Property(6, String.class, "StationId", false, "STATION_ID");
        public static final Property ComCode = new Property(7, String.class, "ComCode", false, "COM_CODE");
    }

    public AgentStationDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, AgentStationDb.class);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        EntityDao.createTable(db, ifNotExists, TABLENAME, Properties.class);
    }

    public static void dropTable(Database db, boolean ifExists) {
        EntityDao.dropTable(db, ifExists, TABLENAME);
    }
}
