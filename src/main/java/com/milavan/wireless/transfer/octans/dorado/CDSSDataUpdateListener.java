/*
 * Takes pushed trail updates, turns each JSON row into a trail record, stores the records and
 * forwards only those not stored before. onUpdate reads the current user's stored trails for the
 * topic, parses rows with parseTrailInfoDTO, saves them via saveTrails, then hands records with a
 * new uuid to TrailDownload's listener holder. convertToLocalClass maps two external UpdateInfoDO
 * class names, compared ignoring case, onto the local UpdateInfoDO.
 */
package com.milavan.wireless.transfer.octans.dorado;

import android.text.TextUtils;

import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.octans.persistence.OctansDAO;
import com.milavan.wireless.octans.persistence.OctansSQLiteDAO;
import com.milavan.wireless.octans.persistence.TrailInfoOption;
import com.milavan.wireless.octans.trail.TrailContext;
import com.milavan.wireless.octans.trail.TrailDownload;
import com.milavan.wireless.octans.trail.dto.OrderDispatchTrailInfoDTO;
import com.milavan.wireless.octans.trail.dto.TrailInfoDTO;
import com.milavan.wireless.reflection.BaseInvocationHandler;
import com.milavan.wireless.transfer.locus.model.DataRowDO;
import com.milavan.wireless.transfer.locus.model.DataSyncMethod;
import com.milavan.wireless.transfer.locus.model.UpdateInfoDO;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

@NBSInstrumented
public class CDSSDataUpdateListener extends BaseInvocationHandler {

    private static final String CLS_UPDATEINFODO = "com.milavan.wireless.cdss.data.UpdateInfoDO";
    private static final String CLS_UPDATEINFODO_V2 = "com.milavan.wireless.cdss.protocol.model.UpdateInfoDO";

    public CDSSDataUpdateListener() {
        super("com.milavan.wireless.cdss.DataUpdateListener");
    }

    public void onUpdate(String topic, UpdateInfoDO updateInfoDO) {
        // Serializes calls on this instance, so the read, save and compare steps of one update
        // never interleave with another's.
        synchronized (this) {
            LogUtil.i("cdss-octans", "TrailDataUpdateListener.onUpdate enter,"
                    + " errorCode=" + topic + "," + "updateInfo=" + updateInfoDO
                    + ",now in thread:" + Thread.currentThread().getName());

            // Drops the update without work when it lacks a topic or carries no rows; an empty
            // list is treated like a missing one.
            if (updateInfoDO == null || updateInfoDO.topic == null
                    || updateInfoDO.childList == null || updateInfoDO.childList.isEmpty()) {
                return;
            }

            TrailInfoOption param = new TrailInfoOption();
            param.userId = TrailContext.getInstance().getUserId();
            param.bizType = updateInfoDO.topic;
            // Read before saving, so the uuid set reflects earlier records and this update's own
            // rows still count as new.
            List<TrailInfoDTO> dbTrailInfoDTOs = OctansSQLiteDAO.getInstance().queryTrailInfos(param);
            LogUtil.i("cdss-octans", "TrailDataUpdateListener.onUpdate query db,"
                    + " dbTrailInfoDTOs=" + dbTrailInfoDTOs);

            Set<String> dbTrailInfoUuids = new HashSet<String>();
            for (TrailInfoDTO dto : dbTrailInfoDTOs) {
                dbTrailInfoUuids.add(dto.uuid);
            }

            List<TrailInfoDTO> succTrailInfoDTOs = new ArrayList<TrailInfoDTO>();
            // Rows that fail to parse come back as null and are skipped, so one bad row does not
            // block the rest.
            for (DataRowDO dataRowDO : updateInfoDO.childList) {
                TrailInfoDTO trailInfoDTO = parseTrailInfoDTO(updateInfoDO.topic, dataRowDO);
                if (trailInfoDTO != null) {
                    succTrailInfoDTOs.add(trailInfoDTO);
                }
            }

            // Saves every parsed record, including ones already stored; the result is only logged,
            // so a failed save still lets the forwarding below run.
            saveTrails(updateInfoDO.topic, succTrailInfoDTOs);

            List<TrailInfoDTO> distinctTrailInfoDTOs = new ArrayList<TrailInfoDTO>();
            // Example: stored uuids {a, b} and parsed records a and c give a forward list holding
            // only c, though both were saved.
            for (TrailInfoDTO dto : succTrailInfoDTOs) {
                if (!dbTrailInfoUuids.contains(dto.uuid)) {
                    distinctTrailInfoDTOs.add(dto);
                }
            }

            LogUtil.i("cdss-octans", "TrailDataUpdateListener.onUpdate,"
                    + " distinctTrailInfoDTOs=" + distinctTrailInfoDTOs);

            // The listener holder is not called when every record was already stored.
            if (!distinctTrailInfoDTOs.isEmpty()) {
                TrailDownload.getInstance().getTrailReceiveListenerHolder()
                        .onReceive(updateInfoDO.topic, distinctTrailInfoDTOs);
            }
        }
    }

    /**
     * Returns null when the row is null, its data is empty, or a required key is missing or cannot
     * be read as the needed type; otherwise a filled record.
     */
    private TrailInfoDTO parseTrailInfoDTO(String topic, DataRowDO dataRowDO) {
        TrailInfoDTO result = null;
        if (dataRowDO != null && !TextUtils.isEmpty(dataRowDO.data)) {
            // A row whose method is not ADD is only logged and is still parsed like an added row.
            if (DataSyncMethod.get(dataRowDO.method) != DataSyncMethod.ADD) {
                // method != add
                LogUtil.w("cdss-octans", "TrailDataUpdateListener.parseTrailInfoDTO()"
                        + " dataRowDO.method is not add, dataRowDO=" + dataRowDO);
            }
            result = new TrailInfoDTO();
            if ("trail_orderdispatch".equals(topic)) {
                result = new OrderDispatchTrailInfoDTO();
            }
            try {
                JSONObject value = NBSJSONObjectInstrumentation.init(dataRowDO.data);
                result.userId = value.getLong("userId");
                result.bizKey = value.getString("bizKey");
                result.timestamp = value.getLong("timestamp");
                result.lon = value.getDouble("lon");
                result.lat = value.getDouble("lat");
                // The record computes its uuid from the topic, once the parsed fields are set.
                result.uuid = result.genUuid(topic);

                if ("trail_orderdispatch".equals(topic)) {
                    ((OrderDispatchTrailInfoDTO)result).senderDistance = value.getDouble("senderDistance");
                }
            } catch (Exception e) {
                result = null;
                LogUtil.e("cdss-octans", "TrailDataUpdateListener.parseTrailInfoDTO fail", e);
            }
        }
        return result;
    }

    private void saveTrails(String topic, List<TrailInfoDTO> dtos) {
        OctansDAO dao = OctansSQLiteDAO.getInstance();
        boolean success = dao.saveTrailInfoList(topic, dtos);

        LogUtil.d("cdss-octans", "TrailDataUpdateListener.saveTrails, success=" + success);
    }

    @Override
    protected Class<?> convertToLocalClass(Class<?> clazz) {
        // Only the two known UpdateInfoDO names are redirected; null and every other class go to
        // the base behaviour unchanged.
        if (clazz == null) {
            return super.convertToLocalClass(clazz);
        } else if (CLS_UPDATEINFODO.equalsIgnoreCase(clazz.getName())
                || CLS_UPDATEINFODO_V2.equalsIgnoreCase(clazz.getName())) {
            return UpdateInfoDO.class;
        } else {
            return super.convertToLocalClass(clazz);
        }
    }

}
