/*
 * Shows a dialog that cannot be cancelled, downloads an update package while reporting progress,
 * then hands the file to the system installer. bind stores the listener and UpdateEntity and
 * starts the download at once. The callback updates progressBar and progressText, toasts and
 * dismisses on failure, and on success dismisses, toasts and opens the file with an install
 * intent. The progress views are assigned in onCreate, so the dialog must be shown before progress
 * arrives, and the context is cast to Activity in the callbacks, so it must be one.
 */
package com.brivitro.ztohand.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.network.callback.DownloadCallback;
import com.brivitro.ztohand.api.entity.other.UpdateEntity;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.utils.FileUriUtil;

import java.io.File;

public class VersionDialog extends AlertDialog {

    private TextView progressText;
    private ProgressBar progressBar;
    private Context context;
    private UpdateEntity updateInfo;
    private DownloadListener listener;

    public VersionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected VersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Returns the listener stored by bind; null before bind.
     */
    public DownloadListener getListener() {
        return listener;
    }

    public void bind(DownloadListener dl, UpdateEntity updateInfo) {
        this.listener = dl;
        this.updateInfo = updateInfo;
        startDownload();
    }

    void startDownload() {
        String netUrl = updateInfo.getDownloadurl();
        // Version code plus current millis keeps each download's name distinct, e.g. version 105
        // gives ZTOHand105 followed by the millis and .apk.
        String fileName = "ZTOHand" + updateInfo.getVersioncode() + System.currentTimeMillis() + ".apk";
        ApiManager.getInstance().downloadFile(netUrl, fileName, Environment.getExternalStorageDirectory().getPath(),
                new DownloadCallback() {
                    int lastPercent = -2147483647;

                    @Override
                    public void onSuccess(Object exObject) {
                        onDownloaded((File) exObject);
                    }

                    @Override
                    public void onProgress(long total, long current) {
                        // Multiplied as long before the cast, so large byte counts do not
                        // overflow; total 2000 and current 500 give 25.
                        int per = (int) (100 * current / total);
                        // Only a changed whole percent touches the views, so repeated callbacks
                        // within one percent cost no UI work.
                        if (per != lastPercent) {
                            progressBar.setProgress(per);
                            lastPercent = per;
                            progressText.setText("下载进度" + per + "%");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ViewHelper viewHelper = new ViewHelper((Activity) context);
                        viewHelper.showToast("下载失败" + errMsg);
                        VersionDialog.this.dismiss();
                    }

                    public void onDownloaded(File file) {
                        VersionDialog.this.dismiss();
                        ViewHelper viewHelper = new ViewHelper((Activity) context);
                        viewHelper.showToast("下载完成");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // A content URI from FileUriUtil plus the read-grant flag lets the
                        // installer open the file.
                        intent.setDataAndType(FileUriUtil.getUriForFile(context, file), "application/vnd.android.package-archive");
                        // setFlags replaces any earlier flags, so it must come before addFlags or
                        // the read grant would be lost.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps cannot close it; only the download callbacks dismiss it.
        setCancelable(false);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version, null);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View v) {
        progressText = (TextView) v.findViewById(R.id.process_tv);
        // The progress bar id is taken from the com.brivitro.voip R class, not this app's R.
        progressBar = (ProgressBar) v.findViewById(com.brivitro.voip.R.id.progressBar);
    }

    public interface DownloadListener {
        void onCancel();

        void onDownloaded(File savedFile);
    }
}
