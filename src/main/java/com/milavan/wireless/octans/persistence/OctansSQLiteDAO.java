/*
 * Stores and reads location trail records in one SQLite table, "trail", filtered by business type,
 * user and business key. A single lazily created instance wraps an open helper built from the
 * TrailContext's context, so that context must be available before the first getInstance call.
 * Writes turn each valid DTO into a row and pack subtype-specific fields into a JSON "feature"
 * column. Reads rebuild DTOs from rows and pick the subclass by bizType. Every operation opens the
 * database, runs under the instance lock and closes the helper in its finally block, so no
 * connection is kept between calls.
 */
package com.milavan.wireless.octans.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.octans.trail.TrailContext;
import com.milavan.wireless.octans.trail.dto.OrderDispatchTrailInfoDTO;
import com.milavan.wireless.octans.trail.dto.TrailInfoDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OctansSQLiteDAO implements OctansDAO {
    private OctansSQLiteOpenHelper octansSQLiteOpenHelper;
    private static OctansDAO instance = null;

    /**
     * The context is read once, here; the same helper serves every later call, and
     * getWritableDatabase reopens it after each close.
     */
    private OctansSQLiteDAO(){
        Context context = TrailContext.getInstance().getContext();
        this.octansSQLiteOpenHelper = new OctansSQLiteOpenHelper(context);
    }

    public static OctansDAO getInstance() {
        // Locking on the class means only one instance is created when several threads make the
        // first call together; later calls still take the lock but only return the stored
        // instance.
        synchronized (OctansSQLiteDAO.class) {
            if (instance == null) {
                instance = new OctansSQLiteDAO();
            }
            return instance;
        }
    }

    /**
     * A record is accepted only with a positive timestamp and userId and with non-null bizKey and
     * uuid. lon and lat are not checked, so 0.0 coordinates pass.
     */
    private boolean checkTrailInfoDTO(TrailInfoDTO trailInfoDTO){
        return trailInfoDTO != null
                && trailInfoDTO.timestamp > 0l
                && trailInfoDTO.bizKey != null
                && trailInfoDTO.userId > 0l
                && trailInfoDTO.uuid != null;
    }

    /**
     * Only "trail_orderdispatch" adds a field: a senderDistance of 350.5 gives
     * {"senderDistance":350.5}, and any other bizType gives "{}". If the DTO is not an
     * OrderDispatchTrailInfoDTO, the cast throws, the error is logged and "{}" is returned, so the
     * save still goes ahead.
     */
    private String buildFeature(String bizType, TrailInfoDTO trailInfoDTO){
        JSONObject object = new JSONObject();
        try {
            if ("trail_orderdispatch".equals(bizType)) {
                    object.put("senderDistance", ((OrderDispatchTrailInfoDTO) trailInfoDTO).senderDistance);
            }
        } catch (Exception e) {
            LogUtil.e("cdss-octans", "OctansSQLiteDAO.buildFeature fail, bizType=" + bizType
                    + ", trailInfoDTO=" + trailInfoDTO, e);
        }
        return object.toString();
    }

    @Override
    public long saveTrailInfo(String bizType, TrailInfoDTO trailInfoDTO) {
        // Every public operation holds this lock for its whole body, including the close in
        // finally, so one call cannot close the helper while another is using the database.
        synchronized (this) {
            LogUtil.i("cdss-octans", "OctansSQLiteDAO.saveTrailInfo() enter bizType=" + bizType
                    + ", trailInfoDTO=" + trailInfoDTO);
            // Invalid input returns -1, the same value SQLite gives for a failed insert, so
            // callers see a single failure signal.
            if (TextUtils.isEmpty(bizType) || !checkTrailInfoDTO(trailInfoDTO)) {
                return -1;
            }
            try {
                SQLiteDatabase db = octansSQLiteOpenHelper.getWritableDatabase();
                if (db == null) {
                    LogUtil.w("cdss-octans", "OctansSQLiteDAO.saveTrailInfo db=null, bizType=" + bizType
                            + ", trailInfoDTO=" + trailInfoDTO);
                    return -1;
                }
                ContentValues values = new ContentValues();
                values.put("bizType", bizType);
                values.put("userId", trailInfoDTO.userId);
                values.put("bizKey", trailInfoDTO.bizKey);
                values.put("timestamp", trailInfoDTO.timestamp);
                values.put("lon", trailInfoDTO.lon);
                values.put("lat", trailInfoDTO.lat);
                values.put("uuid", trailInfoDTO.uuid);
                values.put("feature", buildFeature(bizType, trailInfoDTO));
                // With CONFLICT_REPLACE, a row that breaks a unique constraint replaces the
                // existing row instead of failing. The result is the new row ID, or -1 on failure,
                // and the finally block closes the helper after that value is computed.
                return db.insertWithOnConflict("trail", "", values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (Throwable t) {
                LogUtil.e("cdss-octans", "OctansSQLiteDAO.saveTrailInfo fail, bizType=" + bizType
                        + ", trailInfoDTO=" + trailInfoDTO, t);
            } finally {
                octansSQLiteOpenHelper.close();
            }
        }
        // Reached only after an exception was caught above.
        return -1;
    }

    @Override
    public boolean saveTrailInfoList(String bizType, List<TrailInfoDTO> trailInfoDTOList) {
        synchronized (this) {
            LogUtil.i("cdss-octans", "OctansSQLiteDAO.saveTrailInfoList() enter bizType=" + bizType
                    + ", trailInfoDTOList=" + trailInfoDTOList);
            // A null or empty list returns false before the database is touched.
            if (TextUtils.isEmpty(bizType)
                    || (trailInfoDTOList == null || trailInfoDTOList.isEmpty())) {
                return false;
            }
            SQLiteDatabase db = null;
            try {
                db = octansSQLiteOpenHelper.getWritableDatabase();
                if (db == null) {
                    LogUtil.w("cdss-octans", "OctansSQLiteDAO.saveTrailInfoList db=null, bizType=" + bizType
                            + ", trailInfoDTOList=" + trailInfoDTOList);
                    return false;
                }
                // All inserts run inside one transaction, which the finally block ends.
                db.beginTransaction();
                for (TrailInfoDTO trailInfoDTO : trailInfoDTOList) {
                    // Records that fail the check are skipped without a log entry, and an insert
                    // that returns -1 is only logged. Neither makes the method return false.
                    if (checkTrailInfoDTO(trailInfoDTO)) {
                        ContentValues values = new ContentValues();
                        values.put("bizType", bizType);
                        values.put("userId", trailInfoDTO.userId);
                        values.put("bizKey", trailInfoDTO.bizKey);
                        values.put("timestamp", trailInfoDTO.timestamp);
                        values.put("lon", trailInfoDTO.lon);
                        values.put("lat", trailInfoDTO.lat);
                        values.put("uuid", trailInfoDTO.uuid);
                        values.put("feature", buildFeature(bizType, trailInfoDTO));
                        if (db.insertWithOnConflict("trail",
                                "", values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                            LogUtil.w("cdss-octans", "OctansSQLiteDAO.saveTrailInfoList, insert fail, bizType=" + bizType
                                            + ", trailInfoDTO=" + trailInfoDTO);
                        }
                    }
                }
                // true means the loop finished, not that every record was stored.
                return true;
            } catch (Throwable t) {
                LogUtil.e("cdss-octans", "OctansSQLiteDAO.saveTrailInfoList fail, bizType=" + bizType
                        + ", trailInfoDTOList=" + trailInfoDTOList, t);
            } finally {
                if (db != null) {
                    // Each step has its own try so that an error marking or ending the transaction
                    // cannot stop the helper from being closed.
                    try {
                        db.setTransactionSuccessful();
                    }catch (Throwable e){}
                    try {
                        db.endTransaction();
                    }catch (Throwable e){}
                }
                octansSQLiteOpenHelper.close();
            }
            // a failure during the batch is logged and the call reports failure
            return false;
        }
    }

    @Override
    public List<TrailInfoDTO> queryTrailInfos(TrailInfoOption trailInfoOption) {
        synchronized (this) {
            LogUtil.i("cdss-octans", "OctansSQLiteDAO.queryTrailInfos() enter trailInfoOption=" + trailInfoOption);
            List<TrailInfoDTO> trailInfoDTOList = new ArrayList<TrailInfoDTO>();
            // A missing option, a null bizType or a non-positive userId yields an empty list,
            // never null, the same result as a query with no matches.
            if (trailInfoOption == null || trailInfoOption.bizType == null || trailInfoOption.userId <= 0) {
                return trailInfoDTOList;
            }
            Cursor cursor = null;
            try {
                SQLiteDatabase db = octansSQLiteOpenHelper.getWritableDatabase();
                // The selection grows with the optional bizKey. For example, bizType
                // "trail_orderdispatch", userId 42 and no bizKey give "bizType=? and userId=?"
                // with args ["trail_orderdispatch", "42"]. Values are always bound arguments and
                // never go into the SQL text.
                StringBuilder selection = new StringBuilder();
                selection.append("bizType").append("=?")
                        .append(" and ")
                        .append("userId").append("=?");
                if (trailInfoOption.bizKey != null) {
                    selection.append(" and ")
                            .append("bizKey").append("=?");
                }
                List<String> selectionArgs = new ArrayList<String>();
                selectionArgs.add(trailInfoOption.bizType);
                selectionArgs.add(String.valueOf(trailInfoOption.userId));
                if (trailInfoOption.bizKey != null) {
                    selectionArgs.add(trailInfoOption.bizKey);
                }
                // Rows come back newest first, capped at 1000. A null column list returns every
                // column, which buildTrailInfoDTO then reads by name.
                cursor = db.query("trail", null, selection.toString(),
                        selectionArgs.toArray(new String[selectionArgs.size()]),
                        null, null,
                        "timestamp" + " desc ",
                        " 1000");

                // Rows that fail to convert come back as null and are dropped, so the list can be
                // shorter than the row count.
                while (cursor != null && cursor.moveToNext()) {
                    TrailInfoDTO trailInfoDTO = buildTrailInfoDTO(cursor);
                    if (trailInfoDTO != null) {
                        trailInfoDTOList.add(trailInfoDTO);
                    }
                }
            } catch (Throwable t) {
                // After an error, the rows read before it are still returned.
                LogUtil.e("cdss-octans", "OctansSQLiteDAO.queryTrailInfos fail, trailInfoOption=" + trailInfoOption, t);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e){}
                }
                octansSQLiteOpenHelper.close();
            }
            return trailInfoDTOList;
        }
    }

    /**
     * The row's bizType picks the class: "trail_orderdispatch" rows become
     * OrderDispatchTrailInfoDTO with senderDistance taken from the feature JSON, and other rows
     * become a plain TrailInfoDTO. Any exception, such as malformed feature text, makes the whole
     * row return null.
     */
    private TrailInfoDTO buildTrailInfoDTO(Cursor cursor) {
        TrailInfoDTO trailInfoDTO = new TrailInfoDTO();
        try {
            if ("trail_orderdispatch".equals(cursor.getString(cursor.getColumnIndex("bizType")))) {
                trailInfoDTO = new OrderDispatchTrailInfoDTO();
                String feature = cursor.getString(cursor.getColumnIndex("feature"));
                if (!TextUtils.isEmpty(feature)) {
                    // A stored "{}" has no senderDistance, so the field keeps its default value.
                    JSONObject object = new JSONObject(feature);
                    if (object.has("senderDistance")) {
                        ((OrderDispatchTrailInfoDTO) trailInfoDTO).senderDistance = object.getDouble("senderDistance");
                    }
                }
            }
            // The common columns are filled after the class is chosen, so they land on whichever
            // object was created.
            trailInfoDTO.userId = cursor.getLong(cursor.getColumnIndex("userId"));
            trailInfoDTO.bizKey = cursor.getString(cursor.getColumnIndex("bizKey"));
            trailInfoDTO.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            trailInfoDTO.lon = cursor.getDouble(cursor.getColumnIndex("lon"));
            trailInfoDTO.lat = cursor.getDouble(cursor.getColumnIndex("lat"));
            trailInfoDTO.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        } catch (Exception e) {
            LogUtil.e("cdss-octans", "OctansSQLiteDAO.buildTrailInfoDTO fail, ", e);
            trailInfoDTO = null;
        }
        return trailInfoDTO;
    }

    @Override
    public boolean clearTrailInfos(String bizType) {
        synchronized (this) {
            LogUtil.i("cdss-octans", "OctansSQLiteDAO.clearTrailInfos() enter");
            // The delete removes every row of this bizType for all users. true means the delete
            // ran, even when it matched no rows.
            if (bizType == null) {
                return false;
            }
            try {
                SQLiteDatabase db = octansSQLiteOpenHelper.getWritableDatabase();
                if (db == null) {
                    return false;
                }
                String selection = " bizType=?";
                String[] selectionArgs = new String[1];
                selectionArgs[0] = (bizType);
                db.delete("trail", selection, selectionArgs);
                return true;
            } catch (Throwable t) {
                LogUtil.e("cdss-octans", "OctansSQLiteDAO.clearTrailInfos fail ", t);
            } finally {
                octansSQLiteOpenHelper.close();
            }
            return false;
        }
    }
}
