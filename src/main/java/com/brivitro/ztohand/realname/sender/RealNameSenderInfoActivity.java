package com.brivitro.ztohand.realname.sender;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.security.inner.enhance.x;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

@NBSInstrumented
public class RealNameSenderInfoActivity extends BaseActivity implements View.OnTouchListener, RealNameSenderView {

    private static final String encodedStrings = "~RVhUUkFfU0hPV19DVVNUT01FUl9ERVRBSUw=~UmVhbE5hbWVTZW5kZXJJbmZvQWN0aXZpdHkjb25DcmVhdGU=~YW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19GSU5FX0xPQ0FUSU9O~cmVhbF9uYW1lX2xpbWl0X2NsaWVudF9zd2l0Y2g=~dHlwZQ==~5Y676K6+572u~5Y+W5raI~5Zyo6K6+572uLeW6lOeUqC3mjozkuK3pgJot5p2D6ZmQ5Lit5byA5ZCv5a6a5L2N5p2D6ZmQ77yM5Lul5q2j5bi45L2/55So6L2v5Lu244CC~5a6e5ZCN5a+E5Lu25Lq65L+h5oGv~5bGF5rCR6Lqr5Lu96K+B~5omr56CB5a6e5ZCN~5p2D6ZmQ55Sz6K+3~5rKh5pyJ5aS05YOP5Zyw5Z2A~56Gu5a6a~6K+35qC45a+54oCc5aS05YOP4oCd5LiO5a+E5Lu25Lq65piv5ZCm5Yy56YWN77yB~6L2v5Lu26ZyA6KaB5a6a5L2N5p2D6ZmQ77yM5ouS57ud5ZCO5peg5rOV5q2j5bi45L2/55So77yM5oKo56Gu5a6aPw==~";
    /**
     * Static, so the callback and bean are shared by every instance of this screen and stay set
     * after an instance is destroyed.
     */
    private static RealNameSenderCallback callback;
    private static RealNameBean realNameBean;
    /**
     * Butter Knife needs these fields to be non-private, and each id must exist in this screen's
     * layout or binding fails.
     */
    @BindView(R.id.LinearLayout_getSenderInfo)
    LinearLayout LinearLayoutGetSenderInfo;
    @BindView(R.id.LinearLayout_makeDocumentPhoto)
    LinearLayout LinearLayoutMakeDocumentPhoto;
    @BindView(R.id.LinearLayout_idNumber)
    LinearLayout LinearLayout_idNumber;
    @BindView(R.id.iv_hand)
    ImageView iv_hand;
    RealNameSenderPresenter presenter;
    public NBSTraceUnit traceUnit;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.edt_idNumber)
    EditText edtIdNumber;
    @BindView(R.id.edt_jijianPhone)
    EditText edtJijianPhone;
    @BindView(R.id.edt_realName)
    EditText edtRealName;
    /**
     * RealNameSenderInfoActivity$8 reads this field directly, so making it private breaks that
     * class.
     */
    @BindView(R.id.edt_sendStreetAddress)
    EditText edtSendStreetAddress;
    @BindView(R.id.iv_Location)
    ImageView ivLocation;
    @BindView(R.id.iv_makeDocumentPhoto)
    ImageView ivMakeDocumentPhoto;
    @BindView(R.id.real_ll)
    LinearLayout realLl;
    /**
     * This id and the next come from com.brivitro.ui.R, and the title from com.brivitro.sso.R, so the layout
     * must include those views from the other modules.
     */
    @BindView(com.brivitro.ui.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.brivitro.ui.R.id.toolbar_right)
    TextView toolbarRight;
    @BindView(com.brivitro.sso.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_documentTpye)
    TextView tvDocumentTpye;
    @BindView(R.id.tv_jijianAddress)
    TextView tvJijianAddress;
    /**
     * Tied to this Activity's window, so it must not be shown once the Activity is finishing or
     * destroyed.
     */
    private ProgressDialog progressDialog;

    public static void start(Activity activity, RealNameBean realNameBean, RealNameSenderCallback callback) {
        x.v(83886596, activity, realNameBean, callback);
    }

    static RealNameSenderCallback access$3400() {
        return (RealNameSenderCallback) x.l(83886597);
    }

    private void initData() {
        x.v(83886598, this);
    }

    @Override
    public String getIdNumber() {
        return (String) x.l(83886599, this);
    }

    @Override
    public String getPhone() {
        return (String) x.l(83886605, this);
    }

    @Override
    public String getRealName() {
        return (String) x.l(83886607, this);
    }

    @Override
    public String getStreetAddress() {
        return (String) x.l(83886609, this);
    }

    @Override
    public int getContentViewId() {
        return x.i(83886617, this);
    }

    public LinearLayout getSenderInfoLayout() {
        return (LinearLayout) x.l(83886615, this);
    }

    @Override
    public void hideLoading() {
        x.v(83886611, this);
    }

    public void initToolbar() {
        x.v(83886618, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        x.v(83886621, this, savedInstanceState);
    }

    /**
     * Raw resource ids; each must name a view in the layout, because Butter Knife treats a missing
     * click target as a binding error.
     */
    @OnClick({2131296270, 2131299867, 2131297853, 2131299921, 2131297808, 2131296544, 2131297841})
    public void onViewClicked(View view) {
        x.v(83886636, this, view);
    }

    /**
     * data can be null when the started screen returns no result, and resultCode is
     * RESULT_CANCELED when the user backs out.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        x.v(83886624, this, requestCode, resultCode, data);
    }

    /**
     * savedInstanceState is null on a fresh start and non-null only when the system recreates the
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        x.v(83886625, this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        x.v(83886626, this);
    }

    /**
     * Returning true consumes the key, so default handling, such as Back finishing the screen,
     * does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return x.z(83886627, this, keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        x.v(83886628, this, savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        x.v(83886629, this);
    }

    /**
     * grantResults matches permissions by index; both can be empty when the request is
     * interrupted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        x.v(83886630, this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        x.v(83886631, this);
    }

    @Override
    protected void onResume() {
        x.v(83886632, this);
    }

    @Override
    protected void onStart() {
        x.v(83886633, this);
    }

    @Override
    protected void onStop() {
        x.v(83886634, this);
    }

    /**
     * Returning true consumes the touch, so the view's own handling of that event is skipped.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return x.z(83886635, this, v, event);
    }

    @Override
    public void setAddressDetail(String addressDetail) {
        x.v(83886603, this, addressDetail);
    }

    @Override
    public void setCity(String city) {
        x.v(83886606, this, city);
    }

    @Override
    public void setDistrict(String district) {
        x.v(83886608, this, district);
    }

    @Override
    public void setDocumentPhoto(Bitmap photoBitmap) {
        x.v(83886602, this, photoBitmap);
    }

    @Override
    public void setDocumentType(String documentType) {
        x.v(83886610, this, documentType);
    }

    @Override
    public void setImageSize(int width, int height) {
        x.v(83886601, this, width, height);
    }

    @Override
    public void setIdNumber(String idNumber) {
        x.v(83886612, this, idNumber);
    }

    @Override
    public void setPhone(String phone) {
        x.v(83886614, this, phone);
    }

    @Override
    public void setProvince(String province) {
        x.v(83886616, this, province);
    }

    @Override
    public void setRealName(String realName) {
        x.v(83886619, this, realName);
    }

    @Override
    public void setSenderName(String senderName) {
        x.v(83886620, this, senderName);
    }

    @Override
    public void setStreetAddress(String streetAddress) {
        x.v(83886622, this, streetAddress);
    }

    @Override
    public void setTip(String tip) {
        x.v(83886623, this, tip);
    }

    @Override
    public void showLoading() {
        x.v(83886613, this);
    }

    @Override
    public void showMessage(int messageId) {
        x.v(83886600, this, messageId);
    }

    @Override
    public void showResult(boolean result, String url) {
        x.v(83886604, this, result, url);
    }
}
