package com.brivitro.ztohand.realname.local.zhejiang;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.security.inner.enhance.x;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.realname.model.data.RealNameBCDataBean;
import com.brivitro.ztohand.ui.ZZTActivity;

/**
 * Every body below hands its receiver and arguments to x with a fixed numeric id, and that id is
 * the only thing telling one method's call apart from another's. Ids must stay paired with their
 * methods.
 */
@NBSInstrumented
public class ZhejiangActivity extends ZZTActivity implements View.OnTouchListener {
    // Encoded string table read by the protected method bodies
    private static final String STRING_TABLE = "LQ==~WmhlamlhbmdBY3Rpdml0eSNvbkNyZWF0ZQ==~5pS25Lu25Lq655S16K+d5LiN5ZCI5rOV~5rKh5pyJ5Zyw5Z2A5pWw5o2u~6KGl5YWo5L+h5oGv~6K+36L6T5YWl5pS25Lu25Lq655S16K+d~6K+36L6T5YWl5pS25Lu26K+m57uG5Zyw5Z2A~6K+36YCJ5oup5pS25Lu25Lq655yB5biC5Yy6~";
    public NBSTraceUnit _nbs_trace;
    /**
     * Fields are package-visible, not private, because ZhejiangActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.edt_shouPhone)
    EditText edtShouPhone;
    @BindView(R.id.tv_shouPCCAddress)
    TextView tvShouPCCAddress;
    @BindView(R.id.edt_address)
    EditText edtAddress;

    /**
     * Static, so both values outlive any single instance of this screen and are shared by every
     * instance of it.
     */
    private static RealNameBCDataBean bcData;
    private static RealNameBcCallback callback;

    public static void start(BaseActivity ac, RealNameBCDataBean bcBean, RealNameBcCallback bcCallback) {
        x.v(83886320, ac, bcBean, bcCallback);
    }

    /**
     * Static and takes no arguments. The cast throws ClassCastException if x.l yields some other
     * type.
     */
    static RealNameBCDataBean access$3400() {
        return (RealNameBCDataBean) x.l(83886321);
    }

    @Override
    public int getContentViewId() {
        return x.i(83886323, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        x.v(83886324, this, savedInstanceState);
    }

    public void setupViews() {
        x.v(83886322, this);
    }

    /**
     * The complete button and the address field both arrive here, so handling must tell them apart
     * by the view passed in.
     */
    @OnClick({R.id.btn_complete, R.id.tv_shouPCCAddress})
    public void onViewClicked(View view) {
        x.v(83886334, this, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        x.v(83886325, this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        x.v(83886331, this);
    }

    @Override
    protected void onStop() {
        x.v(83886332, this);
    }

    @Override
    protected void onDestroy() {
        x.v(83886326, this);
    }

    @Override
    protected void onRestart() {
        x.v(83886329, this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        x.v(83886327, this, savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        x.v(83886328, this);
    }

    @Override
    protected void onResume() {
        x.v(83886330, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return x.z(83886333, this, v, event);
    }
}
