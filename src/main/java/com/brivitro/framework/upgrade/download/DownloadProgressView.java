/*
 * A LinearLayout that inflates the download_progress layout and shows a title, a progress bar, a
 * "current/total" megabyte counter and an optional cancel button, acting as an
 * ApkDownloadListener. Progress and fallback callbacks are posted to a main-looper Handler before
 * they touch any view. Title and cancel visibility are stored in fields and applied in
 * dispatchDraw after invalidate. Progress is shown only while a LoadingDialog is attached through
 * setDialog. Finishing dismisses that dialog, and a fallback shows an error on it.
 */
package com.brivitro.framework.upgrade.download;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitro.framework.tools.DimenUtils;
import com.brivitro.framework.ui.dialog.LoadingDialog;
import com.brivitro.framework.upgrade.R;
import com.brivitro.framework.upgrade.callback.ApkDownloadListener;
import com.brivitro.framework.upgrade.callback.FailureListener;

import java.io.File;
import java.text.DecimalFormat;

/**
 * UpgradeDownloader自带的进度展示控件。
 */

public class DownloadProgressView extends LinearLayout implements ApkDownloadListener {


    /**
     * Static, so every instance shares it; formats megabyte values with two decimals, e.g. 1.5f
     * becomes "1.50".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * 最大进度
     */
    protected static final int MAX_PROGRESS = 100;

    private ProgressBar progressBar;
    private TextView cancelButton;
    private TextView progressText;
    private TextView titleView;
    /**
     * False by default, so the cancel button stays hidden until setCancelVisible(true) is called.
     */
    private boolean showCancel = false;
    private String title;
    Context context;
    /**
     * The dialog hosting this view: null until setDialog, and set back to null by the cancel
     * button. While it is null, updateProgressUi changes nothing.
     */
    LoadingDialog dialog;

    public DownloadProgressView(Context context) {
        super(context);
        init(context);
    }

    public DownloadProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadProgressView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DownloadProgressView(Context context, @Nullable AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 初始化
     *
     * @param context ctx
     */
    private void init(Context context) {
        this.context = context;
        // Inflated with a null parent, so the explicit params below give a fixed 280dp width and a
        // wrapped height, centered inside this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.download_progress, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtils.dp2px(280f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setGravity(Gravity.CENTER);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        addView(view);
        bindViews(view);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 绑定View
     *
     * @param view view
     */
    private void bindViews(View view) {
        progressBar = view.findViewById(R.id.progressbar);
        cancelButton = view.findViewById(R.id.cancel_download);
        progressText=view.findViewById(R.id.tv_progress);
        titleView=view.findViewById(R.id.tv_title);
        // Must run after the findViewById calls, because it dereferences cancelButton.
        bindCancelListener();
    }

    /**
     * Re-applies the title and cancel visibility on every draw pass. An empty or null title leaves
     * the layout's own text unchanged.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (showCancel) {
            cancelButton.setVisibility(VISIBLE);
        } else {
            cancelButton.setVisibility(GONE);
        }
    }

    /**
     * 是否显示取消下载按钮
     *
     * @param visible 是否显示取消下载按钮
     */
    public void setCancelVisible(boolean visible) {
        // Only stored here; invalidate() triggers dispatchDraw, which applies it.
        showCancel = visible;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    /**
     * Must be called before progress arrives, otherwise updateProgressUi drops every update.
     */
    public void setDialog(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int percent, long current, long total) {
        // Skips unknown or zero totals, zero bytes, negative percents and exactly 100. Example:
        // percent 42, current 2097152, total 5242880 posts an update, but percent 100 is dropped
        // and completion is left to onFinished.
        if (total > 0 && current > 0 && percent >= 0 && percent != 100) {

            // Posted to the main looper, so the view updates run on the UI thread whichever thread
            // calls onProgress.
            handler.post(new Runnable() {
                @Override public void run() {
                    if (total > 0 && current > 0 && percent >= 0 && percent != 100) {
                        reportProgress(percent, current, total);
                    }
                }
            });


            Log.d("test", "currentLength " + current + "  total" + total);
        }

    }

    /**
     * Only dismisses the dialog; the downloaded file is not used here.
     */
    @Override
    public void onFinished(File file) {
        dismissDialog(file);
    }

    @Override
    public void onFallback(FailureListener failureListener, String msg) {
        Log.d(DownloadProgressView.class.getSimpleName(), msg);
        // On the main thread, reports failure code 4 with an empty message to the listener, then
        // shows the download error with a retry label on the attached dialog.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (failureListener != null) {
                    failureListener.onFailure(4, "");
                }
                if (dialog != null) {
                    dialog.showError(context.getString(R.string.upgrade_error_exception_download), "重试",
                            new LoadingDialog.OnRetryListener() {
                                @Override
                                public void onRetry() {

                                }
                            });
                }
            }
        });

    }


    /**
     * Dismisses and drops the dialog without stopping the download; later progress is ignored
     * because dialog is then null.
     */
    public void bindCancelListener() {
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }
    /**
     * Bound to the main looper. Shared by onProgress and onFallback to reach the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());



    /**
     * Protected hook between the filtered callback and the UI update, so subclasses can change how
     * progress is reported.
     */
    protected void reportProgress(int percent, long current, long total) {
        Log.d("progressbra--",this.toString()+"<>"+percent);
        updateProgressUi(percent, current, total);

    }

    private void updateProgressUi(int percent, long current, long total) {
        if (dialog != null) {

            progressBar.setProgress(percent);
            // Bytes become megabytes by dividing by 1024*1024: current 3145728 and total 10485760
            // give "3.00M/10.00M".
            String cl=decimalFormat.format(current/(1024*1024f))+"M";
            String total1=decimalFormat.format(total/(1024*1024f))+"M";
            String strProgress=cl+"/"+total1;
            progressText.setText(strProgress);

            progressBar.setProgress(percent);
            if(percent == 100&&dialog!=null){
               dialog.dismiss();
           }
        }
    }

    /**
     * 关闭Dialog
     *
     * @param file 下载完成的文件
     */
    protected void dismissDialog(File file) {
        // Dismisses but keeps the reference, so the cancel button can still dismiss it again.
        if (dialog != null) {
            dialog.dismiss();

        }
    }


}
