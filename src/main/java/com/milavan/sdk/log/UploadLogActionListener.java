package com.milavan.sdk.log;

import android.content.Context;

import com.milavan.android.log.CNLog;
import com.milavan.sdk.user.push.IACCSListener;

import org.json.JSONObject;

/**
 * The server asks for the device's log (message type 3001): the SDK's log folder is uploaded.
 */
public class UploadLogActionListener implements IACCSListener {
    static final int TYPE_UPLOAD_LOG = 3001;

    private final Context context;

    public UploadLogActionListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onData(String data, String userId) throws Exception {
        JSONObject object = new JSONObject(data);
        int type = object.optInt("message_type", object.optInt("messageType", -1));
        if (type == TYPE_UPLOAD_LOG && CNLog.filePrinter.dirPath != null) {
            UploadLogService.startService(context, CNLog.filePrinter.dirPath, userId);
        }
    }
}
