package com.milavan.wireless.im.message.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.milavan.wireless.im.data.MsgDisplayType;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.message.MessageType;

import com.milavan.wireless.im.module.db.CursorLoader;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * greenDAO access to MESSAGE_DO; a message is the same row on every device by its local unique
 * key.
 */
public class MessageDAO extends AbstractDao<MessageDO, Long> implements CursorLoader<MessageDO> {

    public static final String TABLENAME = "MESSAGE_DO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, long.class, "msgId", false, "msgId");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
        public final static Property MsgUniqueKey = new Property(3, String.class, "localUniqueKey", false, "localUniqueKey");
        public final static Property AuthorUserId = new Property(4, String.class, "authorUserId", false, "authorUserId");
        public final static Property ReceiverUserId = new Property(5, Long.class, "receiverUserId", false, "receiverUserId");
        public final static Property SendTimestamp = new Property(6, Date.class, "sendTimestamp", false, "sendTimestamp");
        public final static Property SessionId = new Property(7, Long.class, "sessionId", false, "sessionId");
        public final static Property GmtCreate = new Property(8, Date.class, "gmtCreate", false, "GmtCreate");
        public final static Property MsgType = new Property(9, Integer.class, "msgType", false, "msgType");
        public final static Property MsgDisplayType = new Property(10, Integer.class, "msgDisplayType", false, "msgDisplayType");
        public final static Property IsMsgSender = new Property(11, Boolean.class, "msgSender", false, "isMsgSender");
        public final static Property MsgStatus = new Property(12, Integer.class, "status", false, "msgStatus");
        public final static Property IsDelete = new Property(13, Long.class, "isDelete", false, "isDelete");
        public final static Property OutBusinessId = new Property(14, String.class, "outBusinessId", false, "outBusinessId");
    }

    public MessageDAO(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The columns in table order, comma separated.
     */
    public static String getColumns() {
        return "_id,msgId,content,localUniqueKey,authorUserId,receiverUserId,sendTimestamp,sessionId,"
                + "GmtCreate,msgType,msgDisplayType,isMsgSender,msgStatus,isDelete,outBusinessId";
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_DO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"msgId\" INTEGER NOT NULL,\"content\" TEXT,\"localUniqueKey\" TEXT UNIQUE,\"authorUserId\" TEXT,"
                + "\"receiverUserId\" INTEGER,\"sendTimestamp\" INTEGER,\"sessionId\" INTEGER,\"GmtCreate\" INTEGER,"
                + "\"msgType\" INTEGER,\"msgDisplayType\" INTEGER,\"isMsgSender\" INTEGER,\"msgStatus\" INTEGER,"
                + "\"isDelete\" INTEGER,\"outBusinessId\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_DO\"");
    }

    private static Object[] values(MessageDO entity) {
        return new Object[]{
                entity.getId(),
                entity.getMsgId(),
                entity.getContent(),
                entity.getLocalUniqueKey(),
                entity.getAuthorUserId(),
                entity.getReceiverUserId(),
                entity.getSendTimestamp() == null ? null : entity.getSendTimestamp().getTime(),
                entity.getSessionId(),
                entity.getGmtCreate() == null ? null : entity.getGmtCreate().getTime(),
                entity.getMsgType() == null ? null : (long) entity.getMsgType().getValue(),
                entity.getMsgDisplayType() == null ? null : (long) entity.getMsgDisplayType().getValue(),
                entity.getIsMsgSender() == null ? null : (entity.getIsMsgSender() ? 1L : 0L),
                entity.getStatus() == null ? null : (long) entity.getStatus().getValue(),
                entity.getIsDelete(),
                entity.getOutBusinessId()};
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, MessageDO entity) {
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Number) {
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MessageDO entity) {
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value instanceof Number) {
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected MessageDO readEntity(Cursor cursor, int offset) {
        MessageDO entity = new MessageDO();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MessageDO entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocalUniqueKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthorUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReceiverUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSendTimestamp(cursor.isNull(offset + 6) ? null : new Date(cursor.getLong(offset + 6)));
        entity.setSessionId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setGmtCreate(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setMsgType(cursor.isNull(offset + 9) ? null : MessageType.get(cursor.getInt(offset + 9)));
        entity.setMsgDisplayType(cursor.isNull(offset + 10) ? null : MsgDisplayType.get(cursor.getInt(offset + 10)));
        entity.setMsgSender(!cursor.isNull(offset + 11) && cursor.getShort(offset + 11) != 0);
        entity.setStatus(cursor.isNull(offset + 12) ? null : MessageStatus.get(cursor.getInt(offset + 12)));
        entity.setIsDelete(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setOutBusinessId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected Long updateKeyAfterInsert(MessageDO entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MessageDO entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(MessageDO entity) {
        return entity.getId() != null;
    }

    @Override
    public java.util.List<MessageDO> loadAllAndCloseCursor(Cursor cursor) {
        return super.loadAllAndCloseCursor(cursor);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
