package com.brivitro.ztohand.ui.scanner.unrippedsign;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.ui.scanner.unrippedsign.presenter.SignDataHolder;
import com.brivitro.ztohand.ui.scanner.unrippedsign.presenter.SignUploader;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignView;
import com.brivitro.ztohand.ui.widget.LinePathView;
import com.evrovel.zto.sys.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Signs the whole scanned list (SignDataHolder) at once for the receiver (EXTRA_DATA): one
 * signature, uploaded with each bill's sign scan. When all went up, the scan page starts again
 * (event 1105) and this page closes.
 */
public class UnRippedListSignNameActivity extends BaseActivity implements SignView {

    private final List<SignAdapterEntity> entities = new ArrayList<>();
    private String receiver;
    private LinePathView signView;
    private int uploaded;

    @Override
    public int getContentViewId() {
        return R.layout.activity_unripped_sign_name;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.unripped_sign);
        receiver = getIntent().getStringExtra("EXTRA_DATA");
        List<SignAdapterEntity> list = SignDataHolder.signData == null ? null
                : JsonUtil.getGson().fromJson(SignDataHolder.signData, new TypeToken<List<SignAdapterEntity>>() {
                }.getType());
        if (list != null) {
            entities.addAll(list);
        }
        ((TextView) findViewById(R.id.tvSignBill)).setText(getString(R.string.unripped_list_sign_title, entities.size(), receiver == null ? "" : receiver));
        signView = findViewById(R.id.signPath);
        findViewById(R.id.tvSignSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        if (entities.isEmpty()) {
            toast(R.string.scan_hint_toast);
        } else if (!signView.getTouched()) {
            toast(R.string.unripped_sign_name_first);
        } else {
            uploaded = 0;
            for (SignAdapterEntity entity : entities) {
                SignUploader uploader = new SignUploader(this);
                uploader.setSignType(receiver);
                uploader.setEntity(entity);
                uploader.uploadSignImage(findViewById(R.id.llSignContent), entity.getBillcode());
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 204: one bill's sign scan went up.
     */
    @Override
    public void onReceiveEvent(Event event) {
        if (event.getCode() == 204 && ++uploaded == entities.size()) {
            onSaveSuccess();
        }
    }

    @Override
    public void onSaveSuccess() {
        SignDataHolder.signData = null;
        EventBusUtil.sendEvent(new Event<>(1105));
        finish();
    }
}
