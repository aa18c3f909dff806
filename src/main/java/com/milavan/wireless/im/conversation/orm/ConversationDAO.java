package com.milavan.wireless.im.conversation.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.milavan.wireless.im.module.db.CursorLoader;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * greenDAO access to CONVERSATION_DO.
 */
public class ConversationDAO extends AbstractDao<ConversationDO, String> implements CursorLoader<ConversationDO> {

    public static final String TABLENAME = "CONVERSATION_DO";

    public static class Properties {
        public final static Property SessionId = new Property(0, String.class, "conversationId", true, "SESSION_ID");
        public final static Property ConversationType = new Property(1, String.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property SessionIcon = new Property(3, String.class, "sessionIcon", false, "SESSION_ICON");
        public final static Property Link = new Property(4, String.class, "link", false, "LINK");
        public final static Property Summary = new Property(5, String.class, "summary", false, "SUMMARY");
        public final static Property UnreadCount = new Property(6, int.class, "unReadCount", false, "UNREAD_COUNT");
        public final static Property IsTop = new Property(7, boolean.class, "top", false, "IS_TOP");
        public final static Property ShowTime = new Property(8, long.class, "showTime", false, "SHOW_TIME");
        public final static Property GmtModified = new Property(9, Date.class, "gmtModified", false, "GMT_MODIFIED");
    }

    public ConversationDAO(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_DO\" (\"SESSION_ID\" TEXT PRIMARY KEY NOT NULL,"
                + "\"CONVERSATION_TYPE\" TEXT,\"TITLE\" TEXT,\"SESSION_ICON\" TEXT,\"LINK\" TEXT,\"SUMMARY\" TEXT,"
                + "\"UNREAD_COUNT\" INTEGER NOT NULL,\"IS_TOP\" INTEGER NOT NULL,\"SHOW_TIME\" INTEGER NOT NULL,"
                + "\"GMT_MODIFIED\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_DO\"");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ConversationDO entity) {
        stmt.clearBindings();
        bind(stmt, 1, entity.getConversationId());
        bind(stmt, 2, entity.getConversationType());
        bind(stmt, 3, entity.getTitle());
        bind(stmt, 4, entity.getSessionIcon());
        bind(stmt, 5, entity.getLink());
        bind(stmt, 6, entity.getSummary());
        stmt.bindLong(7, entity.getUnReadCount());
        stmt.bindLong(8, entity.isTop() ? 1L : 0L);
        stmt.bindLong(9, entity.getShowTime());
        if (entity.getGmtModified() != null) {
            stmt.bindLong(10, entity.getGmtModified().getTime());
        }
    }

    private static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ConversationDO entity) {
        stmt.clearBindings();
        bind(stmt, 1, entity.getConversationId());
        bind(stmt, 2, entity.getConversationType());
        bind(stmt, 3, entity.getTitle());
        bind(stmt, 4, entity.getSessionIcon());
        bind(stmt, 5, entity.getLink());
        bind(stmt, 6, entity.getSummary());
        stmt.bindLong(7, entity.getUnReadCount());
        stmt.bindLong(8, entity.isTop() ? 1L : 0L);
        stmt.bindLong(9, entity.getShowTime());
        if (entity.getGmtModified() != null) {
            stmt.bindLong(10, entity.getGmtModified().getTime());
        }
    }

    private static void bind(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected ConversationDO readEntity(Cursor cursor, int offset) {
        ConversationDO entity = new ConversationDO();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, ConversationDO entity, int offset) {
        entity.setConversationId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setConversationType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSessionIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSummary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnReadCount(cursor.getInt(offset + 6));
        entity.setTop(cursor.getShort(offset + 7) != 0);
        entity.setShowTime(cursor.getLong(offset + 8));
        entity.setGmtModified(cursor.isNull(offset + 9) ? null : new Date(cursor.getLong(offset + 9)));
    }

    @Override
    protected String updateKeyAfterInsert(ConversationDO entity, long rowId) {
        return entity.getConversationId();
    }

    @Override
    protected String getKey(ConversationDO entity) {
        return entity == null ? null : entity.getConversationId();
    }

    @Override
    protected boolean hasKey(ConversationDO entity) {
        return entity.getConversationId() != null;
    }

    @Override
    public java.util.List<ConversationDO> loadAllAndCloseCursor(Cursor cursor) {
        return super.loadAllAndCloseCursor(cursor);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
