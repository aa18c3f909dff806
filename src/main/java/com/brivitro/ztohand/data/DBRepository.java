/*
 * Saves and reads local scan records for receiving, delivery, to-send, signing, returns and
 * signed-goods valuation, using greenDAO DAOs from one shared session. Write methods turn input
 * beans into entity rows and stamp them with the logged-in employee code as scanner or handler and
 * with the user's site code. Read methods turn stored rows back into display beans. Most queries
 * and deletes filter on the current employee code, so rows saved under another login stay hidden
 * while a different user is logged in. One eagerly built instance holds the DAO references, plus
 * an in-memory set of receive bill codes whose status was already looked up.
 */
package com.brivitro.ztohand.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brivitro.base.location.GPSManager;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.AssessmentDb;
import com.brivitro.zto_hand_data_center.db.AssessmentDbDao;
import com.brivitro.zto_hand_data_center.db.HandPaijian;
import com.brivitro.zto_hand_data_center.db.HandPaijianDao;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.HandReceive;
import com.brivitro.zto_hand_data_center.db.HandReceiveDao;
import com.brivitro.zto_hand_data_center.db.HandToSend;
import com.brivitro.zto_hand_data_center.db.HandToSendDao;
import com.brivitro.zto_hand_data_center.db.HandTuijian;
import com.brivitro.zto_hand_data_center.db.HandTuijianDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.data.bean.DBDeliveryBean;
import com.brivitro.ztohand.data.bean.DBSignBean;
import com.brivitro.ztohand.data.bean.ShowDeliveryBean;
import com.brivitro.ztohand.data.bean.ShowReceiveBean;
import com.brivitro.ztohand.data.bean.ShowSignBean;
import com.brivitro.ztohand.data.bean.SignGoodsValue;
import com.brivitro.ztohand.data.bean.ToSendDataBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.TagInfo;
import com.brivitro.ztohand.smssend.api.entity.ShowReturnBean;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本类实现sqlite的增删改查操作,包含揽件/派件/签收
 */
public class DBRepository {

    /**
     * DAO handles are fetched once in the constructor and reused by every call, one per table this
     * class touches.
     */
    private HandReceiveDao receiveDao;
    private HandPaijianDao deliveryDao;
    private HandToSendDao toSendDao;
    private HandQianshouDao signDao;
    private HandTuijianDao returnDao;
    private AssessmentDbDao assessmentDbDao;

    /**
     * Private, so only the static instance is ever built. Each DAO comes from DBManager's session,
     * so the database manager must be usable before this class is first loaded.
     */
    private DBRepository() {
        receiveDao = DBManager.getInstance().getDaoSession().getHandReceiveDao();
        deliveryDao = DBManager.getInstance().getDaoSession().getHandPaijianDao();
        toSendDao = DBManager.getInstance().getDaoSession().getHandToSendDao();
        signDao = DBManager.getInstance().getDaoSession().getHandQianshouDao();
        returnDao = DBManager.getInstance().getDaoSession().getHandTuijianDao();
        assessmentDbDao = DBManager.getInstance().getDaoSession().getAssessmentDbDao();
    }

    /**
     * Created eagerly during class initialization, which also runs the constructor's DAO lookups;
     * getInstance just returns it.
     */
    private static DBRepository instance = new DBRepository();

    public static DBRepository getInstance() {
        return instance;
    }
    //----------------------------------------HandReceive----------------------------------------

    public boolean insertReceive(ShowReceiveBean bean) {
        HandReceive handReceive = getHandReceive(bean);
        // greenDAO's insert returns the new row id, so any positive value is treated as success.
        long result = receiveDao.insert(handReceive);
        return result > 0;
    }

    @NonNull
    private HandReceive getHandReceive(ShowReceiveBean bean) {
        HandReceive handReceive = new HandReceive();
        handReceive.setReceiverId(bean.getSalesmanId());
        handReceive.setRealname(bean.getSalesmanName());
        handReceive.setYD_number(bean.getBillCode());
        handReceive.setSiteId(getSiteId());
        handReceive.setScanner_Id(getScannerId());
        handReceive.setScan_Time(bean.getScanTime());
        handReceive.setWeight(bean.getWeight());
        handReceive.setIsWeight(bean.isWeight());
        handReceive.setExpressStatus(bean.getStatus());
        handReceive.setVasJson(JsonUtil.toJson(bean.getVasEntitys()));
        return handReceive;
    }

    /**
     * Batch version of the single bean insert; each bean goes through the same getHandReceive
     * mapping.
     */
    public void insertReceive(List<ShowReceiveBean> beans) {
        List<HandReceive> handReceives = new ArrayList<>();
        for (ShowReceiveBean bean : beans) {
            //获取一个HandReceive对象
            HandReceive handReceive = getHandReceive(bean);
            handReceives.add(handReceive);
        }
        // Writes all rows in one transaction. With insertOrReplace, a row whose key already exists
        // is overwritten instead of failing the batch.
        receiveDao.insertOrReplaceInTx(handReceives);
        // Clears the DAO's identity cache, so later queries reload rows from the database instead
        // of returning the objects built here.
        receiveDao.detachAll();
    }

    /**
     * @param salerId   归属者ID字符串
     * @param realname  归属者姓名
     * @param ydNumber  运单号
     * @param weight    重量(kg)
     * @param isWeight  重量是否浮动
     */
    public boolean insertReceive(String salerId, String realname, String ydNumber, float weight,
                                 boolean isWeight) {
        boolean result = false;
        // Unlike the bean overload, this overload sets scan time to now and never sets express
        // status or VAS JSON.
        HandReceive handReceive = new HandReceive();
        handReceive.setReceiverId(salerId);
        handReceive.setRealname(realname);
        handReceive.setYD_number(ydNumber);
        handReceive.setSiteId(getSiteId());
        handReceive.setScanner_Id(getScannerId());
        handReceive.setScan_Time(new Date());
        // Weight is stored as text; for example 2.5f becomes "2.5".
        handReceive.setWeight(String.valueOf(weight));
        handReceive.setIsWeight(isWeight);
        long resultData = receiveDao.insert(handReceive);
        if (resultData > 0) {
            result = true;
        }
        return result;
    }


    /**
     * Deletes only this bill code's rows owned by the current scanner, and returns true whether
     * zero or several rows matched. Because entities are not detached, objects already loaded stay
     * in the DAO cache.
     */
    public boolean deleteReceive(String ydNumber) {
        receiveDao.queryBuilder()
                .where(
                        HandReceiveDao.Properties.YD_number.eq(ydNumber),
                        HandReceiveDao.Properties.Scanner_Id.eq(getScannerId())

                ).buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    public boolean hasReceive(String ydNumber) {
        // Locks on the repository instance. This is the only method here that synchronizes, so it
        // is serialized only against other calls to itself.
        synchronized (DBRepository.this) {
            List<HandReceive> handReceives = receiveDao.queryBuilder().where(
                    HandReceiveDao.Properties.YD_number.eq(ydNumber),
                    HandReceiveDao.Properties.Scanner_Id.eq(getScannerId())
            ).build().list();
            // True when at least one row for this bill code belongs to the current scanner.
            return handReceives.size() > 0;
        }
    }

    /**
     * Runs a COUNT query instead of loading rows; true when the current scanner has any receive
     * record.
     */
    public boolean hasReceive() {
        return receiveDao.queryBuilder().where(
                HandReceiveDao.Properties.Scanner_Id.eq(getScannerId())
        ).count() > 0;
    }

    /**
     * limit(1) stops unique() from throwing when several rows share a bill code. It returns null
     * when none match.
     */
    public HandReceive queryReceive(String ydNumber) {
        return receiveDao.queryBuilder()
                .where(
                        HandReceiveDao.Properties.Scanner_Id.eq(getScannerId()),
                        HandReceiveDao.Properties.YD_number.eq(ydNumber)
                ).limit(1).unique();
    }

    /**
     * Returns the newest scans first. Each row is rebuilt into a display bean, and status and the
     * VAS list are restored from the values written at insert time.
     */
    public List<ShowReceiveBean> queryReceive() {
        List<HandReceive> handReceiveList = receiveDao.queryBuilder().where(
                HandReceiveDao.Properties.Scanner_Id.eq(getScannerId())
        ).orderDesc(HandReceiveDao.Properties.Scan_Time).build().list();
        List<ShowReceiveBean> beans = new ArrayList<>();
        for (HandReceive handReceive : handReceiveList) {
            ShowReceiveBean bean = new ShowReceiveBean(
                    handReceive.getYD_number(),
                    handReceive.getReceiverId(),
                    handReceive.getRealname(),
                    handReceive.getWeight(),
                    handReceive.getIsWeight(),
                    handReceive.getScan_Time()
            );
            bean.setStatus(handReceive.getExpressStatus());
            bean.setVasEntitys(JsonUtil.toList(Vas.Entity.class, handReceive.getVasJson()));
            beans.add(bean);
        }
        return beans;
    }

    /**
     * 收件扫描保存一个单号：归属当前登录的业务员，重量（kg）不浮动
     */
    public boolean saveReceive(String ydNumber, float weight) {
        // The owner id is the scanner's own employee code and the name comes from the stored user
        // info, so the record belongs to whoever is logged in. The float-weight flag is always
        // false here.
        return insertReceive(getScannerId(), ShareManager.getInstance().getUserInfo().getRealName(), ydNumber, weight, false);
    }

    /** 已查过运单状态的收件单号（本次运行中） */
    private final Set<String> requestedReceives = ConcurrentHashMap.newKeySet();

    /**
     * 记下这个收件单号已查过运单状态
     */
    public void updateHasRequest(String ydNumber) {
        // Adding a code that is already present changes nothing.
        requestedReceives.add(ydNumber);
    }

    public boolean hasRequest(String ydNumber) {
        return requestedReceives.contains(ydNumber);
    }

    /**
     * greenDAO's update matches rows by the entity's primary key, so pass an object loaded from a
     * query such as queryReceive(String), not a newly built one.
     */
    public void updateHandReceive(HandReceive handReceive) {
        receiveDao.update(handReceive);
    }



    //----------------------------------------HandPaijian----------------------------------------

    /**
     * @param salerId  归属者ID字符串
     * @param realname 归属者姓名
     * @param sanDuanMa 分拣编码
     * @param deliveryBean  派件数据
     */
    public boolean insertDelivery(String salerId, String realname, String sanDuanMa, ShowDeliveryBean deliveryBean) {
        boolean result = false;
        HandPaijian handReceive = new HandPaijian();
        handReceive.setPaijianren_Id(salerId);
        handReceive.setRealname(realname);
        handReceive.setSanDuanMa(sanDuanMa);
        handReceive.setYD_number(deliveryBean.getBillCode());
        handReceive.setScanner_Id(getScannerId());
        handReceive.setSiteId(getSiteId());
        handReceive.setScan_Time(new Date());
        handReceive.setBagNumber(deliveryBean.getBagNumber());
        // Station fields are copied only when the bean carries an agent station; otherwise they
        // stay unset.
        AgentStation agentStation = deliveryBean.getAgentStation();
        if (agentStation != null) {
            handReceive.setStationCode(agentStation.getStationCode());
            handReceive.setAddress(agentStation.getAddress());
            handReceive.setStationName(agentStation.getStationName());
            handReceive.setStationId(agentStation.getStationId());
            handReceive.setComCode(agentStation.getComCode());
        }
        handReceive.setVasJson(JsonUtil.toJson(deliveryBean.getVasList()));

        // Tag info is written only when present, and queryDelivery parses it only when the stored
        // text is non-empty, so the two checks line up.
        if (deliveryBean.getTagInfo() != null) {
            handReceive.setTagInfo(JsonUtil.toJson(deliveryBean.getTagInfo()));
        }

        // Coordinates are recorded only when the gps_client_switch is on and the last fix exists
        // and is reported available. Both are stored as decimal strings; for example a longitude
        // of 120.15 becomes "120.15".
        if (SwitchConfig.getInstance().getSwitch("gps_client_switch")) {
            if (GPSManager.getInstance().getLast() != null && GPSManager.getInstance().isLastLocationAvailable()) {
                handReceive.setLng("" + GPSManager.getInstance().getLast().getLongitude());
                handReceive.setLat("" + GPSManager.getInstance().getLast().getLatitude());
            }
        }
        long resultData;
        // Any insert exception is printed and mapped to 0, so this method reports failure as
        // false. The other single inserts in this class let exceptions propagate.
        try {
            resultData = deliveryDao.insert(handReceive);
        } catch (Exception e) {
            e.printStackTrace();
            resultData = 0;
        }
        if (resultData > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Batch delivery insert without station, bag, VAS or tag fields. Every row gets the current
     * scanner, site and a scan time taken as it is built.
     */
    public void insertDeliveryList(List<DBDeliveryBean> deliveryBeanList) {
        //循环转化成HandPaijian
        List<HandPaijian> handPaijians = new ArrayList<>();
        for (DBDeliveryBean deliveryBean : deliveryBeanList) {
            HandPaijian handReceive = new HandPaijian();
            handReceive.setPaijianren_Id(deliveryBean.getSalesmanId());
            handReceive.setRealname(deliveryBean.getSalesmanName());
            handReceive.setSanDuanMa(deliveryBean.getSanDuanMa());
            handReceive.setYD_number(deliveryBean.getWaybill());
            handReceive.setScanner_Id(getScannerId());
            handReceive.setSiteId(getSiteId());
            handReceive.setScan_Time(new Date());
            handPaijians.add(handReceive);
            // The entity is already in the list, but the list holds the same object, so setting
            // coordinates after the add still reaches the saved row.
            if (SwitchConfig.getInstance().getSwitch("gps_client_switch")) {
                if (GPSManager.getInstance().getLast() != null && GPSManager.getInstance().isLastLocationAvailable()) {
                    handReceive.setLng("" + GPSManager.getInstance().getLast().getLongitude());
                    handReceive.setLat("" + GPSManager.getInstance().getLast().getLatitude());
                }
            }
        }
        // Plain transactional insert. Unlike the receive and to-send batches, it does not replace
        // rows whose key already exists.
        deliveryDao.insertInTx(handPaijians);
    }

    /**
     * Owner-scoped delete that returns true whether or not a row matched.
     */
    public boolean deleteDelivery(String ydNumber) {
        deliveryDao.queryBuilder().where(
                HandPaijianDao.Properties.YD_number.eq(ydNumber),
                HandPaijianDao.Properties.Scanner_Id.eq(getScannerId())
        ).buildDelete().executeDeleteWithoutDetachingEntities();

        return true;
    }

    public void updateHandPaiJian(HandPaijian handPaijian) {
        deliveryDao.update(handPaijian);
    }

    /**
     * Returns null when the current scanner has no row for this bill code. limit(1) keeps unique()
     * from throwing when duplicates exist.
     */
    public HandPaijian getDelivery(String ydNumber) {
        return deliveryDao.queryBuilder().where(
                HandPaijianDao.Properties.YD_number.eq(ydNumber),
                HandPaijianDao.Properties.Scanner_Id.eq(getScannerId())
        ).limit(1).unique();
    }

    public boolean hasDelivery(String ydNumber) {
        List<HandPaijian> resultList = deliveryDao.queryBuilder().where(
                HandPaijianDao.Properties.YD_number.eq(ydNumber),
                HandPaijianDao.Properties.Scanner_Id.eq(getScannerId())
        ).build().list();
        return resultList.size() > 0;
    }

    public boolean hasDelivery() {
        return deliveryDao.queryBuilder().where(
                HandPaijianDao.Properties.Scanner_Id.eq(getScannerId())
        ).count() > 0;
    }

    /**
     * Only the bill code, name, VAS list and tag info come back. The station, bag and coordinates
     * written by insertDelivery are not copied into the bean.
     */
    public List<ShowDeliveryBean> queryDelivery() {
        List<HandPaijian> handDapatchList = deliveryDao.queryBuilder().where(
                HandPaijianDao.Properties.Scanner_Id.eq(getScannerId())
        ).orderDesc(HandPaijianDao.Properties.Scan_Time).build().list();
        List<ShowDeliveryBean> beans = new ArrayList<>();
        for (HandPaijian handPaijian : handDapatchList) {
            ShowDeliveryBean deliveryBean = new ShowDeliveryBean(0, handPaijian.getYD_number(), handPaijian.getRealname());
            deliveryBean.addVasList(JsonUtil.toList(Vas.Entity.class, handPaijian.getVasJson()));
            if (!TextUtils.isEmpty(handPaijian.getTagInfo())) {
                deliveryBean.setTagInfo(JsonUtil.fromJson(handPaijian.getTagInfo(), TagInfo.class));
            }
            beans.add(deliveryBean);
        }
        return beans;
    }


    //----------------------------------------HandToSend----------------------------------------


    public boolean hasToSend(String billCode) {

        // To-send rows store their owner in Handler_id instead of Scanner_Id; getHandToSend fills
        // it with the same employee code.
        List<HandToSend> toSendList = toSendDao.queryBuilder().where(
                HandToSendDao.Properties.Bill_code.eq(billCode),
                HandToSendDao.Properties.Handler_id.eq(getScannerId())
        ).build().list();
        return toSendList.size() > 0;
    }

    public boolean hasToSend() {
        return toSendDao.queryBuilder().where(
                HandToSendDao.Properties.Handler_id.eq(getScannerId())
        ).count() > 0;
    }

    /**
     * Deletes by bill code within the current handler's rows and always returns true.
     */
    public boolean deleteToSend(String billCode) {
        toSendDao.queryBuilder().where(
                HandToSendDao.Properties.Bill_code.eq(billCode),
                HandToSendDao.Properties.Handler_id.eq(getScannerId())
        ).buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    /**
     * Returns null when nothing matches; limit(1) keeps unique() from throwing on duplicates.
     */
    public HandToSend getToSendData(String billCode) {
        return toSendDao.queryBuilder().where(
                HandToSendDao.Properties.Bill_code.eq(billCode),
                HandToSendDao.Properties.Handler_id.eq(getScannerId())
        ).limit(1).unique();
    }

    /**
     * Matches by primary key, so the entity should come from getToSendData.
     */
    public void updateHandToSend(HandToSend handToSend) {
        toSendDao.update(handToSend);
    }

    /**
     * Newest first by Scan_time. Each ToSendDataBean is built from the whole entity, so what it
     * carries depends on that constructor.
     */
    public List<ToSendDataBean> queryToSends() {
        List<HandToSend> toSendList = toSendDao.queryBuilder().where(
                HandToSendDao.Properties.Handler_id.eq(getScannerId())
        ).orderDesc(HandToSendDao.Properties.Scan_time).build().list();
        List<ToSendDataBean> beans = new ArrayList<>();
        for (HandToSend handToSend : toSendList) {
            beans.add(new ToSendDataBean(handToSend));
        }
        return beans;
    }

    public boolean insertToSend(ToSendDataBean toSendDataBean) {
        //获取一个HandToSend对象
        HandToSend handToSend = getHandToSend(toSendDataBean);
        long resultData = toSendDao.insert(handToSend);
        return resultData > 0;
    }

    /**
     * Same pattern as the receive batch: one transaction, replace on an existing key, then clear
     * the DAO cache.
     */
    public void insertToSends(List<ToSendDataBean> toSendDataBeans) {
        List<HandToSend> handToSends = new ArrayList<>();
        for (ToSendDataBean toSendDataBean : toSendDataBeans) {
            //获取一个HandToSend对象
            HandToSend handToSend = getHandToSend(toSendDataBean);
            handToSends.add(handToSend);
        }
        toSendDao.insertOrReplaceInTx(handToSends);
        toSendDao.detachAll();
    }

    @NonNull
    private HandToSend getHandToSend(ToSendDataBean toSendDataBean) {
        HandToSend handToSend = new HandToSend();
        handToSend.setScan_time(new Date());
        handToSend.setBill_code(toSendDataBean.getBillCode());
        handToSend.setReal_name(toSendDataBean.getSalesManName());
        handToSend.setEmp_code(toSendDataBean.getSalesManCode());
        handToSend.setHandler_id(getScannerId());
        handToSend.setSite_id(getSiteId());
        handToSend.setCar_sign(toSendDataBean.getClassesCode());
        handToSend.setClass_num(toSendDataBean.getClassesName());
        handToSend.setGood_name(toSendDataBean.getGoods());
        handToSend.setExpressStatus(toSendDataBean.getBillCodeStatus());
        handToSend.setThird_code(toSendDataBean.getThirdCode());
        handToSend.setVasJson(JsonUtil.toJson(toSendDataBean.getVasList()));
        handToSend.setBagNumber(toSendDataBean.getBagNumber());
        handToSend.setLat(toSendDataBean.getLat());
        handToSend.setLng(toSendDataBean.getLng());

        // Tag info and station fields are filled only when the bean has them, the same guards
        // insertDelivery uses.
        if (toSendDataBean.getTagInfo() != null) {
            handToSend.setTagInfo(JsonUtil.toJson(toSendDataBean.getTagInfo()));
        }

        AgentStation agentStation = toSendDataBean.getAgentStation();
        if (agentStation != null) {
            handToSend.setStationCode(agentStation.getStationCode());
            handToSend.setAddress(agentStation.getAddress());
            handToSend.setStationName(agentStation.getStationName());
            handToSend.setStationId(agentStation.getStationId());
            handToSend.setComCode(agentStation.getComCode());
        }

        return handToSend;
    }


    //----------------------------------------HandQianshou----------------------------------------

    /**
     * @param signType     签收类型
     * @param signerName   签收人名称
     * @param ydNumber     运单号
     * @param lng          签收经度
     * @param lat          签收纬度
     */
    public boolean insertSign(String signType, String signerName, String ydNumber,
                              String lng, String lat) {
        boolean result = false;
        HandQianshou handQianshou = new HandQianshou();
        handQianshou.setQianshou_Type(signType);
        handQianshou.setQianshouren(signerName);
        handQianshou.setYD_number(ydNumber);
        handQianshou.setLng(lng);
        handQianshou.setLat(lat);
        handQianshou.setScanner_Id(getScannerId());
        handQianshou.setSiteId(getSiteId());
        handQianshou.setScan_Time(new Date());

        // insertOrReplace returns the affected row id, so a positive value becomes true.
        long resultData = signDao.insertOrReplace(handQianshou);
        if (resultData > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Batch sign insert using plain insertInTx, so unlike insertSign it does not replace existing
     * rows. Scan time is set for each row as it is built.
     */
    public void insertSignList(List<DBSignBean> dbSignBeanList) {
        //循环转化成HandQianshou
        List<HandQianshou> handQianshous = new ArrayList<>();
        for (DBSignBean dbSignBean : dbSignBeanList) {
            HandQianshou handQianshou = new HandQianshou();
            //签收类型
            handQianshou.setQianshou_Type(dbSignBean.getSignType());
            //签收人
            handQianshou.setQianshouren(dbSignBean.getSignName());
            //运单号
            handQianshou.setYD_number(dbSignBean.getWaybill());
            //经度
            handQianshou.setLng(dbSignBean.getLongitude());
            //纬度
            handQianshou.setLat(dbSignBean.getLatitude());
            handQianshou.setScanner_Id(getScannerId());
            handQianshou.setSiteId(getSiteId());
            handQianshou.setScan_Time(new Date());
            handQianshous.add(handQianshou);
        }
        signDao.insertInTx(handQianshous);
    }

    /**
     * Owner-scoped delete that always returns true.
     */
    public boolean deleteSign(String ydNumber) {
        signDao.queryBuilder().where(
                HandQianshouDao.Properties.YD_number.eq(ydNumber),
                HandQianshouDao.Properties.Scanner_Id.eq(getScannerId())
        ).buildDelete().executeDeleteWithoutDetachingEntities();

        return true;
    }

    public boolean hasSign(String ydNumber) {
        List<HandQianshou> handQianshous = signDao.queryBuilder().where(
                HandQianshouDao.Properties.YD_number.eq(ydNumber),
                HandQianshouDao.Properties.Scanner_Id.eq(getScannerId())
        ).build().list();
        return handQianshous.size() > 0;
    }

    public boolean hasSign() {
        return signDao.queryBuilder().where(
                HandQianshouDao.Properties.Scanner_Id.eq(getScannerId())
        ).count() > 0;
    }

    /**
     * Newest first. Only bill code, sign type and signer name come from the row; the second to
     * fourth constructor arguments are the fixed values "", false and false.
     */
    public List<ShowSignBean> querySign() {
        List<HandQianshou> qianshouList = signDao.queryBuilder().where(
                HandQianshouDao.Properties.Scanner_Id.eq(getScannerId())
        ).orderDesc(HandQianshouDao.Properties.Scan_Time).build().list();
        List<ShowSignBean> signBeans = new ArrayList<>();
        for (HandQianshou qianshou : qianshouList) {
            ShowSignBean signBean = new ShowSignBean(
                    qianshou.getYD_number(),
                    "",
                    false,
                    false,
                    qianshou.getQianshou_Type(),
                    qianshou.getQianshouren()
            );
            signBeans.add(signBean);
        }
        return signBeans;
    }

    /**
     * The employee code is the owner key for every table here. After a login change, all filtered
     * reads and deletes switch to that user's rows.
     */
    private String getScannerId() {
        return ShareManager.getInstance().getEmpCode();
    }

    /**
     * The site code is read from the stored user info each time a row is built, so it reflects the
     * session at insert time.
     */
    private String getSiteId() {
        return ShareManager.getInstance().getUserInfo().getSiteCode();
    }

    //-----------------------------HandTuiJian---------------------------------


    public boolean insertReturn(ShowReturnBean returnBean) {
        boolean result = false;
        // Builds the entity through getHandTuijian, the same mapping the batch overload uses.
        HandTuijian handReturn = getHandTuijian(returnBean);
        long resultData = returnDao.insert(handReturn);
        if (resultData > 0) {
            result = true;
        }
        return result;
    }

    public void insertReturn(List<ShowReturnBean> showReturnBeans) {
        //循环转化成HandTuijian
        List<HandTuijian> handTuijians = new ArrayList<>();
        for (ShowReturnBean showReturnBean : showReturnBeans) {
            //获取一个HandTuijian对象
            HandTuijian handReturn = getHandTuijian(showReturnBean);
            //添加到列表中
            handTuijians.add(handReturn);
        }
        // One transaction with replace on an existing key, then the DAO cache is cleared so later
        // reads hit the database.
        returnDao.insertOrReplaceInTx(handTuijians);
        returnDao.detachAll();
    }

    @NonNull
    private HandTuijian getHandTuijian(final ShowReturnBean bean) {
        // Only bill code, current time, scanner and site are copied; no other bean field is
        // stored.
        HandTuijian handReturn = new HandTuijian();
        handReturn.setYD_number(bean.getBillCode());
        handReturn.setScan_Time(new Date());
        handReturn.setScanner_Id(getScannerId());
        handReturn.setSiteId(getSiteId());
        return handReturn;
    }

    public boolean deleteReturn(String ydNumber) {
        // Returns false without deleting when UserManager reports no online user. Otherwise it
        // deletes this bill code's rows for the current scanner and returns true.
        if (ManagerContainer.get(UserManager.class).getOnLineUser() == null) {
            return false;
        }
        returnDao.queryBuilder().where(
                HandTuijianDao.Properties.YD_number.eq(ydNumber),
                HandTuijianDao.Properties.Scanner_Id.eq(getScannerId())
        ).buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    public void updateHandTuiJian(HandTuijian handTuijian) {
        returnDao.update(handTuijian);
    }

    /**
     * Filters directly on ShareManager's employee code, the same value getScannerId returns.
     * Returns null when no row matches.
     */
    public HandTuijian queryReturn(String ydNumber) {
        return returnDao.queryBuilder()
                .where(
                        HandTuijianDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()),
                        HandTuijianDao.Properties.YD_number.eq(ydNumber)
                ).limit(1).unique();
    }

    /**
     * Unlike the other list queries, this one returns the oldest records first.
     */
    public List<ShowReturnBean> queryReturn() {
        List<HandTuijian> handTuijianList = returnDao.queryBuilder().where(
                HandTuijianDao.Properties.Scanner_Id.eq(getScannerId())
        ).orderAsc(HandTuijianDao.Properties.Scan_Time).build().list();

        List<ShowReturnBean> showReturnBeans = new ArrayList<>();
        // Returns an empty list when nothing is stored for the current scanner.
        if (CollectionUtil.isEmpty(handTuijianList)) {
            return showReturnBeans;
        }
        for (HandTuijian handReturn : handTuijianList) {
            ShowReturnBean showReturnBean = new ShowReturnBean();
            showReturnBean.setBillCode(handReturn.getYD_number());
            // Each rebuilt bean starts unchecked and carries only the bill code and stored express
            // status.
            showReturnBean.setChecked(false);
            showReturnBean.setStatus(handReturn.getExpressStatus());
            showReturnBeans.add(showReturnBean);
        }
        return showReturnBeans;
    }

    /**
     * Takes the scanner id as a parameter instead of reading the logged-in user's, so a caller can
     * check any owner's rows.
     */
    public boolean hasReturn(String billCode, String scannerId) {
        List<HandTuijian> handTuijians = returnDao.queryBuilder().where(
                HandTuijianDao.Properties.YD_number.eq(billCode),
                HandTuijianDao.Properties.Scanner_Id.eq(scannerId)
        ).build().list();
        return handTuijians.size() > 0;
    }


    /**
     * COUNT-based check for any return record owned by the current scanner.
     */
    public boolean hasReturn() {
        return returnDao.queryBuilder().where(
                HandTuijianDao.Properties.Scanner_Id.eq(getScannerId())
        ).count() > 0;
    }

    //-----------------------------AssessmentDbDao---------------------------------

    public boolean insertAssessment(SignGoodsValue signGoodsValue) {
        boolean result = false;
        AssessmentDb assessmentDb = new AssessmentDb();
        assessmentDb.setBillCode(signGoodsValue.getBillCode());
        assessmentDb.setPhotoPaths(signGoodsValue.getPhotoPath());
        assessmentDb.setSignImg(signGoodsValue.getSignImg());
        assessmentDb.setGoods_value(signGoodsValue.getGoods_value());
        assessmentDb.setScanner_Id(getScannerId());
        // insertOrReplace, so saving the same key again overwrites the stored photo, signature and
        // goods value.
        long resultData = assessmentDbDao.insertOrReplace(assessmentDb);
        if (resultData > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Every bill code gets the same photo path and signature image. Goods value is not set in this
     * batch, unlike insertAssessment.
     */
    public void insertAssessmentList(List<String> billCodes, String photoPath, String signImg) {
        List<AssessmentDb> assessmentDbs = new ArrayList<>();
        for (String code : billCodes) {
            AssessmentDb assessmentDb = new AssessmentDb();
            assessmentDb.setBillCode(code);
            assessmentDb.setPhotoPaths(photoPath);
            assessmentDb.setSignImg(signImg);
            assessmentDb.setScanner_Id(getScannerId());
            assessmentDbs.add(assessmentDb);
        }
        assessmentDbDao.insertOrReplaceInTx(assessmentDbs);
        // Clears the DAO identity cache after the replace-in-transaction write, matching the other
        // batch inserts.
        assessmentDbDao.detachAll();

    }

    /**
     * Deletes by primary key only, without the scanner filter the other deletes use, and always
     * returns true.
     */
    public boolean deleteAssessment(Long id) {
        assessmentDbDao.queryBuilder().where(
                AssessmentDbDao.Properties.Id.eq(id)
        ).buildDelete().executeDeleteWithoutDetachingEntities();

        return true;
    }

    /**
     * True when the current scanner has at least one valuation row for this bill code.
     */
    public boolean hasAssessment(String code) {
        List<AssessmentDb> assessmentDbs = assessmentDbDao.queryBuilder().where(
                AssessmentDbDao.Properties.BillCode.eq(code),
                AssessmentDbDao.Properties.Scanner_Id.eq(getScannerId())
        ).build().list();
        return assessmentDbs.size() > 0;
    }


    public boolean hasAssessment() {
        return assessmentDbDao.queryBuilder().where(
                AssessmentDbDao.Properties.Scanner_Id.eq(getScannerId())
        ).count() > 0;
    }

    /**
     * Returns null when no row matches; limit(1) keeps unique() from throwing on duplicates.
     */
    public AssessmentDb queryAssessment(String code){
        return assessmentDbDao.queryBuilder()
                .where(
                        AssessmentDbDao.Properties.Scanner_Id.eq(getScannerId()),
                        AssessmentDbDao.Properties.BillCode.eq(code)
                ).limit(1).unique();
    }

    /**
     * No ordering is applied, so rows come back in whatever order SQLite returns them.
     */
    public List<AssessmentDb> queryAssessmentList(){
        return assessmentDbDao.queryBuilder()
                .where(
                        AssessmentDbDao.Properties.Scanner_Id.eq(getScannerId())
                ).build().list();
    }

    /**
     * Matches by primary key, so the entity should come from queryAssessment or
     * queryAssessmentList.
     */
    public void updateAssessment(AssessmentDb assessmentDb){
        assessmentDbDao.update(assessmentDb);
    }
}
