package com.brivitro.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivitro.scanner.config.ScanOptions;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 扫码入口：打开扫码页（ScannerActivity），识别结果交给选项里的自定义 Fragment；
 * 没有自定义 Fragment 时交给 scan(...) 的回调，再没有时交给全局回调 setCallback（首页用来打开查件）。
 * 同一时间只有一个扫码页，选项在打开前放在这里，扫码页创建时取走。
 */
public class ScannerHelper {

    /**
     * 全局扫码结果（首页扫一扫）
     */
    public interface Callback {
        void onResult(List codes);
    }

    /**
     * 自定义扫码 Fragment 的结果回调
     */
    public interface OnScanResultListener {
        void onResult(List codes);
    }

    private static volatile ScannerHelper instance;

    private Callback callback;
    private ScanOptions pendingOptions;
    private Consumer<String> pendingConsumer;

    public static ScannerHelper getInstance() {
        if (instance == null) {
            synchronized (ScannerHelper.class) {
                if (instance == null) {
                    instance = new ScannerHelper();
                }
            }
        }
        return instance;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    /**
     * 按选项打开扫码页
     */
    public void startScan(Context context, ScanOptions options) {
        if (context == null) {
            return;
        }
        pendingOptions = options != null ? options : new ScanOptions();
        pendingConsumer = null;
        launch(context);
    }

    /**
     * 按选项打开扫码页，扫码页关闭时的结果（自定义 Fragment 设的）回到 activity 的 onActivityResult
     */
    public void startScanForResult(Activity activity, ScanOptions options, int requestCode) {
        if (activity == null) {
            return;
        }
        pendingOptions = options != null ? options : new ScanOptions();
        pendingConsumer = null;
        activity.startActivityForResult(new Intent(activity, ScannerActivity.class), requestCode);
    }

    /**
     * 打开扫码页（默认选项），结果交给全局回调
     */
    public void startScan(Context context) {
        startScan(context, new ScanOptions());
    }

    /**
     * 扫一个码交给 consumer（H5 的扫码）；hint 为页面给的提示（可为空，作标题）
     */
    public void scan(Activity activity, String hint, Consumer<String> consumer) {
        if (activity == null) {
            return;
        }
        ScanOptions options = new ScanOptions().setSingleScan(true).setCloseOnScan(true);
        if (!TextUtils.isEmpty(hint) && !hint.trim().startsWith("{")) {
            options.setTitle(hint);
        }
        pendingOptions = options;
        pendingConsumer = consumer;
        launch(activity);
    }

    private void launch(Context context) {
        Intent intent = new Intent(context, ScannerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 扫码页取走本次的选项（只取一次）
     */
    ScanOptions takeOptions() {
        ScanOptions options = pendingOptions != null ? pendingOptions : new ScanOptions();
        pendingOptions = null;
        return options;
    }

    Consumer<String> takeConsumer() {
        Consumer<String> consumer = pendingConsumer;
        pendingConsumer = null;
        return consumer;
    }

    /**
     * 没有自定义 Fragment 处理时的结果去向：本次的 consumer（只取第一个码），否则全局回调
     */
    void deliver(List<String> codes, Consumer<String> consumer) {
        if (codes == null || codes.isEmpty()) {
            return;
        }
        if (consumer != null) {
            try {
                consumer.accept(codes.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (callback != null) {
            callback.onResult(codes);
        }
    }
}
