/*
 * Maps conversation records to and from the local SQL table through the base data store. Writes
 * turn Conversation objects into ConversationDO rows, and reads return rows directly as
 * Conversation objects. Paged reads filter on the pinned flag, and the unread and session id
 * queries build where clauses with bind arguments. Unread counters, pin state and summaries change
 * through partial column updates, and deletes use compiled statements keyed by session id.
 */
package com.milavan.wireless.im.conversation.orm;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.sqlcrypto.sqlite.SQLiteStatement;
import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.module.db.BaseDataStore;
import com.milavan.wireless.im.support.Function;
import com.milavan.wireless.im.support.Queryable;

import java.util.List;

/**
 * Conversation Data access object implement.
 *
 */
public class ConversationStoreImpl extends BaseDataStore implements ConversationStore {
    private static final String TAG = "IM_CONVERSATION_DB";

    /**
     * Returns one page of pinned or unpinned rows, ordered by unread count and then show time,
     * both descending. anchorTime is bound as the first LIMIT value, which SQLite treats as the
     * row offset, and limit as the row count. So anchorTime 20 with limit 10 yields rows 21 to 30
     * of that ordering.
     */
    @Override
    public List<Conversation> query(boolean isTop, long anchorTime, int limit) {
        StringBuilder builder = new StringBuilder();
        builder.append("where ")
                .append(ConversationDAO.Properties.IsTop.columnName + (isTop ? "=1" : "=0"))
                .append(" ORDER BY ")
                .append(ConversationDAO.Properties.UnreadCount.columnName + " DESC")
                .append(",").append(ConversationDAO.Properties.ShowTime.columnName + " DESC ")
                .append(" limit ?,?");
        List<ConversationDO> conversationDOList = store().queryRecords(ConversationDO.class, builder.toString(),
                String.valueOf(anchorTime),
                String.valueOf(limit));
        // Each ConversationDO is already a Conversation, so the mapping returns the same record
        // and only widens the element type.
        List<Conversation> conversations = Queryable.each(conversationDOList, new Function<ConversationDO, Conversation>() {
            @Override
            public Conversation mapping(ConversationDO record) {
                return record;
            }
        });
        return conversations;
    }

    /**
     * Returns only rows with a positive unread count, with no ordering or limit.
     */
    @Override
    public List<Conversation> queryHaveUnread() {
        StringBuilder builder = new StringBuilder();
        builder.append("where ").append(ConversationDAO.Properties.UnreadCount.columnName).append(">0 ");
        List<ConversationDO> conversationDOList = store().queryRecords(ConversationDO.class, builder.toString());
        List<Conversation> conversations = Queryable.each(conversationDOList, new Function<ConversationDO, Conversation>() {
            @Override
            public Conversation mapping(ConversationDO record) {
                return record;
            }
        });
        return conversations;
    }

    /**
     * Query.
     *
     * @param sessionId the session id
     * @return the conversation
     */
    @Override
    public Conversation query(String sessionId) {
        StringBuilder builder = new StringBuilder();
        builder.append("where ");
        builder.append(ConversationDAO.Properties.SessionId.columnName).append("=? ");

        List<ConversationDO> conversationDOList = store().queryRecords(ConversationDO.class, builder.toString(), sessionId);
        // A missing session yields null rather than an exception, and if several rows share the id
        // the first one returned is used.
        return conversationDOList != null && conversationDOList.size() > 0 ? conversationDOList.get(0) : null;
    }

    @Override
    public void insert(Conversation conversation) {
        ConversationDO conversationDO = parse(conversation);
        store().insert(conversationDO);
        log().i(TAG, "insert conversation " + conversation.getConversationId());
    }

    /**
     * Reuses the object when it is already a ConversationDO, so rows read from this store are
     * written back unchanged; any other Conversation gets a new record built from it.
     */
    private ConversationDO parse(Conversation conversation) {
        ConversationDO conversationDO;
        if (conversation instanceof ConversationDO) {
            conversationDO = (ConversationDO) conversation;
        } else {
            conversationDO = ConversationDO.create(conversation);
        }
        return conversationDO;
    }

    @Override
    public void update(Conversation conversation) {
        ConversationDO conversationDO = parse(conversation);
        store().update(conversationDO);
        log().i(TAG, "update conversation " + conversation.getConversationId());
    }

    /**
     * Writes only the modified time and summary columns, leaving unread count and pin state
     * untouched. The conversation id is matched against the session id column.
     */
    @Override
    public void updateSummary(Conversation conversation) {
        ContentValues cv = new ContentValues();
        cv.put(ConversationDAO.Properties.GmtModified.columnName, conversation.getGmtModified().getTime());
        cv.put(ConversationDAO.Properties.Summary.columnName, conversation.getSummary());

        String where = ConversationDAO.Properties.SessionId.columnName + "=?";

        store().update(ConversationDO.class, cv, where,
                new String[]{"" + conversation.getConversationId()});
    }

    @Override
    public void resetUnread(String sessionId) {
        ContentValues cv = new ContentValues();
        cv.put(ConversationDAO.Properties.UnreadCount.columnName, 0);
        String where = ConversationDAO.Properties.SessionId.columnName + "=?";
        store().update(ConversationDO.class, cv, where, new String[]{sessionId});
    }

    /**
     * Sums the unread column over all rows. Returns 0 when no cursor or no result row comes back,
     * and the finally block closes the cursor even if reading fails.
     */
    @Override
    public int unreadCount() {
        String column = ConversationDAO.Properties.UnreadCount.columnName;
        String sql = "select SUM(" + column + ") from CONVERSATION_DO";
        Cursor cursor = store().rawSQL(sql);
        try {
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    @Override
    public void remove(String sessionId) {
        StringBuilder sql = new StringBuilder("DELETE FROM ");
        sql.append("CONVERSATION_DO").append(" WHERE ")
                .append(ConversationDAO.Properties.SessionId.columnName).append("=?");
        // Binding the session id to the compiled statement keeps it out of the SQL text.
        SQLiteStatement statement = store().compileStatement(sql.toString());
        statement.bindString(1, sessionId);
        statement.execute();
    }

    @Override
    public void topConversation(String sessionId, boolean top) {
        ContentValues cv = new ContentValues();
        // The boolean goes into the same pinned column that query filters with =1 and =0.
        cv.put(ConversationDAO.Properties.IsTop.columnName, top);
        String where = ConversationDAO.Properties.SessionId.columnName + "=?";
        store().update(ConversationDO.class, cv, where, new String[]{sessionId});
    }

    /**
     * Builds an IN list with one placeholder per conversation, so three conversations give in
     * (?,?,?). Each conversation id is then bound at positions 1 to n in list order, and a single
     * statement deletes them all.
     */
    @Override
    public void delete(List<Conversation> conversationList) {
        // one bind placeholder per conversation
        List<String> placeholders = Queryable.each(conversationList, new Function<Conversation, String>() {
            public String mapping(Conversation item) {
                return "?";
            }
        });
        String placeholderStr = Queryable.join(placeholders, ",");
        StringBuilder sql = new StringBuilder("DELETE FROM ");
        sql.append("CONVERSATION_DO").append(" WHERE ").append(ConversationDAO.Properties.SessionId.columnName)
                .append(" in (").append(placeholderStr).append(")");
        SQLiteStatement statement = store().compileStatement(sql.toString());
        for (int index = 0; index < conversationList.size(); index++) {
            statement.bindString(index + 1, conversationList.get(index).getConversationId());
        }
        statement.execute();
    }
}
