package com.brivitro.ztohand.debug.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrovel.zto.sys.R;

/**
 * ButterKnife's binding of DebugActivity (its nine @BindView fields, @OnClick onViewClicked on 26
 * views), as its annotation processor writes it (kept in the sources: no processor runs).
 */
public class DebugActivity_ViewBinding implements Unbinder {
    private DebugActivity target;
    private final int[] clickIds = {
            R.id.button_happen_log, R.id.tvMustUpgrade, R.id.btnHotfix,
            R.id.tvCountDownMustUpgrade, R.id.tvUpgrade, R.id.tvSelfDeliveryTimePopTime,
            R.id.tvSelectDay, R.id.btnClearMissedTag, R.id.btn_rn,
            R.id.btn_jump, R.id.btn_sso_jump, R.id.do_weixin_auth,
            R.id.go_detail_id, R.id.myRank_id, R.id.start_record_id,
            R.id.open_camera_id, R.id.stop_record_id, R.id.open_toast_webloadingtime,
            R.id.switch_on, R.id.switch_off, R.id.btnClearScanFormCount,
            R.id.button_clear_scan_guide_cache, R.id.button_file_sys_id, R.id.button_print,
            R.id.button_printTemplateTab, R.id.button_upload_file,
    };
    private final View[] clickViews = new View[clickIds.length];

    @UiThread
    public DebugActivity_ViewBinding(DebugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DebugActivity_ViewBinding(final DebugActivity target, View source) {
        this.target = target;
        target.switchEditName = Utils.findRequiredViewAsType(source, R.id.switch_name_id, "field 'switchEditName'", EditText.class);
        target.etHotfixZipName = Utils.findRequiredViewAsType(source, R.id.etHotfixZipName, "field 'etHotfixZipName'", EditText.class);
        target.etDay = Utils.findRequiredViewAsType(source, R.id.etDay, "field 'etDay'", EditText.class);
        target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
        target.btn_rn = Utils.findRequiredViewAsType(source, R.id.btn_rn, "field 'btn_rn'", Button.class);
        target.etRn = Utils.findRequiredViewAsType(source, R.id.et_rn, "field 'etRn'", EditText.class);
        target.buttonFileSystem = Utils.findRequiredViewAsType(source, R.id.button_file_sys_id, "field 'buttonFileSystem'", Button.class);
        target.llDebugRoot = Utils.findRequiredView(source, R.id.llDebugRoot, "field 'llDebugRoot'");
        target.tvClearMissedTag = Utils.findRequiredViewAsType(source, R.id.tvClearMissedTag, "field 'tvClearMissedTag'", TextView.class);
        for (int i = 0; i < clickIds.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.switchEditName = null;
        target.etHotfixZipName = null;
        target.etDay = null;
        target.etUrl = null;
        target.btn_rn = null;
        target.etRn = null;
        target.buttonFileSystem = null;
        target.llDebugRoot = null;
        target.tvClearMissedTag = null;
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
