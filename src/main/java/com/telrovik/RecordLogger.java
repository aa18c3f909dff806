package com.telrovik;

import android.content.Context;
import android.content.Intent;

import com.brivitro.base.app.Log;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.AppOperationLog;
import com.brivitro.zto_hand_data_center.db.AppOperationLogDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandRequestApi;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户操作记录：log 只写日志；record/logEvent 在开关打开（init，配置 USER_OPERATE_SWITCH 为 "1"）后
 * 另存入 APP_OPERATION_LOG 表，由 UpLoadOperationLogService 分批上传（COLLECT_USER_OPERATION）。
 */
public class RecordLogger {
    private static final String TAG = "RecordLogger";
    private static final String ACTION_COLLECT_USER_OPERATION = "COLLECT_USER_OPERATION";
    public static final String TYPE_LOG = "1";
    public static final String TYPE_RECORD = "2";
    public static final String TYPE_EVENT = "3";

    private static volatile boolean enabled;

    /**
     * 查询已存记录的回调
     */
    public interface QueryCallback {
        void onResult(List<AppOperationLog> logs);
    }

    private RecordLogger() {
    }

    /**
     * 打开记录并启动上传服务
     */
    public static void init(Context context) {
        enabled = true;
        context.startService(new Intent(context, UpLoadOperationLogService.class));
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String tag, String message) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, message);
    }

    public static void log(String className, String page, String action, Date start, Date end, String content) {
        Log.d(TAG, className + " " + page + " " + action + " " + content);
        save(TYPE_LOG, className, page, action, start, end, content);
    }

    /**
     * 短记录：page 为记录名（如“一键签收”），content 为内容；写日志，开关打开时另存一条 record 记录
     */
    public static void record(String page, String content) {
        Log.d(TAG, page + " " + content);
        Date now = new Date();
        save(TYPE_RECORD, "", page, "", now, now, content);
    }

    /**
     * 事件记录：page 为事件名，content 的各项记成 JSON
     */
    public static void record(String page, Map<String, ?> content) {
        record(page, JsonUtil.toJson(content));
    }

    public static void record(String className, String page, String action, Date start, Date end, String content) {
        save(TYPE_RECORD, className, page, action, start, end, content);
    }

    public static void record(String className, String page, String action, Date start, Date end, Map<String, String> extras) {
        save(TYPE_RECORD, className, page, action, start, end, JsonUtil.toJson(extras));
    }

    public static void logEvent(String className, String page, String action, Date start, Date end, Map<String, String> params) {
        save(TYPE_EVENT, className, page, action, start, end, JsonUtil.toJson(params));
    }

    private static void save(String type, String className, String page, String action, Date start, Date end, String content) {
        if (!enabled) {
            return;
        }
        AppOperationLog log = new AppOperationLog();
        log.setLogType(type);
        log.setClassName(className);
        log.setPageName(page);
        log.setAction(action);
        log.setStartTime(start);
        log.setEndTime(end);
        log.setContent(content);
        UserManager userManager = ManagerContainer.get(UserManager.class);
        if (userManager != null && userManager.getOnLineUser() != null) {
            log.setEmpCode(userManager.getOnLineUser().getEmpCode());
        }
        try {
            DBManager.getInstance().getDaoSession().getAppOperationLogDao().insert(log);
        } catch (RuntimeException e) {
            Log.e(TAG, "operation log not saved: " + e);
        }
    }

    /**
     * 已存的某类记录（类型为空时全部）
     */
    public static void query(String type, QueryCallback callback) {
        AppOperationLogDao dao = DBManager.getInstance().getDaoSession().getAppOperationLogDao();
        List<AppOperationLog> logs = type == null || type.isEmpty() ? dao.loadAll()
                : dao.queryBuilder().where(AppOperationLogDao.Properties.LogType.eq(type)).list();
        callback.onResult(logs);
    }

    /**
     * 删除某类已存记录
     */
    public static void release(String type) {
        AppOperationLogDao dao = DBManager.getInstance().getDaoSession().getAppOperationLogDao();
        dao.deleteInTx(dao.queryBuilder().where(AppOperationLogDao.Properties.LogType.eq(type)).list());
    }

    /**
     * 上传用的一条记录
     */
    public static Map<String, Object> toRecord(AppOperationLog log) {
        Map<String, Object> record = new HashMap<>();
        record.put("logType", log.getLogType());
        record.put("className", log.getClassName());
        record.put("pageName", log.getPageName());
        record.put("action", log.getAction());
        record.put("startTime", log.getStartTime() == null ? null : log.getStartTime().getTime());
        record.put("endTime", log.getEndTime() == null ? null : log.getEndTime().getTime());
        record.put("content", log.getContent());
        record.put("empCode", log.getEmpCode());
        return record;
    }

    public static void upload(List records, NetCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("records", records);
        ZTONet.client().request(HandRequestApi.URL,
                HandRequestApi.formRequest(ACTION_COLLECT_USER_OPERATION, JsonUtil.toJson(data)), callback);
    }
}
