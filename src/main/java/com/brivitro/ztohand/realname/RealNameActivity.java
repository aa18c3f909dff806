package com.brivitro.ztohand.realname;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.security.inner.enhance.x;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.BaseActivity;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;

/**
 * Screen reached through the router path below. It serves as the RealNameView for
 * RealNamePresenter2.
 */
@NBSInstrumented
@Route(path = "/realname/delivery")
public class RealNameActivity extends BaseActivity implements RealNameView {
    /**
     * Package-private so other classes in this package can use the same request code. Results come
     * back through onActivityResult carrying this value.
     */
    static final int REQUEST_CODE = 1000;

    /**
     * Entries are delimited by '~', with a delimiter at both ends.
     */
    private static final String ENCODED_KEYS = "~LQ==~RVhUUkFfQklMTF9DT0RF~RVhUUkFfR09PRFNfTkFNRQ==~RVhUUkFfUEhPTkU=~UmVhbE5hbWVBY3Rpdml0eSNvbkNyZWF0ZQ==~UmVhbE5hbWVBY3Rpdml0eSNvblJlc3VtZQ==~UmVhbE5hbWVJbnRlbnREYXRh~YW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19GSU5FX0xPQ0FUSU9O~c2VhcmNoU3Ry~5Y2P6K6u5a6i5oi355qE5b+r5Lu277yM5peg6ZyA55So5o6M5Lit6YCa5LiA56Wo56Wo55m76K6w77yM6K+35Yiw5Lit5aSpLeWuouaIt+acjeWKoS3lrqLmiLfnrqHnkIbkuK3nu7TmiqTkuIDmrKHljbPlj6/lrp7lkI3jgII=~5Y676K6+572u~5Y+W5raI~5a6a5L2N5pyN5Yqh5bey6KKr5YWz6Zet77yM6K+35YmN5b6A6K6+572u6aG16Z2i5omT5byA~5a6e5ZCN5a+E6YCS~5a6e5ZCN5a+E6YCS6K+05piO~5a6e5ZCN6K6w5b2V~5bGF5rCR6Lqr5Lu96K+B~56Gu5a6a~6L2v5Lu26ZyA6KaB5a6a5L2N5p2D6ZmQ77yM5ouS57ud5ZCO5peg5rOV5q2j5bi45L2/55So77yM5oKo56Gu5a6aPw==~";

    @BindView(R.id.lv)
    ListView listView;
    @BindView(R.id.edt_billcode)
    EditText billCodeEditText;
    @BindView(R.id.zhejiang_id_number)
    EditText hzIdNumberEditText;
    @BindView(R.id.tv_country_id_number)
    TextView countryIdNumber;
    @BindView(R.id.tv_country_sender_name)
    TextView countrySenderName;
    @BindView(R.id.tv_country_sender_addr)
    TextView countrySenderAddr;
    @BindView(R.id.layout_zhejiang)
    LinearLayout zhejiangLayout;
    @BindView(R.id.layout_country_sender)
    LinearLayout countrySenderInfoLayout;
    @BindView(R.id.layout_country)
    LinearLayout countryLayout;
    @BindView(R.id.tv_country_id_type)
    TextView countryIdType;
    @BindView(R.id.real_ll)
    LinearLayout realLl;
    @BindView(R.id.tv_country_user_info)
    TextView countryUserInfo;
    @BindView(R.id.layout_billcode_list)
    LinearLayout billCodeListLayout;
    @BindView(R.id.layout_input_billcode)
    LinearLayout inputBillCodeLayout;

    private BaseListAdapter<ZheJiangItemBean> zhejiangAdapter;
    private RealNamePresenter2 presenter;

    public NBSTraceUnit traceUnit;

    /**
     * Holds the time of the last click and stays 0 until one is recorded.
     */
    private long lastClickTime = 0L;

    @BindView(R.id.iv_zhejiang_make_doc_photo)
    ImageView zhejiangMakeDocPhotoImageView;
    @BindView(R.id.tv_zhejiang_document_tpye)
    TextView zhejiangDocumentType;
    @BindView(R.id.edt_zhejiang_sender_phone)
    EditText zhejiangSenderPhone;
    @BindView(R.id.edt_country_sender_mobile)
    EditText countrySenderMobile;
    @BindView(R.id.tv_scan_realname)
    TextView tvScanRealname;
    @BindView(R.id.view_clear_sender_phone)
    RelativeLayout relClearSenderPhone;
    @BindView(R.id.tv_about_realname)
    TextView tvAboutRealname;

    /**
     * Static accessor that gives code outside this class the private presenter field.
     */
    static RealNamePresenter2 access$3400(RealNameActivity activity) {
        return (RealNamePresenter2) x.l(83886107, activity);
    }

    /**
     * Static bridge into a private member of this activity, for use by classes outside it.
     */
    static void access$3500(RealNameActivity activity) {
        x.v(83886108, activity);
    }

    private void initPresenter() {
        x.v(83886109, this);
    }

    private void initListeners() {
        x.v(83886110, this);
    }

    @Override
    public void clearInputs() {
        x.v(83886111, this);
    }

    @Override
    public void showTip(int i) {
        x.v(83886112, this, i);
    }

    @Override
    public void showDocumentPhoto(Bitmap bitmap) {
        x.v(83886113, this, bitmap);
    }

    @Override
    public void fillRealNameInfo(RealNameBean realNameBean, boolean isFullName) {
        x.v(83886114, this, realNameBean, isFullName);
    }

    @Override
    public void showError(String s) {
        x.v(83886115, this, s);
    }

    @Override
    public void setCompleteEnabled(boolean b) {
        x.v(83886116, this, b);
    }

    @Override
    public void hideBillCodeList() {
        x.v(83886117, this);
    }

    @Override
    public void setCurrentMode(int i) {
        x.v(83886118, this, i);
    }

    @Override
    public void setIdType(String s) {
        x.v(83886119, this, s);
    }

    @Override
    public String getSenderPhone() {
        return (String) x.l(83886120, this);
    }

    @Override
    public void setSenderPhone(String phone) {
        x.v(83886121, this, phone);
    }

    @Override
    public String getSenderName() {
        return (String) x.l(83886122, this);
    }

    @Override
    public void setSenderName(String senderName) {
        x.v(83886123, this, senderName);
    }

    @Override
    public String getIdNumber() {
        return (String) x.l(83886124, this);
    }

    @Override
    public void setIdNumber(String idNumber) {
        x.v(83886125, this, idNumber);
    }

    @Override
    public void setSenderAddress(String address) {
        x.v(83886126, this, address);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return x.z(83886127, this);
    }

    @Override
    public void dismissDialog() {
        x.v(83886128, this);
    }

    @Override
    public void showToast(String msg) {
        x.v(83886129, this, msg);
    }

    /**
     * One handler is bound to every id listed here. A view whose id is missing from this list gets
     * no click handling from it.
     */
    @OnClick({R.id.btn_query_list, R.id.btn_input_finish, R.id.view_clear_billcode, R.id.iv_left, R.id.btn_back_list,
            R.id.view_clear_sender_phone, R.id.btn_voice_input, R.id.btn_real_back, R.id.btn_complete, R.id.tv_scan_realname})
    public void onViewClicked(View view) {
        x.v(83886145, this, view);
    }

    @Override
    public int getContentViewId() {
        return x.i(83886130, this);
    }

    @Override
    public void showCountryPanel() {
        x.v(83886131, this);
    }

    @Override
    public void showZhejiangPanel() {
        x.v(83886132, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        x.v(83886133, this, savedInstanceState);
    }

    /**
     * Public getter that exposes the Zhejiang panel to code outside the activity.
     */
    public LinearLayout getZhejiangLayout() {
        return (LinearLayout) x.l(83886134, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        x.v(83886135, this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        x.v(83886136, this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        x.v(83886137, this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        x.v(83886138, this, savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        x.v(83886139, this);
    }

    /**
     * The system calls this with the result of a permission request. Entries in permissions and
     * grantResults correspond by index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        x.v(83886140, this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        x.v(83886141, this);
    }

    @Override
    protected void onResume() {
        x.v(83886142, this);
    }

    @Override
    protected void onStart() {
        x.v(83886143, this);
    }

    @Override
    protected void onStop() {
        x.v(83886144, this);
    }
}
