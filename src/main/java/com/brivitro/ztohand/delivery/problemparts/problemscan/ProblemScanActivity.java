package com.brivitro.ztohand.delivery.problemparts.problemscan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.scanner.CameraPreview;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.delivery.problemparts.ProblemRegisterActivity;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ProblemTypeAndReasonEntity;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题件扫描：相机单扫或批扫，合规则的新单号（事件 1200）交给问题件登记页，以所选类型与原因登记
 */
public class ProblemScanActivity extends ZZTActivity {

    private static final String EXTRA_BATCH = "EXTRA_BATCH";

    private final List<String> scanned = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private CameraPreview cameraPreview;

    public static void start(Activity activity, ProblemTypeAndReasonEntity entity, boolean isBatch) {
        activity.startActivity(new Intent(activity, ProblemScanActivity.class)
                .putExtra(ProblemRegisterActivity.PROBLEM_TYPE_AND_REASON_KEY, entity)
                .putExtra(EXTRA_BATCH, isBatch));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_problem_scan;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ProblemTypeAndReasonEntity entity = (ProblemTypeAndReasonEntity) getIntent().getSerializableExtra(ProblemRegisterActivity.PROBLEM_TYPE_AND_REASON_KEY);
        initTitleBar(entity == null || entity.getTypeEntity() == null ? getString(R.string.problem_register) : entity.getTypeEntity().getProblemName());
        ListView listView = findViewById(R.id.lvScanned);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        cameraPreview = findViewById(R.id.scanCamera);
        cameraPreview.setMultiScan(getIntent().getBooleanExtra(EXTRA_BATCH, false));
        cameraPreview.setOnScanListener(this::onScanned);
        findViewById(R.id.tvScanDone).setOnClickListener(v -> finish());
    }

    final void onScanned(List<String> codes, Bitmap bitmap) {
        List<String> added = new ArrayList<>();
        boolean wrong = false;
        for (String code : codes) {
            if (!RuleUtil.allBillRule(code)) {
                wrong = true;
            } else if (!scanned.contains(code)) {
                scanned.add(code);
                added.add(code);
                adapter.insert(code, 0);
            }
        }
        SoundUtil.play(wrong ? R.raw.wrong : added.isEmpty() ? R.raw.repeat : R.raw.right);
        if (wrong) {
            toast(R.string.error_waybill_not);
        }
        if (!added.isEmpty()) {
            EventBusUtil.sendEvent(new Event<>(1200, added));
        }
        cameraPreview.resumeScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraPreview.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraPreview.stopCamera();
    }
}
