package com.brivitro.zto_hand_data_center.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 数据库会话：每个表一个 DAO
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userDaoConfig;
    private final DaoConfig handReceiveDaoConfig;
    private final DaoConfig handPaijianDaoConfig;
    private final DaoConfig handToSendDaoConfig;
    private final DaoConfig handQianshouDaoConfig;
    private final DaoConfig handWentiDaoConfig;
    private final DaoConfig handTuijianDaoConfig;
    private final DaoConfig handDailiDaoConfig;
    private final DaoConfig assessmentDbDaoConfig;
    private final DaoConfig agentStationDbDaoConfig;
    private final DaoConfig appOperationLogDaoConfig;

    private final UserDao userDao;
    private final HandReceiveDao handReceiveDao;
    private final HandPaijianDao handPaijianDao;
    private final HandToSendDao handToSendDao;
    private final HandQianshouDao handQianshouDao;
    private final HandWentiDao handWentiDao;
    private final HandTuijianDao handTuijianDao;
    private final HandDailiDao handDailiDao;
    private final AssessmentDbDao assessmentDbDao;
    private final AgentStationDbDao agentStationDbDao;
    private final AppOperationLogDao appOperationLogDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);
        userDao = new UserDao(userDaoConfig, this);
        registerDao(User.class, userDao);

        handReceiveDaoConfig = daoConfigMap.get(HandReceiveDao.class).clone();
        handReceiveDaoConfig.initIdentityScope(type);
        handReceiveDao = new HandReceiveDao(handReceiveDaoConfig, this);
        registerDao(HandReceive.class, handReceiveDao);

        handPaijianDaoConfig = daoConfigMap.get(HandPaijianDao.class).clone();
        handPaijianDaoConfig.initIdentityScope(type);
        handPaijianDao = new HandPaijianDao(handPaijianDaoConfig, this);
        registerDao(HandPaijian.class, handPaijianDao);

        handToSendDaoConfig = daoConfigMap.get(HandToSendDao.class).clone();
        handToSendDaoConfig.initIdentityScope(type);
        handToSendDao = new HandToSendDao(handToSendDaoConfig, this);
        registerDao(HandToSend.class, handToSendDao);

        handQianshouDaoConfig = daoConfigMap.get(HandQianshouDao.class).clone();
        handQianshouDaoConfig.initIdentityScope(type);
        handQianshouDao = new HandQianshouDao(handQianshouDaoConfig, this);
        registerDao(HandQianshou.class, handQianshouDao);

        handWentiDaoConfig = daoConfigMap.get(HandWentiDao.class).clone();
        handWentiDaoConfig.initIdentityScope(type);
        handWentiDao = new HandWentiDao(handWentiDaoConfig, this);
        registerDao(HandWenti.class, handWentiDao);

        handTuijianDaoConfig = daoConfigMap.get(HandTuijianDao.class).clone();
        handTuijianDaoConfig.initIdentityScope(type);
        handTuijianDao = new HandTuijianDao(handTuijianDaoConfig, this);
        registerDao(HandTuijian.class, handTuijianDao);

        handDailiDaoConfig = daoConfigMap.get(HandDailiDao.class).clone();
        handDailiDaoConfig.initIdentityScope(type);
        handDailiDao = new HandDailiDao(handDailiDaoConfig, this);
        registerDao(HandDaili.class, handDailiDao);

        assessmentDbDaoConfig = daoConfigMap.get(AssessmentDbDao.class).clone();
        assessmentDbDaoConfig.initIdentityScope(type);
        assessmentDbDao = new AssessmentDbDao(assessmentDbDaoConfig, this);
        registerDao(AssessmentDb.class, assessmentDbDao);

        agentStationDbDaoConfig = daoConfigMap.get(AgentStationDbDao.class).clone();
        agentStationDbDaoConfig.initIdentityScope(type);
        agentStationDbDao = new AgentStationDbDao(agentStationDbDaoConfig, this);
        registerDao(AgentStationDb.class, agentStationDbDao);

        appOperationLogDaoConfig = daoConfigMap.get(AppOperationLogDao.class).clone();
        appOperationLogDaoConfig.initIdentityScope(type);
        appOperationLogDao = new AppOperationLogDao(appOperationLogDaoConfig, this);
        registerDao(AppOperationLog.class, appOperationLogDao);
    }

    public void clear() {
        userDaoConfig.clearIdentityScope();
        handReceiveDaoConfig.clearIdentityScope();
        handPaijianDaoConfig.clearIdentityScope();
        handToSendDaoConfig.clearIdentityScope();
        handQianshouDaoConfig.clearIdentityScope();
        handWentiDaoConfig.clearIdentityScope();
        handTuijianDaoConfig.clearIdentityScope();
        handDailiDaoConfig.clearIdentityScope();
        assessmentDbDaoConfig.clearIdentityScope();
        agentStationDbDaoConfig.clearIdentityScope();
        appOperationLogDaoConfig.clearIdentityScope();
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public HandReceiveDao getHandReceiveDao() {
        return handReceiveDao;
    }

    public HandPaijianDao getHandPaijianDao() {
        return handPaijianDao;
    }

    public HandToSendDao getHandToSendDao() {
        return handToSendDao;
    }

    public HandQianshouDao getHandQianshouDao() {
        return handQianshouDao;
    }

    public HandWentiDao getHandWentiDao() {
        return handWentiDao;
    }

    public HandTuijianDao getHandTuijianDao() {
        return handTuijianDao;
    }

    public HandDailiDao getHandDailiDao() {
        return handDailiDao;
    }

    public AssessmentDbDao getAssessmentDbDao() {
        return assessmentDbDao;
    }

    public AgentStationDbDao getAgentStationDbDao() {
        return agentStationDbDao;
    }

    public AppOperationLogDao getAppOperationLogDao() {
        return appOperationLogDao;
    }
}
