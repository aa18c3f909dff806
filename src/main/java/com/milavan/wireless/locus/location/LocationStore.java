/*
 * Keeps GPS track points in a local LiteOrm database named "track" through one process-wide
 * instance. Callers save each new LocationRecord and read or delete records in batches, and the
 * last valid fix is also kept in memory. Trimming either works on a list the caller passes in or,
 * through tryDeleteLocationIfTooMuch, runs on a background thread against the whole table. Saving
 * needs a user id from the configured transfer watcher, and the row limit is read from the init
 * parameters on each check.
 */
package com.milavan.wireless.locus.location;

import android.content.Context;

import com.milavan.wireless.locus.SimpleLocation;
import com.milavan.wireless.locus.config.LocusConfig;
import com.milavan.wireless.locus.notify.NotifyStatusMessage;
import com.milavan.wireless.locus.service.LiveTrackingService;
import com.milavan.wireless.locus.transfer.ITransferWatcher;
import com.milavan.wireless.locus.util.ApplicationUtil;
import com.milavan.wireless.locus.util.LogUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;

import java.util.LinkedList;
import java.util.List;

public class LocationStore {
    static final String TAG = LocationStore.class.getSimpleName();
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built instance.
     */
    private static volatile LocationStore mStorage = null;
    private static final String DB_NAME = "track";
    private static final int DB_VERSION = 1;
    /**
     * Set only by insertLocationRecord when the record passes isLocationOK and reports success;
     * null until then.
     */
    private SimpleLocation lastLocation;
    private Context context;
    LiteOrm liteOrm = null;

    private void init(Context context) {
        LogUtil.d(TAG, "初始化数据库连接 : " + DB_NAME + " 版本号：" + DB_VERSION);
        DataBaseConfig config = new DataBaseConfig(context, DB_NAME);
        config.dbVersion = DB_VERSION;
        liteOrm = LiteOrm.newSingleInstance(config);
    }

    /**
     * The Context from the first call is kept for the life of the instance; later calls return the
     * same store and ignore their argument.
     */
    public static LocationStore getInstance(Context context) {
        if (mStorage == null) {
            synchronized (LocationStore.class) {
                if (mStorage == null) {
                    mStorage = new LocationStore(context);
                }
            }
        }
        return mStorage;
    }

    private LocationStore(Context context) {
        init(context);
        this.context = context;
    }

    public SimpleLocation getLastLocation() {
        return lastLocation;
    }

    public void insertLocationRecord(SimpleLocation simpleLocation,LocationRecord record) {
        // Invalid or failed records are not discarded: er is cleared and the record is still saved
        // below if a user id exists.
        if(isLocationOK(record)&&record.isSuc()){
            lastLocation=simpleLocation;
        }else {
            record.setEr(null);
            LogUtil.e(TAG, "轨迹 db insert error :  location error");
        }
        // Without a user id nothing is stored; instead a report-failed status with an unbound-user
        // message is pushed to the foreground notification.
        if (getUserId() != null) {
            long id = liteOrm.save(record);
            LogUtil.d(TAG, "轨迹 db insert id: " + id + "  ,user:" + getUserId() + "  ,record:" + record);
        }else {
            LogUtil.e(TAG, "轨迹 db insert error :  no user id");
            if (context != null) {
                NotifyStatusMessage status = new NotifyStatusMessage();
                status.setReportInit(true);
                status.setReportStatus(false);
                status.setReportTime(System.currentTimeMillis());
                status.setReportError("未绑定用户");
                LiveTrackingService.updateNotificationMessage(context, status);
            }

        }
    }

    public void deleteLocationRecord(List<LocationRecord> recordList) {
        int count = liteOrm.delete(recordList);
        LogUtil.d(TAG, "轨迹 db delete count : " + count + "  ,list size:" + recordList.size());
    }

    public List<LocationRecord> deleteOldLocationRecord(List<LocationRecord> locationRecords, long maxLocationCount) {
        List<LocationRecord> deleteRecordList = new LinkedList<>();
        // Trims from the front of the list: 10 records with a limit of 7 give cutCount 3, so the
        // first three entries leave the caller's list, are deleted from the database, and the same
        // shortened list is returned. Nothing happens when the list is null, empty or within the
        // limit.
        if (locationRecords != null && locationRecords.size() != 0 && maxLocationCount < locationRecords.size()) {
            int cutCount = locationRecords.size() - (int) maxLocationCount;
            for (int i = 0; i < cutCount; i++) {
                if(locationRecords.size()>=maxLocationCount) {
                    LocationRecord removedRecord = locationRecords.remove(0);
                    deleteRecordList.add(removedRecord);
                }
            }
            deleteLocationRecord(deleteRecordList);
        }
        return locationRecords;
    }

    public List<LocationRecord> loadAll() {
        return liteOrm.query(LocationRecord.class);
    }

    public void close() {
        liteOrm.close();
    }

    /**
     * Rejects a null record or missing coordinates; latitudes up to ±90 and longitudes up to ±180
     * inclusive pass.
     */
    public static boolean isLocationOK(LocationRecord locationRecord) {
        if(locationRecord==null||locationRecord.getLon() == null || locationRecord.getLat() == null
                ||90.0< Math.abs(locationRecord.getLat())   // 纬度：从赤道起分别向南、北纬0-90度
                ||180.0<Math.abs(locationRecord.getLon()) ){  // 经度：东西各达180度
            return false;
        }else {
            return true;
        }
    }


   public void tryDeleteLocationIfTooMuch(){
       long count=liteOrm.queryCount(LocationRecord.class);
       long maxCount=getMaxStoreAmount();
       // Deletion brings the table down to half the limit: with 1000 rows and a limit of 600,
       // thresholdValue is 1000 - 300 = 700, so 700 rows go and 300 remain.
       long thresholdValue=count-maxCount/2;
       LogUtil.i(TAG,"位置GPS点数 共有 ------------------> : "+count+" 清理阈值："+maxCount);
       // Triggers only when strictly above the limit; a count equal to maxCount keeps every row.
       if(count>maxCount){
           deleteLocationRecordByAmount(thresholdValue);
       }
   }

    /**
     * Runs on a fresh thread, so the caller returns before the rows are gone and a count read
     * right after may still include them.
     */
    private void deleteLocationRecordByAmount(final long amounts) {
        new Thread(new LocationStore$1(this, Long.valueOf(amounts))).start();
    }



    public String getUserId(){
        ITransferWatcher watcher = LocusConfig.getWatcher();
        // Null when no watcher is configured, which makes insertLocationRecord skip saving.
        return watcher==null?null:watcher.getUserId();
    }


    public long getMaxStoreAmount() {
        // Read from the init parameters on every call, so a changed limit takes effect at the next
        // trim check.
        return LocusConfig.getInitParams(ApplicationUtil.getApplication()).getMaxCacheLocationAmount();
    }

}
