/*
 * Starts the photo-taking activity from a JavaScript request and turns its result into a report
 * for each photo type. execute reads the integer array "takePhotoType" and the string array
 * "gestureUrlArray", normalizing the URLs. It passes both as intent extras to RPTakePhotoActivity
 * and returns true only when at least one type was given. onActivityResult saves each returned
 * photo through PhotoUploadManager and adds an entry keyed "callBackPhoto_<type>" holding the
 * photo id and URL. It reports success only when the photo count equals the length of the returned
 * type array.
 */
package com.alibaba.security.rp.jsbridge;

import android.content.Intent;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.rp.activity.RPTakePhotoActivity;
import com.alibaba.security.rp.utils.PhotoItem;
import com.alibaba.security.rp.utils.PhotoUploadManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Take Photo plugin It opens the camera to take photos and reports them back
 */
public class TakePhotoPlugin extends BaseJsPlugin {
    private static final String ERROR_LOW_MEMORY = "LOW_MEMORY";
    private static final String INVALID_TOKEN = "0";

    private String normalizeUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            if (url.startsWith("//")) {
                url = "http:" + url;
            } else {
                url = "http://" + url;
            }
        }
        return url;
    }

    @Override
    protected boolean execute(String input) {
        JSONArray jsonType;
        JSONArray jsonUrl;
        String[] urlArray = null;
        int[] typeArray = null;
        try {
            JSONObject jsonObject = new JSONObject(input);
            jsonType = jsonObject.getJSONArray("takePhotoType");
            jsonUrl = jsonObject.getJSONArray("gestureUrlArray");
            typeArray = new int[jsonType.length()];
            for (int j = 0; j < jsonType.length(); j++) {
                typeArray[j] = jsonType.getInt(j);
                Log.i("typeArray", "" + typeArray[j]);
            }

            urlArray = new String[jsonUrl.length()];
            for (int j = 0; j < jsonUrl.length(); j++) {
                urlArray[j] = normalizeUrl(jsonUrl.getString(j));
            }
        } catch (JSONException e) {
            mCallback.error();
        }
        boolean success = false;
        // The activity is launched only when at least one photo type was parsed.
        if (typeArray != null && typeArray.length > 0) {
            Intent intent = new Intent();
            intent.setClass(mContext, RPTakePhotoActivity.class);
            intent.putExtra("urlArray", urlArray);
            intent.putExtra("typeArray", typeArray);
            launchActivity(intent, true);
            success = true;
        }
        return success;
    }

    @Override
    protected void onActivityResult(Intent data) {
        // A "ret" extra other than -1, which is also the default when the extra is absent, marks a
        // failed capture and produces a bare error.
        if (data.getIntExtra("ret", -1) != -1) {
            mCallback.error();
            return;
        }
        String errorMsg = data.getStringExtra("errorMsg");

        ArrayList<PhotoItem> listInfo =
                data.getParcelableArrayListExtra("imageList");
        // Without the returned type array no report can be built, so the result is a bare error.
        int[] result = data.getIntArrayExtra("typeArray");
        WVResult wvResult = new WVResult();
        if (null == result) {
            mCallback.error();
            return;
        } else {
            if (null != listInfo) {
                PhotoUploadManager mPhotoUploadManager = PhotoUploadManager.getInstance();
                for (int index = 0; index < listInfo.size(); index++) {
                    PhotoItem item = listInfo.get(index);
                    // savePhoto returns an id; a null id or "0" counts as a failed save.
                    String photoId = mPhotoUploadManager.savePhoto(item.getPhotoData());
                    String gestureUrl = item.getGestureUrl();
                    JSONObject newJsonObject = new JSONObject();
                    try {
                        newJsonObject.put("photoType", String.valueOf(item.getPhotoType()));
                        if (!TextUtils.isEmpty(gestureUrl)) {
                            newJsonObject.put("gestureUrl", gestureUrl);
                        }
                        // A failed save reports this type with LOW_MEMORY, together with any
                        // entries already added, and stops without saving the remaining photos.
                        if (null == photoId || INVALID_TOKEN.equals(photoId)) {
                            newJsonObject.put("errorMsg", ERROR_LOW_MEMORY);
                            // Keys carry the photo type, so type 2 produces "callBackPhoto_2".
                            wvResult.addData("callBackPhoto_" + (item.getPhotoType()), newJsonObject);
                            mCallback.error(wvResult);
                            return;
                        }
                        newJsonObject.put("photoId", photoId);
                        newJsonObject.put("urlPhoto", mPhotoUploadManager.getPhotoUrl(photoId));
                        wvResult.addData("callBackPhoto_" + (item.getPhotoType()), newJsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Report the first requested photo type that got no picture
            if (null == listInfo || result.length != listInfo.size()) {
                for (int index = 0; index < result.length; index++) {
                    // Values above -1 mark types that got no picture, and only the first one is
                    // added, with the activity's errorMsg; for example, a result of {-1, 3} adds
                    // "callBackPhoto_3".
                    if (result[index] > -1) {
                        Log.i("resultCode", "" + index);
                        JSONObject newJsonObject = new JSONObject();
                        try {
                            newJsonObject.put("photoType", result[index]);
                            newJsonObject.put("errorMsg", errorMsg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        wvResult.addData("callBackPhoto_" + (result[index]), newJsonObject);
                        break;
                    }
                }
            }

            // When the counts differ, the error carries the photo entries gathered so far plus the
            // entry for the missing type.
            if (null != listInfo && result.length == listInfo.size()) {
                mCallback.success(wvResult);
                Log.i("TakePhotoApi.wvResult", "" + wvResult.toJsonString());
            } else {
                mCallback.error(wvResult);
                Log.i("TakePhotoApi.wvResult", "" + wvResult.toJsonString());
            }
        }
    }

}
