package com.evrovel.hardware.scanner.kuaiShou.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig kuaiShouDatasDaoConfig;
    private final KuaiShouDatasDao kuaiShouDatasDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        kuaiShouDatasDaoConfig = daoConfigMap.get(KuaiShouDatasDao.class).clone();
        kuaiShouDatasDaoConfig.initIdentityScope(type);
        kuaiShouDatasDao = new KuaiShouDatasDao(kuaiShouDatasDaoConfig, this);
        registerDao(KuaiShouDatas.class, kuaiShouDatasDao);
    }

    public KuaiShouDatasDao getKuaiShouDatasDao() {
        return kuaiShouDatasDao;
    }
}
