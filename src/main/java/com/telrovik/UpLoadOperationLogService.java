/*
 * Periodically uploads stored operation log rows in batches and deletes each batch once the server
 * accepts it. onStartCommand schedules a single-thread task that loads every row, cuts the list
 * into batches of batchSize and hands them to sendBatch. sendBatch uploads one batch at a time and
 * moves to the next only from a successful callback. A failed or rejected upload stops the chain,
 * leaving the remaining rows stored for the next run, and onDestroy shuts the scheduler down.
 */
package com.telrovik;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.brivitro.base.app.Log;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.AppOperationLog;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UpLoadOperationLogService extends Service {
    private ScheduledExecutorService scheduler;
    // 分批的大小
    int batchSize = 30;

    public UpLoadOperationLogService() {
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check keeps repeated start commands from creating extra schedulers.
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
            scheduler.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // 查询db数据 并上传
                    List<AppOperationLog> appOperationLogs = DBManager.getInstance().getDaoSession().getAppOperationLogDao().loadAll();
                    if (appOperationLogs != null && appOperationLogs.size() > 0) {
                        // 将事件表单分批
                        List<List<AppOperationLog>> partitions = new ArrayList<>();
                        // Batches are subList views: 65 rows give the ranges 0-30, 30-60 and
                        // 60-65.
                        for (int start = 0; start < appOperationLogs.size(); start += batchSize) {
                            partitions.add(appOperationLogs.subList(start, Math.min(start + batchSize, appOperationLogs.size())));
                        }
                        sendBatch(partitions, 0);
                    }
                }
            }, 20, 600, TimeUnit.SECONDS);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (scheduler != null) {
            scheduler.shutdown();
            // Cleared so that a later start creates a fresh scheduler.
            scheduler = null;
        }
        super.onDestroy();
    }

    /**
     * Recursion ends once index reaches batches.size().
     */
    final void sendBatch(List<List<AppOperationLog>> batches, final int index) {
        if (index < batches.size()) {
            List logList = new ArrayList<>();
            List<AppOperationLog> batch = batches.get(index);
            for (AppOperationLog log : batch) {
                Object model = RecordLogger.toRecord(log);
                logList.add(model);
            }
            Log.e("--eventRecordLog--", "--index:" + index + "--size:" + logList.size());

            RecordLogger.upload(logList, new NetCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((Response<String>) response);
                }

                public void handleResponse(Response<String> result) {
                    Log.e("--eventRecordLog--", "--result--" + JsonUtil.toJson(result));
                    if (result.isSuccess()) { // 请求成功 把本次分批的数据删除掉，然后继续 给下一批进行分批上传
                        // 把已经请求后的数据 删除掉
                        try {
                            // A deletion failure is only printed and the chain still moves on, so
                            // those rows stay stored and are uploaded again on a later run.
                            DBManager.getInstance().getDaoSession().getAppOperationLogDao().deleteInTx(batches.get(index));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendBatch(batches, index + 1);
                    }
                }

                @Override
                public void onFail(int errCode, String error) {
                    // Nothing is retried here; the next scheduled run reloads every row still
                    // stored.
                    Log.e("--eventRecordLog--", "--error--" + error + "--" + errCode);
                }
            });
        }
    }
}
