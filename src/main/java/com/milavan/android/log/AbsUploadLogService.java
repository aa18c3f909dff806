package com.milavan.android.log;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Uploads log files in the background: the path it is started with (a file, or a folder whose
 * files are each uploaded) goes to onUploadLog one file at a time.
 */
public abstract class AbsUploadLogService extends IntentService {
    public static final String EXTRA_LOG_PATH = "log_path";

    public AbsUploadLogService() {
        super("UploadLogService");
    }

    public static void startService(Context context, Class<? extends AbsUploadLogService> service, String logPath) {
        Intent intent = new Intent(context, service);
        intent.putExtra(EXTRA_LOG_PATH, logPath);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String path = intent == null ? null : intent.getStringExtra(EXTRA_LOG_PATH);
        if (path == null) {
            return;
        }
        File file = new File(path);
        File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
        if (files == null) {
            return;
        }
        for (File each : files) {
            if (each.isFile()) {
                onUploadLog(each);
            }
        }
    }

    protected abstract void onUploadLog(File file);
}
