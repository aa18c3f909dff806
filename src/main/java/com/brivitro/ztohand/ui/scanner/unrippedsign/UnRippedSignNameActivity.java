package com.brivitro.ztohand.ui.scanner.unrippedsign;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.ui.scanner.unrippedsign.presenter.SignUploader;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignView;
import com.brivitro.ztohand.ui.widget.LinePathView;
import com.evrovel.zto.sys.R;

/**
 * Signs one bill of the unripped-sign list: the photo of its waybill (EXTRA_BITMAP, a file path)
 * and the receiver's signature are captured as one image and uploaded with the sign scan of the
 * bill (EXTRA_DATA, the row as JSON) for the receiver (EXTRA_ARGS). RESULT_OK once uploaded.
 */
public class UnRippedSignNameActivity extends BaseActivity implements SignView {

    private SignUploader uploader;
    private SignAdapterEntity entity;
    private LinePathView signView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_unripped_sign_name;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitle(R.string.unripped_sign);
        String receiver = getIntent().getStringExtra("EXTRA_ARGS");
        String data = getIntent().getStringExtra("EXTRA_DATA");
        String photo = getIntent().getStringExtra("EXTRA_BITMAP");
        entity = TextUtils.isEmpty(data) ? null : JsonUtil.fromJson(data, SignAdapterEntity.class);
        uploader = new SignUploader(this);
        uploader.setSignType(receiver);
        uploader.setEntity(entity);
        ((TextView) findViewById(R.id.tvSignBill)).setText((entity == null ? "" : entity.getBillcode()) + "  " + (receiver == null ? "" : receiver));
        if (!TextUtils.isEmpty(photo)) {
            ((ImageView) findViewById(R.id.ivSignPhoto)).setImageBitmap(BitmapFactory.decodeFile(photo));
        }
        signView = findViewById(R.id.signPath);
        findViewById(R.id.tvSignSubmit).setOnClickListener(v -> submit());
    }

    private void submit() {
        if (entity == null) {
            toast(R.string.upload_fail);
        } else if (!signView.getTouched()) {
            toast(R.string.unripped_sign_name_first);
        } else {
            uploader.uploadSignImage(findViewById(R.id.llSignContent), entity.getBillcode());
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * 204: the sign scan went up.
     */
    @Override
    public void onReceiveEvent(Event event) {
        if (event.getCode() == 204) {
            onSaveSuccess();
        }
    }

    @Override
    public void onSaveSuccess() {
        setResult(RESULT_OK);
        finish();
    }
}
