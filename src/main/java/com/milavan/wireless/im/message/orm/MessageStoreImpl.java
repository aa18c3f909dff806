/*
 * Persists chat messages in the MESSAGE_DO table through the store() handle inherited from
 * BaseDataStore. Incoming Message objects are turned into MessageDO rows by parse. They are then
 * inserted, updated, replaced one at a time or in a batch, deleted by msgId, or read back by
 * msgId, local key or session page. Status changes are applied in bulk with a single UPDATE over a
 * list of msgIds, and the batch replace and batch delete run their compiled statements inside one
 * transaction.
 */
package com.milavan.wireless.im.message.orm;

import android.content.ContentValues;

import com.alibaba.sqlcrypto.sqlite.SQLiteStatement;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageStatus;
import com.milavan.wireless.im.module.db.BaseDataStore;
import com.milavan.wireless.im.support.Queryable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageStoreImpl extends BaseDataStore implements MessageStore {

    private static final String TAG = "IM_MESSAGE_DB";

    /**
     * Reuses the object when it already is a MessageDO, so the caller and the store share one
     * instance; other Message types are converted through MessageDO.create.
     */
    final MessageDO parse(Message message) {
        return message instanceof MessageDO ? (MessageDO)message
                : MessageDO.create(message);
    }

    public MessageStoreImpl() {
    }

    @Override
    public void markMessageStatus(long[] ids, MessageStatus status) {
        // A null or empty id array does nothing, which also keeps the IN clause from being empty.
        if (ids != null && ids.length > 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MessageDAO.Properties.MsgStatus.columnName, status.getValue());
            StringBuilder buffer = new StringBuilder();
            // For ids {5, 9} this builds "<MsgId column> in (5,9)"; the values are written inline,
            // so the update receives an empty argument array.
            buffer.append(MessageDAO.Properties.MsgId.columnName).append(" in (");
            for (int i = 0; i < ids.length; i++) {
                if (i != 0) {
                    buffer.append(",");
                }
                buffer.append(ids[i]);
            }
            buffer.append(")");
            String where = buffer.toString();
            this.store().update(MessageDO.class, contentValues, where, new String[0]);
        }
    }

    @Override
    public void update(Message message) {
        MessageDO MessageDO = parse(message);
        //update MessageDO
        store().update(MessageDO);
        log().i(TAG, "update message id:" + MessageDO.getMsgId() + " local unique key:" + MessageDO.getLocalUniqueKey());
    }

    @Override
    public void replace(Message message) {
        log().i(TAG,"replace message id:" + message.getMsgId()
                + " local unique key:" + message.getLocalUniqueKey());
        // Locking on the MessageStore class makes the look-up and the following insert or update
        // one step, so two replaces of the same msgId through this method cannot both find it
        // missing and both insert.
        synchronized (MessageStore.class) {
            MessageDO MessageDO = this.queryMessageById(message.getMsgId());
            if (MessageDO == null) {
                this.insert(message);
            } else {
                MessageDO newMessageDO = parse(message);
                // Copies the existing row's primary key onto the new object, so the update
                // overwrites that row instead of using the new object's own id.
                newMessageDO.setId(MessageDO.getId());
                this.store().update(newMessageDO);
            }
        }
    }

    /**
     * Writes a whole list with one prepared INSERT OR REPLACE, so a row that clashes with an
     * existing key replaces it.
     */
    @Override
    public long replace(List<com.milavan.wireless.im.message.Message> message) {
        String keys = MessageDAO.getColumns();
        // The placeholder count comes from the column list, so the bind sequence below (id, msgId,
        // content, local key, author, receiver, send time, session, create time, type, display
        // type, sender flag, status, delete flag, outer business id) must follow
        // MessageDAO.getColumns in both number and order.
        int keyCount = keys.split(",").length;
        StringBuilder sqlBuffer = new StringBuilder();
        sqlBuffer.append("INSERT OR REPLACE INTO ").append("MESSAGE_DO");
        sqlBuffer.append(" (").append(keys).append(") VALUES ");
        sqlBuffer.append(valuesStatement(keyCount));
        SQLiteStatement stat = store().compileStatement(sqlBuffer.toString());
        // Holds the last value read inside the anonymous Runnable, which cannot assign a local
        // variable; it stays null for an empty list, so the method then returns -1.
        final Long[] lastRowId = new Long[1];
        store().executeInTransaction(new Runnable() {
            @Override
            public void run() {
                for (Message mess : message) {
                    MessageDO messageDO = parse(mess);
                    // Positions restart at 1 for each message, because the same compiled statement
                    // is rebound and executed once per row.
                    int count = 1;
                    stat.bindLong(count++, messageDO.getId());
                    stat.bindLong(count++, messageDO.getMsgId());
                    stat.bindString(count++, messageDO.getContent());
                    stat.bindString(count++, messageDO.getLocalUniqueKey());
                    stat.bindString(count++, messageDO.getAuthorUserId());
                    stat.bindLong(count++, messageDO.getReceiverUserId());
                    stat.bindLong(count++, (messageDO.getSendTimestamp() == null ? null : messageDO.getSendTimestamp().getTime()));
                    stat.bindLong(count++, (messageDO.getSessionId() == null ? null : messageDO.getSessionId()));
                    stat.bindLong(count++, (messageDO.getGmtCreate() == null ? null : messageDO.getGmtCreate().getTime()));
                    stat.bindLong(count++, messageDO.getMsgType() == null ? null : (long) messageDO.getMsgType().getValue());
                    stat.bindLong(count++, messageDO.getMsgDisplayType() == null ? null : (long) messageDO.getMsgDisplayType().getValue());
                    // The boolean sender flag is stored as 1 or 0.
                    stat.bindLong(count++, messageDO.getIsMsgSender() == null ? null : (messageDO.getIsMsgSender() ? Long.valueOf(1) : Long.valueOf(0)));
                    stat.bindLong(count++, messageDO.getStatus() == null ? null : (long) messageDO.getStatus().getValue());
                    stat.bindLong(count++, (messageDO.getIsDelete() == null ? null : messageDO.getIsDelete()));
                    stat.bindString(count++, (messageDO.getOutBusinessId() == null ? null : messageDO.getOutBusinessId()));
                    stat.execute();
                    lastRowId[0] = stat.simpleQueryForLong();

                }
            }
        });
        return lastRowId[0] == null ? -1 : lastRowId[0];
    }

    /**
     * Builds the placeholder tuple for the VALUES clause; for example, keyCount 3 gives "(?,?,?)".
     */
    private String valuesStatement(int keyCount) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("(");
        for (int i = 0; i < keyCount; i++) {
            if (i != 0) {
                buffer.append(",");
            }
            buffer.append("?");
        }
        buffer.append(")");
        return buffer.toString();
    }

    @Override
    public Message insert(Message message) {
        MessageDO MessageDO = parse(message);
        store().insert(MessageDO);
        log().i(TAG,"insert message " + MessageDO.getLocalUniqueKey());
        return MessageDO;
    }

    @Override
    public List<Message> query(long sessionId, long timestamp, int limit) {
        // A timestamp of zero or less means starting from now, which loads the latest messages.
        if (timestamp <= 0) {
            timestamp = System.currentTimeMillis();
        }
        // Selects the newest limit rows created before the timestamp, newest first; for example,
        // limit 20 returns the 20 most recent earlier messages of the session.
        String where = "where  sessionId=? AND GmtCreate < ? order by GmtCreate DESC limit ?";
        List<MessageDO> MessageDOList = store().queryRecords(
                MessageDO.class, where, String.valueOf(sessionId),
                String.valueOf(timestamp),
                String.valueOf(limit));
        //转为为接口类型
        List<Message> messages = Queryable.each(MessageDOList, new Queryable.Mapper<MessageDO, Message>() {
            @Override
            public Message apply(MessageDO dataObject) {
                return dataObject;
            }
        });
        // Re-sorts the page oldest first, reversing the DESC order the query used to pick it.
        Collections.sort(messages, new Comparator<Message>() {
            @Override
            public int compare(Message lm, Message rm) {
                return (lm.getGmtCreate().getTime() - rm.getGmtCreate().getTime() > 0) ? 1 : -1;
            }
        });
        return messages;
    }

    @Override
    public Message load(long msgId) {
        return queryMessageById(msgId);
    }

    /**
     * Returns the first row whose unique-key column equals localKey, or null when none matches.
     */
    @Override
    public Message queryByLocalKey(String localKey) {
        String key = MessageDAO.Properties.MsgUniqueKey.columnName;
        String where = "where " + key + "=? ";
        List<MessageDO> MessageDOList = store().queryRecords(
                MessageDO.class, where, String.valueOf(localKey));
        if (MessageDOList != null && MessageDOList.size() > 0) {
            return MessageDOList.get(0);
        }
        return null;
    }

    @Override
    public int delete(List<Message> messages) {

        StringBuilder sqlBuffer = new StringBuilder();
        sqlBuffer.append("DELETE FROM ").append("MESSAGE_DO");
        sqlBuffer.append(" WHERE ").append(MessageDAO.Properties.MsgId.columnName).append("=?");

        // One compiled DELETE is rebound with each message's msgId and run inside a single
        // transaction. Any failure is logged and not rethrown, and the method returns 0 in every
        // case.
        final SQLiteStatement stat = store().compileStatement(sqlBuffer.toString());
        try {
            store().executeInTransaction(new Runnable() {
                @Override
                public void run() {
                    for (Message mess : messages) {
                        int count = 1;
                        stat.bindLong(count++, mess.getMsgId());
                        stat.execute();
                    }
                }
            });
        }catch (Throwable t) {
            this.log().e(TAG,"delete msg is fail ",t);
        }
        return 0;
    }

    /**
     * 删除某一条消息
     */
    @Override
    public void delete(Message message) {
        // Deletes every row carrying this message's msgId with a single statement, outside any
        // explicit transaction.
        StringBuilder sqlBuffer = new StringBuilder();
        sqlBuffer.append("DELETE FROM ").append("MESSAGE_DO");
        sqlBuffer.append(" WHERE ").append(MessageDAO.Properties.MsgId.columnName).append("=?");
        SQLiteStatement stat = store().compileStatement(sqlBuffer.toString());
        stat.bindLong(1, message.getMsgId());
        stat.execute();
    }

    /**
     * Returns the first row with the given msgId, or null; replace treats null as "not stored yet"
     * and inserts instead.
     */
    private MessageDO queryMessageById(long msgId) {
        StringBuilder sqlBuffer = new StringBuilder();
        sqlBuffer.append("where msgId=?");
        String whereCondition = sqlBuffer.toString();
        List<MessageDO> MessageDOList = store().queryRecords(
                MessageDO.class, whereCondition, String.valueOf(msgId));
        if (MessageDOList != null && MessageDOList.size() > 0) {
            return MessageDOList.get(0);
        }
        return null;
    }

}
