package com.milavan.wireless.cdss.core.persistence;

import android.text.TextUtils;

import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.protocol.model.DataRowDO;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestDO;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestOption;
import com.milavan.wireless.cdss.protocol.response.UpwardRequestResponse;
import com.milavan.wireless.cdss.protocol.response.UpwardRequestResponseDataRow;
import com.milavan.wireless.cdss.utils.CDSSLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps upward rows in the database from sending until the server answered them, so that rows not
 * answered are sent again after the next login.
 */
public class UpwardRequestManager {

    public static final int STATUS_WAIT = 1;
    public static final int STATUS_FAIL = 3;

    private static final UpwardRequestManager INSTANCE = new UpwardRequestManager();

    public static UpwardRequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each row gets the local id it came with, else its database id; the map gives it.
     */
    public Map<UpwardRequestDO, String> saveUpwardRequest(String topic, List<DataRowDO> data) {
        Map<UpwardRequestDO, String> map = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (DataRowDO row : data) {
            UpwardRequestDO request = new UpwardRequestDO();
            request.userId = CDSSContext.userId;
            request.topic = topic;
            request.uuid = row.uuid;
            request.data = row.data;
            request.method = row.method;
            request.localId = row.localId;
            request.status = STATUS_WAIT;
            request.gmtCreate = request.gmtModified = now;
            request.id = UpwardRequestSqliteDAO.getInstance().insertUpwardRequest(request);
            if (TextUtils.isEmpty(request.localId)) {
                request.localId = String.valueOf(request.id);
            }
            map.put(request, request.localId);
        }
        return map;
    }

    public Map<String, List<UpwardRequestDO>> getWaitUpwardRequest() {
        Map<String, List<UpwardRequestDO>> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(CDSSContext.userId)) {
            return map;
        }
        UpwardRequestOption option = new UpwardRequestOption();
        option.userId = CDSSContext.userId;
        option.status = STATUS_WAIT;
        for (UpwardRequestDO request : UpwardRequestSqliteDAO.getInstance().queryUpwardRequestList(option)) {
            if (TextUtils.isEmpty(request.localId)) {
                request.localId = String.valueOf(request.id);
            }
            List<UpwardRequestDO> list = map.get(request.topic);
            if (list == null) {
                list = new ArrayList<>();
                map.put(request.topic, list);
            }
            list.add(request);
        }
        return map;
    }

    /**
     * Rows the server took are deleted; refused ones are kept as failed.
     */
    public void upwardRequestSuccess(UpwardRequestResponse response) {
        List<UpwardRequestOption> done = new ArrayList<>();
        for (UpwardRequestResponseDataRow row : response.getDataRows()) {
            UpwardRequestOption option = new UpwardRequestOption();
            option.userId = CDSSContext.userId;
            option.topic = response.topic;
            option.localId = row.localId;
            option.status = STATUS_WAIT;
            if (row.isSuccess) {
                done.add(option);
            } else {
                CDSSLogger.w("UPWARD", "Upward row refused: {}", row.toString());
                option.statusUpdate = STATUS_FAIL;
                UpwardRequestSqliteDAO.getInstance().updateUpwardRequestStatus(option);
            }
        }
        if (!done.isEmpty()) {
            UpwardRequestSqliteDAO.getInstance().deleteUpwardRequests(done);
        }
    }
}
