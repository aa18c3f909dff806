package com.milavan.wireless.im.module.db;

import android.text.TextUtils;

import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.milavan.wireless.im.conversation.orm.ConversationDAO;
import com.milavan.wireless.im.conversation.orm.ConversationDO;
import com.milavan.wireless.im.message.orm.MessageDAO;
import com.milavan.wireless.im.message.orm.MessageDO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The DAOs of the IM schema on one database.
 */
public class GreenDaoSession extends AbstractDaoSession {

    private final DaoConfig messageDaoConfig;
    private final DaoConfig conversationDaoConfig;

    public GreenDaoSession(Database db, IdentityScopeType type,
                           Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        messageDaoConfig = daoConfigMap.get(MessageDAO.class).clone();
        messageDaoConfig.initIdentityScope(type);
        conversationDaoConfig = daoConfigMap.get(ConversationDAO.class).clone();
        conversationDaoConfig.initIdentityScope(type);
        registerDao(MessageDO.class, new MessageDAO(messageDaoConfig, this));
        registerDao(ConversationDO.class, new ConversationDAO(conversationDaoConfig, this));
    }

    /**
     * Forgets the entities read before, so that the next reads see the database.
     */
    public void clear() {
        messageDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return (SQLiteDatabase) super.getDatabase();
    }

    /**
     * The first entity whose columns hold the values, or null.
     */
    public <T> T loadByConditions(Class<T> klass, String[] columnNames, String[] values) {
        List<String> clauses = new ArrayList<>();
        for (String column : columnNames) {
            clauses.add("\"" + column + "\"=?");
        }
        List<T> list = queryRaw(klass, "WHERE " + TextUtils.join(" AND ", clauses), values);
        return list.isEmpty() ? null : list.get(0);
    }
}
