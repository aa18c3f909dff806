package com.brivitro.ztohand.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivitro.ztohand.utils.Logger;
import com.brivitro.base.net.ApiBase;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.ZTONet;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.zto_hand_data_center.db.HandDaili;
import com.brivitro.zto_hand_data_center.db.HandDailiDao;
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
import com.brivitro.zto_hand_data_center.db.HandWenti;
import com.brivitro.zto_hand_data_center.db.HandWentiDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataBase;
import com.brivitro.zto_hand_data_center.upload.entity.request.DataEntity;
import com.brivitro.zto_hand_data_center.upload.entity.request.ScanEntity;
import com.brivitro.zto_hand_data_center.upload.entity.request.ScanRecordRequest;
import com.brivitro.zto_hand_data_center.upload.entity.response.UploadResponse;

import org.greenrobot.greendao.AbstractDao;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Uploads the scans stored on the device, one kind per stage (receive, to-send, dispatch, sign,
 * return, problem, agency): the online employee's rows go up in one batch, each row the server
 * accepts is deleted, a problem row it refuses keeps the reason. Every stage ends with onNext,
 * so the stages can run one after another.
 */
public class UploadManager {

    public static final String TYPE_RECEIVE = "01";
    public static final String TYPE_TO_SEND = "02";
    public static final String TYPE_DISPATCH = "03";
    public static final String TYPE_PROBLEM = "04";
    public static final String TYPE_SIGN = "05";
    public static final String TYPE_RETURN = "06";
    public static final String TYPE_AGENCY = "07";

    /**
     * Whether the automatic upload rounds run; set on the data upload screen.
     */
    public static final String KEY_AUTO_UPLOAD = "auto_upload_switch";

    private static final String ACTION_SCAN_RECORD = "SCAN_RECORD";

    private static UploadManager instance;

    /**
     * True while a batch is on its way. Both names are read by the scan screens.
     */
    public volatile boolean uploading;
    public volatile boolean isUploading;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadManager() {
    }

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * The same manager; the context is not needed.
     */
    public static UploadManager getInstance(Context context) {
        return getInstance();
    }

    /**
     * Uploads need an online employee.
     */
    public boolean isAvailable() {
        UserManager users = ManagerContainer.get(UserManager.class);
        return users != null && users.hasLogin() && users.getOnLineUser() != null;
    }

    private static String empCode() {
        return ShareManager.getInstance().getEmpCode();
    }

    /**
     * One row's scan as the server takes it.
     */
    private static ScanEntity scan(String billCode, String type, Date time, String lat, String lng, String weight, String signType) {
        ScanEntity entity = new ScanEntity();
        entity.setBillCode(billCode);
        entity.setEmpCode(empCode());
        entity.setType(type);
        entity.setDate(time == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time));
        entity.setLatitude(lat);
        entity.setLongitude(lng);
        entity.setSignType(signType);
        try {
            entity.setWeight(weight == null || weight.isEmpty() ? 0 : Double.parseDouble(weight));
        } catch (NumberFormatException e) {
            entity.setWeight(0);
        }
        return entity;
    }

    private interface ScanMapper<T> {
        ScanEntity toScan(T row);
    }

    public void uploadSj(UpLoadResult result, boolean auto) {
        HandReceiveDao dao = DBManager.getInstance().getDaoSession().getHandReceiveDao();
        List<HandReceive> rows = dao.queryBuilder().where(HandReceiveDao.Properties.Scanner_Id.eq(empCode())).list();
        upload("uploadSj", rows, dao, row -> scan(row.getYD_number(), TYPE_RECEIVE, row.getScan_Time(), row.getLat(), row.getLng(),
                row.getWeight(), null), result, auto);
    }

    public void uploadDp(UpLoadResult result, boolean auto) {
        HandToSendDao dao = DBManager.getInstance().getDaoSession().getHandToSendDao();
        List<HandToSend> rows = dao.queryBuilder().where(HandToSendDao.Properties.Handler_id.eq(empCode())).list();
        upload("uploadDp", rows, dao, row -> scan(row.getBill_code(), TYPE_TO_SEND, row.getScan_time(), row.getLat(), row.getLng(),
                null, null), result, auto);
    }

    public void uploadPj(UpLoadResult result, boolean auto) {
        HandPaijianDao dao = DBManager.getInstance().getDaoSession().getHandPaijianDao();
        List<HandPaijian> rows = dao.queryBuilder().where(HandPaijianDao.Properties.Scanner_Id.eq(empCode())).list();
        upload("uploadPj", rows, dao, row -> scan(row.getYD_number(), TYPE_DISPATCH, row.getScan_Time(), row.getLat(), row.getLng(),
                null, null), result, auto);
    }

    public void uploadQs(UpLoadResult result, boolean auto) {
        HandQianshouDao dao = DBManager.getInstance().getDaoSession().getHandQianshouDao();
        upload(dao.queryBuilder().where(HandQianshouDao.Properties.Scanner_Id.eq(empCode())).list(), result, auto);
    }

    public void uploadSign(UpLoadResult result, boolean auto) {
        uploadQs(result, auto);
    }

    /**
     * Uploads the given sign rows (stored already).
     */
    public void upload(List<HandQianshou> rows, UpLoadResult result, boolean auto) {
        HandQianshouDao dao = DBManager.getInstance().getDaoSession().getHandQianshouDao();
        upload("uploadQs", rows, dao, row -> scan(row.getYD_number(), TYPE_SIGN, row.getScan_Time(), row.getLat(), row.getLng(),
                null, row.getQianshou_Type()), result, auto);
    }

    public void uploadTj(UpLoadResult result, boolean auto) {
        HandTuijianDao dao = DBManager.getInstance().getDaoSession().getHandTuijianDao();
        List<HandTuijian> rows = dao.queryBuilder().where(HandTuijianDao.Properties.Scanner_Id.eq(empCode())).list();
        upload("uploadTj", rows, dao, row -> scan(row.getYD_number(), TYPE_RETURN, row.getScan_Time(), row.getLat(), row.getLng(),
                null, null), result, auto);
    }

    public void uploadWt(UpLoadResult result, boolean auto) {
        HandWentiDao dao = DBManager.getInstance().getDaoSession().getHandWentiDao();
        List<HandWenti> rows = dao.queryBuilder().where(HandWentiDao.Properties.Scanner_Id.eq(empCode())).list();
        upload("uploadWt", rows, dao, row -> scan(row.getYD_number(), TYPE_PROBLEM, row.getScan_Time(), row.getLat(), row.getLng(),
                null, row.getWenti_type()), result, auto);
    }

    /** The problem-registration screen's "upload now": the stored problem scans, as the auto round sends them. */
    public void uploadProblems(UpLoadResult result, boolean auto) {
        uploadWt(result, auto);
    }

    public void uploadDl(UpLoadResult result, boolean auto) {
        HandDailiDao dao = DBManager.getInstance().getDaoSession().getHandDailiDao();
        List<HandDaili> rows = dao.queryBuilder().where(HandDailiDao.Properties.Scanner_Id.eq(empCode())).list();
        upload("uploadDl", rows, dao, row -> scan(row.getYD_number(), TYPE_AGENCY, row.getScan_Time(), row.getLat(), row.getLng(),
                null, null), result, auto);
    }

    /**
     * An automatic round skips the stage while automatic upload is switched off; nothing to send
     * only moves on.
     */
    private <T> void upload(final String stage, final List<T> rows, final AbstractDao<T, ?> dao, ScanMapper<T> mapper,
                            final UpLoadResult result, boolean auto) {
        if (rows == null || rows.isEmpty() || (auto && !ShareManager.getInstance().getBoolean(KEY_AUTO_UPLOAD, true))) {
            mainHandler.post(result::onNext);
            return;
        }
        final DataBase dataBase = new DataBase();
        List<DataEntity> scanData = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            DataEntity entity = new DataEntity();
            entity.setIndex(i);
            entity.setPdaScanData(mapper.toScan(rows.get(i)));
            scanData.add(entity);
        }
        dataBase.setScanData(scanData);
        setUploading(true);
        UploadDataApi.api().uploadData(dataBase, new NetCallback<Response<List<UploadResponse>>>() {
            @Override
            public void onSuccess(Response<List<UploadResponse>> response) {
                setUploading(false);
                Logger.info("uploadFlow", stage + " request: " + formatScanData(dataBase.getScanData())
                        + " response: " + (response == null ? "" : formatUploadResult(response.getResult())));
                if (response == null || !response.isStatus() || response.getResult() == null) {
                    result.onFail(response == null ? "" : response.getMessage(), rows.size());
                    result.onNext();
                    return;
                }
                int success = 0;
                List<T> accepted = new ArrayList<>();
                for (UploadResponse item : response.getResult()) {
                    if (item.getIndex() < 0 || item.getIndex() >= rows.size()) {
                        continue;
                    }
                    T row = rows.get(item.getIndex());
                    if (UploadDataApi.api().isUploadSuccess(item.getResult())) {
                        accepted.add(row);
                        success++;
                    } else if (row instanceof HandWenti) {
                        ((HandWenti) row).setFailreason(item.getMessage());
                        dao.update(row);
                    }
                }
                dao.deleteInTx(accepted);
                result.onSuccess(response.getMessage(), success, rows.size() - success, rows.size());
                result.onNext();
            }

            @Override
            public void onFail(int code, String message) {
                setUploading(false);
                Logger.info("uploadFlow", stage + " failed: " + code + " " + message);
                result.onFail(message, rows.size());
                result.onNext();
            }
        });
    }

    private void setUploading(boolean value) {
        uploading = value;
        isUploading = value;
    }

    /**
     * Sends scan records (e.g. an intercepted bill) straight to the server; the raw answer goes to
     * the callback, its body read in full here, off the main thread.
     */
    public void upload(List<ScanRecordRequest> records, final RequestCallback callback) {
        FormBody body = new FormBody.Builder()
                .add(ApiBase.KEY_MSG_TYPE, ACTION_SCAN_RECORD)
                .add(ApiBase.KEY_DATA, JsonUtil.toJson(records))
                .build();
        Request request = new Request.Builder().url(UploadDataApi.getUrl()).post(body).build();
        ZTONet.client().getOkhttp().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(() -> callback.onFailure(call, e.getMessage(), -1));
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response response) {
                final okhttp3.Response read;
                try {
                    read = response.newBuilder().body(ResponseBody.create(response.body().contentType(), response.body().bytes())).build();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mainHandler.post(() -> callback.onResponse(call, read));
            }
        });
    }

    /**
     * "billCode(type)" of each scan, comma separated, for the upload log.
     */
    public static String formatScanData(List<DataEntity> scanData) {
        StringBuilder text = new StringBuilder();
        if (scanData != null) {
            for (DataEntity entity : scanData) {
                if (text.length() > 0) {
                    text.append(',');
                }
                ScanEntity scan = entity.getPdaScanData();
                text.append(scan == null ? "" : scan.getBillCode() + "(" + scan.getType() + ")");
            }
        }
        return text.toString();
    }

    /**
     * "billCode:result:message" of each answer, comma separated, for the upload log.
     */
    public static String formatUploadResult(List<UploadResponse> results) {
        StringBuilder text = new StringBuilder();
        if (results != null) {
            for (UploadResponse result : results) {
                if (text.length() > 0) {
                    text.append(',');
                }
                text.append(result.getBillCode()).append(':').append(result.getResult()).append(':').append(result.getMessage());
            }
        }
        return text.toString();
    }
}
