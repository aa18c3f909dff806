/*
 * Edits the photo list for one problem record and returns it to the calling screen. initView reads
 * the bill code, problem code and comma-joined paths from the intent, then splits the paths into
 * photoPaths, which the three-column grid shows along with an add placeholder. Deleting asks for
 * confirmation, adding opens the camera through PhotoPicker, and new photos come in through
 * onActivityResult. OK returns the joined paths and both codes. Back asks for confirmation once
 * anything has changed. The lifecycle overrides wrap their super calls with NBS instrumentation
 * hooks.
 */
package com.brivitro.ztohand.delivery.problemparts.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.adapter.GridRvSpaceItemDecoration;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.toolbox.util.DensityUtils;
import com.brivitro.ztohand.utils.PhotoPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class ProblemPhotoListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    // Placeholder entry that shows the add button in the photo grid
    public static final String PHOTO_ADD_FLAG = "AAD_PHOTO_FLAG";

    /**
     * The resultCode argument becomes the request code for startActivityForResult. The bundle must
     * carry the KEY_ extras that initView reads.
     */
    public static void start(Activity context, Bundle bundle, int resultCode) {
        Intent intent = new Intent(context, ProblemPhotoListActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, resultCode);
    }

    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;

    /**
     * Each change here is followed by refreshPhotoList, which calls notifyDataSetChanged on
     * photoAdapter.
     */
    List<String> photoPaths = new ArrayList<>();
    private ProblemPhotoAdapter photoAdapter;
    private PhotoPicker photoPicker;
    private String problemCode;
    private String billCode;
    private String photoPath;
    /**
     * Set by a delete, by a result with code 1001 or 1002, or at start by KEY_FIRSTS_FLAG together
     * with a non-empty path. It decides whether leaving asks for confirmation.
     */
    boolean photoChanged;

    @Override
    public int getContentViewId() {
        return R.layout.activity_problem_photo_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setLightTintBar();
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhoto.addItemDecoration(new GridRvSpaceItemDecoration(3, DensityUtils.dp2px(obtainActivity(), 6.0F)));
        // The adapter must exist before loadPhotos, because refreshPhotoList calls
        // notifyDataSetChanged on it.
        photoAdapter = new ProblemPhotoAdapter(photoPaths);
        photoAdapter.setOnItemChildClickListener(this);
        rvPhoto.setAdapter(photoAdapter);
        if (getIntent() != null) {
            billCode = getIntent().getStringExtra("KEY_BILLCODE");
            problemCode = getIntent().getStringExtra("KEY_PHOTO_PROBLEM_CODE");
            photoPath = getIntent().getStringExtra("KEY_PHOTO_PATH");
            // Starts true only when the flag is set and paths were passed in. Otherwise it stays
            // false until the user changes something.
            photoChanged = getIntent().getBooleanExtra("KEY_FIRSTS_FLAG", false) && !TextUtils.isEmpty(photoPath);
        }
        loadPhotos(photoPath);
        initPhotoPicker();
    }

    private void initPhotoPicker() {
        photoPicker = new PhotoPicker(this);
        photoPicker.setCacheDir(getExternalCacheDir() + File.separator + "problem_pic");
        // (mended) photos taken or picked come back through onActivityResult (loadPhotos)
    }

    /**
     * Removing the placeholder first keeps new paths ahead of it, and refreshPhotoList puts it
     * back at the end. For example, ["a", flag] plus "b,c" becomes ["a","b","c",flag]. A null or
     * empty string only refreshes the grid.
     */
    private void loadPhotos(String photoPath) {
        if (!TextUtils.isEmpty(photoPath)) {
            photoPaths.remove(PHOTO_ADD_FLAG);
            photoPaths.addAll(Arrays.asList(photoPath.split(",")));
        }
        refreshPhotoList();
    }

    final void refreshPhotoList() {
        // The contains check stops a second placeholder from being added on repeated refreshes.
        if (photoPaths.size() < 9 && !photoPaths.contains(PHOTO_ADD_FLAG)) {
            photoPaths.add(PHOTO_ADD_FLAG);
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ivDelete) {
            showConfirmation("确认删除这张照片吗？", new IResultCallback() {
                @Override
                public void onSuccess(int taskId, PhotoBean bean) {
                    // The int argument removes by index, namely the tapped adapter position.
                    // Dropping below 9 entries lets refreshPhotoList add the placeholder again.
                    photoPaths.remove(position);
                    photoChanged = true;
                    refreshPhotoList();
                }

                @Override
                public void onFailed(String message) {
                }
            });
        } else if (view.getId() == R.id.ivAdd) {
            UMLogEvent.onEvent("problem_photo_edit_add");
            photoPicker.openCamera();
        }
    }

    /**
     * (mended) a confirm dialog whose OK reaches callback.onSuccess
     */
    private void showConfirmation(String message, IResultCallback callback) {
        // The cast routes the call to the overload that takes a DialogUtil.OnConfirmListener.
        // Confirming calls onSuccess with 0 and null, and this path never calls onFailed.
        showConfirmation(message, (com.brivitro.base.utils.DialogUtil.OnConfirmListener) () -> callback.onSuccess(0, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 is resolved with a null Uri, while 1002 needs a returned data Uri. In both
        // cases photoChanged is set before loading, so a 1002 result without a Uri shows a toast
        // but still counts as a change.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            photoChanged = true;
            loadPhotos(photoPicker.resolvePhotos((Uri) null));
        } else if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            photoChanged = true;
            if (data.getData() == null) {
                toast("图片损坏，请重新选择");
            } else {
                loadPhotos(photoPicker.resolvePhotos(data.getData()));
            }
        }
    }

    /**
     * Joins every path except the placeholder with commas, then drops the trailing comma. For
     * example, ["a","b",flag] gives "a,b" and no photos give "". The bill and problem codes go
     * back unchanged.
     */
    private void submitResult() {
        StringBuilder photoPathBuffer = new StringBuilder();
        for (String path : photoPaths) {
            if (!PHOTO_ADD_FLAG.equals(path)) {
                photoPathBuffer.append(path).append(",");
            }
        }
        if (photoPathBuffer.toString().endsWith(",")) {
            photoPathBuffer.deleteCharAt(photoPathBuffer.length() - 1);
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_BILLCODE", billCode);
        intent.putExtra("KEY_PHOTO_PATH", photoPathBuffer.toString());
        intent.putExtra("KEY_PHOTO_PROBLEM_CODE", problemCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.tvOk, R.id.tvBack})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                // A true return means a dialog is showing, and its confirm will call finish.
                if (!confirmBackIfChanged()) {
                    finish();
                }
                break;

            case R.id.tvOk:
                UMLogEvent.onEvent("problem_photo_edit_finish");
                submitResult();
                break;
        }
    }

    /**
     * Logs the cancel event on every call. Returns true only when a confirmation dialog was shown,
     * which tells callers not to leave yet.
     */
    private boolean confirmBackIfChanged() {
        UMLogEvent.onEvent("problem_photo_edit_cancel");
        if (photoChanged) {
            showConfirmation("取消后本次操作不作保留，是否确认取消？", new IResultCallback() {
                @Override
                public void onSuccess(int requestCode, PhotoBean bean) {
                    finish();
                }

                @Override
                public void onFailed(String message) {

                }
            });
            return true;
        }
        return false;
    }
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed while the confirmation dialog is pending. Otherwise the
            // default back handling runs.
            if (confirmBackIfChanged()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit traceUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and each lifecycle override below keeps its super
        // call between the NBS begin and end hooks.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
