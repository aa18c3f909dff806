/*
 * Screen where a sender's real-name details are entered, checked and submitted. A caller opens it
 * through a static start method, which stores the initial RealNameBean and a
 * RealNameSenderCallback in static fields before launching. initView builds the toolbar, locks the
 * name and ID fields when a config switch says so, and creates a RealNameSenderPresenter. From
 * then on, clicks, activity results and permission answers are forwarded to that presenter. The
 * presenter reads the form through this class's getters and pushes results back through its
 * setters and dialogs. Leaving by the back key or the toolbar tells the callback that the sender
 * was cleared.
 */
package com.brivitro.ztohand.realname.sender;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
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
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.brivitro.toolbox.core.callback.AuthResultCallback;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.utils.DocumentSelector;

@NBSInstrumented
public class RealNameSenderInfoActivity extends BaseActivity implements View.OnTouchListener, RealNameSenderView {

    private static final String encodedStrings = "~RVhUUkFfU0hPV19DVVNUT01FUl9ERVRBSUw=~UmVhbE5hbWVTZW5kZXJJbmZvQWN0aXZpdHkjb25DcmVhdGU=~YW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19GSU5FX0xPQ0FUSU9O~cmVhbF9uYW1lX2xpbWl0X2NsaWVudF9zd2l0Y2g=~dHlwZQ==~5Y676K6+572u~5Y+W5raI~5Zyo6K6+572uLeW6lOeUqC3mjozkuK3pgJot5p2D6ZmQ5Lit5byA5ZCv5a6a5L2N5p2D6ZmQ77yM5Lul5q2j5bi45L2/55So6L2v5Lu244CC~5a6e5ZCN5a+E5Lu25Lq65L+h5oGv~5bGF5rCR6Lqr5Lu96K+B~5omr56CB5a6e5ZCN~5p2D6ZmQ55Sz6K+3~5rKh5pyJ5aS05YOP5Zyw5Z2A~56Gu5a6a~6K+35qC45a+54oCc5aS05YOP4oCd5LiO5a+E5Lu25Lq65piv5ZCm5Yy56YWN77yB~6L2v5Lu26ZyA6KaB5a6a5L2N5p2D6ZmQ77yM5ouS57ud5ZCO5peg5rOV5q2j5bi45L2/55So77yM5oKo56Gu5a6aPw==~";
    /**
     * Static fields are shared by every instance and outlive the activity. A second call to start
     * replaces both values before the earlier screen has read them.
     */
    private static RealNameSenderCallback callback;
    private static RealNameBean realNameBean;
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
    private ProgressDialog progressDialog;

    /**
     * Both statics must be set before startActivity, because initData reads them when the new
     * activity initializes.
     */
    public static void start(Activity activity, RealNameBean realNameBean, RealNameSenderCallback callback) {
        RealNameSenderInfoActivity.realNameBean = realNameBean;
        RealNameSenderInfoActivity.callback = callback;
        activity.startActivity(new Intent(activity, RealNameSenderInfoActivity.class));
    }

    /**
     * For a caller told of a renewed sender only; isUpload is true when the sender was uploaded.
     */
    public abstract static class Callback implements RealNameSenderCallback {
        public abstract void onRenewed(RealNameBean renewedBean, boolean isUpload);

        @Override
        public void onRealNameLoaded(RealNameBean bean) {
            onRenewed(bean, true);
        }

        @Override
        public void onSenderInfoCleared() {
            // The caller keeps the sender it had.
        }
    }

    /**
     * For a caller that only goes on once the sender is registered.
     */
    public abstract static class StartListener implements RealNameSenderCallback {
        public abstract void onSuccess(RealNameBean realNameBean);

        @Override
        public void onRealNameLoaded(RealNameBean bean) {
            onSuccess(bean);
        }

        @Override
        public void onSenderInfoCleared() {
            // Nothing goes on without a registered sender.
        }
    }

    /**
     * Adapts an AuthResultCallback. A loaded sender triggers onSuccess(0, bean) and then
     * onComplete(0); a cleared sender triggers only onComplete(0). Either way onComplete runs once
     * per notification.
     */
    public static void start(Activity activity, RealNameBean realNameBean, final AuthResultCallback<RealNameBean> callback) {
        start(activity, realNameBean, new RealNameSenderCallback() {
            @Override
            public void onRealNameLoaded(RealNameBean bean) {
                callback.onSuccess(0, bean);
                callback.onComplete(0);
            }

            @Override
            public void onSenderInfoCleared() {
                callback.onComplete(0);
            }
        });
    }

    @Override
    public String getDocumentType() {
        // Returns the text currently displayed. setDocumentType replaces null or empty input with
        // the default resident ID card label, so this returns that label rather than "".
        return tvDocumentTpye.getText().toString();
    }

    @Override
    public String getSenderName() {
        // Reads the same field as getRealName. setSenderName and setRealName also write the same
        // EditText.
        return getRealName();
    }

    /**
     * Static accessor for the callback, used by the toolbar navigation listener.
     */
    static RealNameSenderCallback access$3400() {
        return callback;
    }

    /**
     * The presenter gets the static callback at construction. The initial bean is shown before
     * start() runs, so whatever start() does sees the form already filled.
     */
    private void initData() {
        presenter = new RealNameSenderPresenter(this, callback);
        presenter.attachActivity(this);
        presenter.showRealNameBean(realNameBean);
        presenter.start();
    }

    @Override
    public String getIdNumber() {
        // Text getters trim, so a field holding only spaces reads as "".
        return edtIdNumber.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return edtJijianPhone.getText().toString().trim();
    }

    @Override
    public String getRealName() {
        return edtRealName.getText().toString().trim();
    }

    @Override
    public String getStreetAddress() {
        return edtSendStreetAddress.getText().toString().trim();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_realname_sender_info;
    }

    public LinearLayout getSenderInfoLayout() {
        return LinearLayoutGetSenderInfo;
    }

    @Override
    public void hideLoading() {
        // Can be called before showLoading ever ran or after the dialog was dismissed; both cases
        // are no-ops.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void initToolbar() {
        // The title reads "real-name sender info" and the right-hand action reads "scan to
        // verify". That action is made visible here because the shared toolbar may hide it.
        toolbarTitle.setText("实名寄件人信息");
        toolbar.setNavigationOnClickListener(new RealNameSenderInfoActivity$1(this));
        toolbarRight.setText("扫码实名");
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setOnClickListener(new RealNameSenderInfoActivity$2(this));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // With the switch on, name and ID number come only from the ID card (OCR or NFC), not by hand.
        boolean limited = SwitchConfig.getInstance().getSwitch("real_name_limit_client_switch");
        edtRealName.setEnabled(!limited);
        edtIdNumber.setEnabled(!limited);
        // initData runs after the fields are enabled or locked, so presenter.start() sees the
        // final editable state.
        initData();
    }

    /**
     * Each id must name a view in the layout, because Butter Knife treats a missing click target as
     * a binding error.
     */
    @OnClick({R.id.LinearLayout_getSenderInfo, R.id.tv_documentTpye, R.id.iv_makeDocumentPhoto, R.id.tv_jijianAddress, R.id.iv_Location, R.id.btn_complete, R.id.iv_hand})
    public void onViewClicked(View view) {
        // Each bound id maps to one presenter handler, and the activity is passed as context. The
        // default branch is reached only by ids that are not in the @OnClick list.
        switch (view.getId()) {
            case R.id.LinearLayout_getSenderInfo:
                presenter.onGetSenderInfoClick(this);
                break;
            case R.id.tv_documentTpye:
                presenter.onDocumentTypeClick(this);
                break;
            case R.id.iv_makeDocumentPhoto:
                presenter.onMakePhotoClick(this);
                break;
            case R.id.iv_hand:
                presenter.onHandPhotoClick(this);
                break;
            case R.id.tv_jijianAddress:
                presenter.onAddressClick(this);
                break;
            case R.id.iv_Location:
                presenter.onLocationClick(this);
                break;
            case R.id.btn_complete:
                presenter.onCompleteClick(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first; the presenter then gets every result, including the one forwarded from
        // a granted location permission.
        presenter.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        NBSTraceEngine.enterMethod(traceUnit, "RealNameSenderInfoActivity#onCreate");
        super.onCreate(savedInstanceState);
        NBSTraceEngine.exitMethod();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog before the window is destroyed, then releases the
        // DocumentSelector singleton so it does not hold on to this screen.
        hideLoading();
        DocumentSelector.getInstance().release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same effect as the toolbar navigation button: notify the callback of a clear, finish,
        // and return true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (callback != null) {
                callback.onSenderInfoCleared();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted; nothing is forwarded.
        if (grantResults.length == 0) {
            return;
        }
        // Only the first result is checked, since each request here asks for a single permission.
        // A grant is passed to the presenter as a RESULT_OK activity result with a null Intent
        // under the same request code, so the presenter's handler for that code must accept null
        // data.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.onActivityResult(this, requestCode, RESULT_OK, null);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
            new AlertDialog.Builder(this).setTitle("权限申请").setMessage("软件需要定位权限，拒绝后无法正常使用，您确定?")
                    .setPositiveButton("确定", new RealNameSenderInfoActivity$5(this))
                    .setNegativeButton("取消", new RealNameSenderInfoActivity$6(this)).show();
        } else {
            // Reached when the system will not show a rationale, typically after "don't ask
            // again"; the only way forward is the app settings page opened by the positive button.
            new AlertDialog.Builder(this).setTitle("权限申请").setMessage("在设置-应用-掌中通-权限中开启定位权限，以正常使用软件。")
                    .setPositiveButton("去设置", new RealNameSenderInfoActivity$7(this))
                    .setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the soft keyboard when a touch starts while any view has focus. Returning false
        // lets the touched view still handle the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public void setAddressDetail(String addressDetail) {
        edtSendStreetAddress.setText(addressDetail);
    }

    @Override
    public void setCity(String city) {
        // setCity and setDistrict append to the label that setProvince replaces, so the order
        // matters. Province "Zhejiang", then city "Hangzhou", then district "Xihu" gives
        // "Zhejiang-Hangzhou-Xihu". Calling setCity again without setProvince repeats the city.
        tvJijianAddress.append("-" + city);
    }

    @Override
    public void setDistrict(String district) {
        tvJijianAddress.append("-" + district);
    }

    @Override
    public void setDocumentPhoto(Bitmap photoBitmap) {
        ivMakeDocumentPhoto.setImageBitmap(photoBitmap);
        LinearLayoutMakeDocumentPhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDocumentType(String documentType) {
        // Null or empty input shows the resident ID card label, so the field is never blank.
        tvDocumentTpye.setText(documentType == null || documentType.isEmpty() ? "居民身份证" : documentType);
    }

    @Override
    public void setImageSize(int width, int height) {
        // Changes the existing layout params in place and sets them back so the new size is
        // applied.
        ViewGroup.LayoutParams params = ivMakeDocumentPhoto.getLayoutParams();
        params.width = width;
        params.height = height;
        ivMakeDocumentPhoto.setLayoutParams(params);
    }

    @Override
    public void setIdNumber(String idNumber) {
        edtIdNumber.setText(idNumber);
    }

    @Override
    public void setPhone(String phone) {
        edtJijianPhone.setText(phone);
    }

    @Override
    public void setProvince(String province) {
        tvJijianAddress.setText(province);
    }

    @Override
    public void setRealName(String realName) {
        edtRealName.setText(realName);
    }

    @Override
    public void setSenderName(String senderName) {
        edtRealName.setText(senderName);
    }

    @Override
    public void setStreetAddress(String streetAddress) {
        edtSendStreetAddress.setText(streetAddress);
    }

    @Override
    public void setTip(String tip) {
        // Null or empty tips are dropped, so the presenter can pass whatever it got without
        // checking.
        if (tip != null && !tip.isEmpty()) {
            toast(tip);
        }
    }

    @Override
    public void showLoading() {
        // One non-cancellable dialog is created lazily and reused. The upload message is set on
        // every call, so it stays the same however often this runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage("正在上传用户信息...");
        progressDialog.show();
    }

    @Override
    public void showMessage(int messageId) {
        toast(messageId);
    }

    @Override
    public void showResult(boolean result, String url) {
        // A failed result or an empty URL shows a "no avatar address" toast and leaves iv_hand as
        // it was.
        if (!result || url == null || url.isEmpty()) {
            toast("没有头像地址");
            return;
        }
        iv_hand.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into(iv_hand);
        // After the avatar loads into iv_hand, the user is asked to check that the avatar matches
        // the sender. The confirm button only closes the dialog.
        showAlertDialog(true, null, "请核对“头像”与寄件人是否匹配！", null, null, "确定", new RealNameSenderInfoActivity$4(this));
    }
}
