/*
 * Shows a non-cancelable progress dialog while an update APK downloads, then hands the file to the
 * system installer. showUpdate stores the callback and UpdateEntity and starts the download at
 * once. The download callback writes the percentage into the progress bar and text that onCreate
 * binds from the inflated layout. On success the dialog closes and an ACTION_VIEW intent opens the
 * APK; on failure the message is toasted and the dialog closes. The context given to a constructor
 * must be an Activity, since both outcomes cast it.
 */
package com.brivitro.ztohand.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrovel.zto.sys.R;
import com.brivitro.base.net.callback.NetDownloadCallback;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.ztohand.api.entity.other.UpdateEntity;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.utils.FileUriUtil;

import java.io.File;

public class UpdateDialog extends AlertDialog{
    private TextView processText;
    private ProgressBar progressBar;

    private UpdateCallback listener;

    public UpdateCallback getListener() {
        return listener;
    }

    /**
     * updateEntity must be set before download() reads its URL and version code, so both
     * assignments come first.
     */
    public void showUpdate(UpdateCallback listener, UpdateEntity updateEntity) {
        this.listener = listener;
        this.updateEntity = updateEntity;

        download();
    }

    private UpdateEntity updateEntity;
    private Context context;

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected UpdateDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    void download() {

        // The file name joins the version code and the current time in milliseconds, e.g. version
        // 12 at time 987654 gives 12987654.apk, so repeated downloads get different names in the
        // external storage root.
        HandApiClient.getInstance().downloadFile(updateEntity.getDownloadurl(), ""+updateEntity.getVersioncode()+System.currentTimeMillis()+".apk", Environment.getExternalStorageDirectory().getPath(), new NetDownloadCallback() {

            // Starting far below any percentage makes the first progress report always update the
            // views.
            int last = -Integer.MAX_VALUE;

            @Override
            public void onProgress(long max, long progress) {
                // The product is computed in long arithmetic before the cast, e.g. 512 of 2048
                // bytes gives 25; the views change only when the whole percentage changes.
                int i = (int)(100*progress/max);
                if(i!= last){
                    progressBar.setProgress(i);
                    last = i;
                    processText.setText(i + "%");
                }

            }

            @Override
            public void onSuccess(Object obj) {
                File file = (File) obj;
                installApk(file);
            }

            @Override
            public void onFail(int code, String message) {
                new ViewHelper(((Activity)context)).showToast(message+"");
                dismiss();
            }

            public void installApk(File apkFile) {
                dismiss();
                new ViewHelper(((Activity)context)).showToast("");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileUriUtil.getUriForFile(context, apkFile), "application/vnd.android.package-archive");
                // NEW_TASK allows starting from this context, and the read grant lets the
                // installer open the file URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog while the download runs.
        this.setCancelable(false);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version, null);
        setContentView(view);

        bindViews(view);
    }

    private void bindViews(View view) {

        processText = ((TextView) view.findViewById(R.id.process_tv));
       progressBar = ((ProgressBar)view.findViewById(R.id.progressBar));
    }

    public interface UpdateCallback{
        void onCancel();

        void onDownloaded(File file);
    }


}
