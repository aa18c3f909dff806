/*
 * Real-name shipping screen that collects bill codes and sender identity and hands them to
 * RealNameBindPresenter, which drives the screen back through the RealNameView methods here.
 * initView starts the presenter before wiring listeners and seeding a bill code and phone from the
 * launching intent, and it relies on zhejiangAdapter being set once initPresenter returns.
 * setCurrentMode picks the list adapter for a mode, while showZhejiangPanel and showCountryPanel
 * swap the editable-ID panel and the looked-up sender panel. Scan results, camera photos and
 * permission answers come back through onActivityResult and onRequestPermissionsResult and are
 * forwarded to the presenter.
 */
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
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.scanner.config.ScanEventTracker;
import com.brivitro.ztohand.realname.country.CountryScanFragment;
import com.brivitro.ztohand.realname.input.ZheJiangScanFragment;
import com.brivitro.ztohand.realname.model.BillRepository;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.brivitro.ztohand.ui.BaseActivity;
import com.brivitro.ztohand.ui.adapter.BaseListAdapter;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.util.Base64;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.ui.EditViewHelper;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.ztohand.api.entity.response.OrderDetailBean;
import com.brivitro.ztohand.realname.local.fujian.FuJianItemAdapter;
import com.brivitro.ztohand.realname.sender.RealNameSenderInfoActivity;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * Screen reached through the router path below. It serves as the RealNameView for
 * RealNameBindPresenter.
 */
@NBSInstrumented
@Route(path = "/realname/delivery")
public class RealNameActivity extends BaseActivity implements RealNameView {
    /**
     * Shared request code: used for the location permission request and the QR scan, while the
     * camera photo uses this value plus one so onActivityResult can tell the two results apart.
     */
    static final int REQUEST_CODE = 1000;

    private static final String ENCODED_KEYS = "~LQ==~RVhUUkFfQklMTF9DT0RF~RVhUUkFfR09PRFNfTkFNRQ==~RVhUUkFfUEhPTkU=~UmVhbE5hbWVBY3Rpdml0eSNvbkNyZWF0ZQ==~UmVhbE5hbWVBY3Rpdml0eSNvblJlc3VtZQ==~UmVhbE5hbWVJbnRlbnREYXRh~YW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19GSU5FX0xPQ0FUSU9O~c2VhcmNoU3Ry~5Y2P6K6u5a6i5oi355qE5b+r5Lu277yM5peg6ZyA55So5o6M5Lit6YCa5LiA56Wo56Wo55m76K6w77yM6K+35Yiw5Lit5aSpLeWuouaIt+acjeWKoS3lrqLmiLfnrqHnkIbkuK3nu7TmiqTkuIDmrKHljbPlj6/lrp7lkI3jgII=~5Y676K6+572u~5Y+W5raI~5a6a5L2N5pyN5Yqh5bey6KKr5YWz6Zet77yM6K+35YmN5b6A6K6+572u6aG16Z2i5omT5byA~5a6e5ZCN5a+E6YCS~5a6e5ZCN5a+E6YCS6K+05piO~5a6e5ZCN6K6w5b2V~5bGF5rCR6Lqr5Lu96K+B~56Gu5a6a~6L2v5Lu26ZyA6KaB5a6a5L2N5p2D6ZmQ77yM5ouS57ud5ZCO5peg5rOV5q2j5bi45L2/55So77yM5oKo56Gu5a6aPw==~";

    /**
     * Hosts the bill items; its adapter is replaced in setCurrentMode, and RealNameActivity$9
     * redraws it with invalidateViews after a typed bill is accepted.
     */
    @BindView(R.id.lv)
    ListView listView;
    @BindView(R.id.edt_billcode)
    EditText billCodeEditText;
    /**
     * Zhejiang-mode ID number entry; getIdNumber reads it only in that mode, while setIdNumber
     * writes it together with countryIdNumber.
     */
    @BindView(R.id.zhejiang_id_number)
    EditText hzIdNumberEditText;
    @BindView(R.id.tv_country_id_number)
    TextView countryIdNumber;
    @BindView(R.id.tv_country_sender_name)
    TextView countrySenderName;
    @BindView(R.id.tv_country_sender_addr)
    TextView countrySenderAddr;
    /**
     * zhejiangLayout and countryLayout are the two mode panels; showZhejiangPanel and
     * showCountryPanel each make one visible and hide the other.
     */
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
    /**
     * The bill list and the bill input layout are shown one at a time: btn_query_list switches to
     * the list and hideBillCodeList switches back.
     */
    @BindView(R.id.layout_billcode_list)
    LinearLayout billCodeListLayout;
    @BindView(R.id.layout_input_billcode)
    LinearLayout inputBillCodeLayout;

    /**
     * List adapter for the current mode, either RealNameActivity$4 or FuJianItemAdapter. Many
     * methods call notifyDataSetChanged on it, so it must be set before any input arrives.
     */
    private BaseListAdapter<ZheJiangItemBean> zhejiangAdapter;
    private RealNameBindPresenter presenter;

    /**
     * Trace unit handed to NBSTraceEngine.enterMethod in onCreate and onResume.
     */
    public NBSTraceUnit traceUnit;

    /**
     * Time in milliseconds of the last accepted complete tap. Starting at 0 lets the first tap
     * through, since the current time minus 0 is far above 1000.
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
    /**
     * Clear button for the country sender mobile field, kept visible by RealNameActivity$10 only
     * while that field has text.
     */
    @BindView(R.id.view_clear_sender_phone)
    RelativeLayout relClearSenderPhone;
    @BindView(R.id.tv_about_realname)
    TextView tvAboutRealname;

    /**
     * Lets the listener classes in this package reach the private presenter.
     */
    static RealNameBindPresenter access$3400(RealNameActivity activity) {
        return activity.presenter;
    }

    /**
     * Stamps the current time as the last accepted complete tap; btn_complete calls this before
     * submit, so the 1000 ms window starts before submission work runs.
     */
    static void access$3500(RealNameActivity activity) {
        activity.lastClickTime = System.currentTimeMillis();
    }

    private void initPresenter() {
        // The presenter is built with this activity as its view and started at once; initView
        // calls this before initListeners and before touching zhejiangAdapter.
        presenter = new RealNameBindPresenter(this);
        presenter.start();
    }

    /**
     * Attaches editor, text and icon listeners to the bill and sender-mobile fields. It then
     * routes the listed button ids through one shared RealNameActivity$1.
     */
    private void initListeners() {
        billCodeEditText.setOnEditorActionListener(new RealNameActivity$9(this));
        countrySenderMobile.setOnEditorActionListener(new RealNameActivity$12(this));
        countrySenderMobile.addTextChangedListener(new RealNameActivity$10(this));
        EditViewHelper.rightIconListener(billCodeEditText, new RealNameActivity$11(this));
        RealNameActivity$1 clickListener = new RealNameActivity$1(this);
        int[] ids = {R.id.btn_query_list, R.id.btn_input_finish, R.id.view_clear_billcode, R.id.iv_left, R.id.btn_back_list,
                R.id.btn_voice_input, R.id.btn_real_back};
        for (int id : ids) {
            View view = findViewById(id);
            // findViewById returns null for ids the inflated layout lacks, so those ids are
            // skipped instead of failing.
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Empties the bill, phone and ID inputs on both panels, hides the country sender details and
     * removes the document photo. The list is then refreshed so it shows whatever items the
     * presenter still holds.
     */
    @Override
    public void clearInputs() {
        billCodeEditText.setText("");
        countrySenderMobile.setText("");
        countrySenderName.setText("");
        countryIdType.setText("");
        countryIdNumber.setText("");
        countrySenderAddr.setText("");
        countrySenderInfoLayout.setVisibility(View.GONE);
        zhejiangSenderPhone.setText("");
        hzIdNumberEditText.setText("");
        zhejiangMakeDocPhotoImageView.setImageBitmap(null);
        zhejiangAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTip(int i) {
        toast(i);
    }

    @Override
    public void showDocumentPhoto(Bitmap bitmap) {
        zhejiangMakeDocPhotoImageView.setImageBitmap(bitmap);
    }

    /**
     * Shows the country sender details from a lookup result. When isFullName is false, the name
     * and ID number pass through RealNameBean's secure helpers before display.
     */
    @Override
    public void fillRealNameInfo(RealNameBean realNameBean, boolean isFullName) {
        countrySenderInfoLayout.setVisibility(View.VISIBLE);
        // The mobile is written only when it is non-null and differs from getSenderPhone(), so a
        // number the user already typed is left untouched.
        if (realNameBean.getSenderMobile() != null && !realNameBean.getSenderMobile().equals(getSenderPhone())) {
            countrySenderMobile.setText(realNameBean.getSenderMobile());
        }
        setSenderName(isFullName ? realNameBean.getSenderName() : RealNameBean.getSecureName(realNameBean.getSenderName()));
        setIdType(realNameBean.getTypeOfIdName());
        setIdNumber(isFullName ? realNameBean.getNumberOfId() : RealNameBean.getSecureIdentityCard(realNameBean.getNumberOfId()));
        setSenderAddress(realNameBean.getAddress());
    }

    @Override
    public void showError(String s) {
        showMessageDialog(s, true);
    }

    @Override
    public void setCompleteEnabled(boolean b) {
        // btn_complete is looked up on each call because it is not among the bound fields.
        findViewById(R.id.btn_complete).setEnabled(b);
    }

    @Override
    public void hideBillCodeList() {
        billCodeListLayout.setVisibility(View.GONE);
        inputBillCodeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Bills scanned into the list on the scan page of the mode: the country page takes its codes as a batch.
     */
    void openBillScanner() {
        // The tracker opens the scan page for the chosen fragment. Each fragment receives a
        // callback that refreshes the list after scanned codes reach the model.
        ScanEventTracker tracker = new ScanEventTracker();
        if (presenter.getMode() == RealNamePresenter.TYPE_ZHEJIANG) {
            ZheJiangScanFragment fragment = new ZheJiangScanFragment();
            fragment.bindModel(presenter.getModel(), () -> zhejiangAdapter.notifyDataSetChanged());
            tracker.setFragment(fragment);
        } else {
            CountryScanFragment fragment = new CountryScanFragment();
            // Non-Zhejiang scans go through a BillRepository wrapped around the same model. Unlike
            // RealNameActivity$4, whose notifyDataSetChanged already re-checks the complete
            // button, this path recomputes the button explicitly after refreshing.
            fragment.bindManager(new BillRepository(presenter.getModel()), () -> {
                zhejiangAdapter.notifyDataSetChanged();
                setCompleteEnabled(!presenter.getItems().isEmpty());
            });
            tracker.setFragment(fragment).setMultiScan(true);
        }
        tracker.start(this);
    }

    @Override
    public void setCurrentMode(int i) {
        // Zhejiang mode gets the adapter that toggles the complete button on change. Any other
        // mode gets FuJianItemAdapter, whose item click returns that bill as the activity result.
        // Both are built over the presenter's item list.
        if (i == RealNamePresenter.TYPE_ZHEJIANG) {
            zhejiangAdapter = new RealNameActivity$4(this, this, presenter.getItems(), true, presenter);
        } else {
            zhejiangAdapter = new FuJianItemAdapter(this, presenter.getItems(), new RealNameActivity$13(this));
        }
        listView.setAdapter(zhejiangAdapter);
    }

    @Override
    public void setIdType(String s) {
        // A null or empty type falls back to the resident ID card label; for example,
        // setIdType("") shows that label.
        countryIdType.setText(s == null || s.isEmpty() ? "居民身份证" : s);
    }

    @Override
    public String getSenderPhone() {
        // Only the active panel's phone field is read, so in Zhejiang mode a number left in the
        // country field is ignored.
        EditText phone = presenter.getMode() == RealNamePresenter.TYPE_ZHEJIANG ? zhejiangSenderPhone : countrySenderMobile;
        return phone.getText().toString().trim();
    }

    @Override
    public void setSenderPhone(String phone) {
        // Both panels' phone fields are written so getSenderPhone returns this value whichever
        // mode is active.
        countrySenderMobile.setText(phone);
        zhejiangSenderPhone.setText(phone);
    }

    @Override
    public String getSenderName() {
        return countrySenderName.getText().toString().trim();
    }

    @Override
    public void setSenderName(String senderName) {
        countrySenderName.setText(senderName);
    }

    @Override
    public String getIdNumber() {
        if (presenter.getMode() == RealNamePresenter.TYPE_ZHEJIANG) {
            return hzIdNumberEditText.getText().toString().trim();
        }
        // Outside Zhejiang mode the value comes from the country text view, which fillRealNameInfo
        // may have filled with a masked number.
        return countryIdNumber.getText().toString().trim();
    }

    @Override
    public void setIdNumber(String idNumber) {
        countryIdNumber.setText(idNumber);
        hzIdNumberEditText.setText(idNumber);
    }

    @Override
    public void setSenderAddress(String address) {
        countrySenderAddr.setText(address);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    /**
     * Click dispatcher for the screen's buttons, bound through ButterKnife and also reached
     * through RealNameActivity$1.
     */
    @OnClick({R.id.btn_query_list, R.id.btn_input_finish, R.id.view_clear_billcode, R.id.iv_left, R.id.btn_back_list,
            R.id.view_clear_sender_phone, R.id.btn_voice_input, R.id.btn_real_back, R.id.btn_complete, R.id.tv_scan_realname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_query_list:
                // Switching to the list view refreshes it so items added by typing or scanning are
                // shown.
                billCodeListLayout.setVisibility(View.VISIBLE);
                inputBillCodeLayout.setVisibility(View.GONE);
                zhejiangAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_back_list:
                hideBillCodeList();
                break;
            case R.id.btn_input_finish:
                // As with the editor action, the field is cleared and the list refreshed only if
                // the presenter accepts the code.
                if (presenter.addBillCode(billCodeEditText.getText().toString().trim(), null, null)) {
                    billCodeEditText.setText("");
                    zhejiangAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.view_clear_billcode:
                billCodeEditText.setText("");
                break;
            case R.id.view_clear_sender_phone:
                countrySenderMobile.setText("");
                break;
            case R.id.iv_left:
            case R.id.btn_real_back:
                finish();
                break;
            case R.id.btn_voice_input:
                // Opens voice input that writes into the bill code field.
                VoiceInputUntil.showVoiceInputDialog(this, billCodeEditText, false);
                break;
            case R.id.tv_country_query_user_by_phone:
                presenter.querySenderByPhone(getSenderPhone());
                break;
            case R.id.tv_scan_realname:
                // Opens the QR scanner route flagged as started from this screen. Its result
                // returns under REQUEST_CODE and is passed to querySenderByScan.
                ARouter.getInstance().build("/scanner/ScanQrCode").withBoolean("fromRealname", true).navigation(this, REQUEST_CODE);
                break;
            case R.id.tv_country_user_info:
                RealNameBean bean = presenter.getRealNameBean();
                // The presenter's bean is stamped with the active panel's phone before the
                // sender-info screen opens; a successful registration there is handed back through
                // onSenderRegistered.
                bean.setSenderMobile(getSenderPhone());
                RealNameSenderInfoActivity.start(this, bean, new RealNameSenderInfoActivity.StartListener() {
                    @Override
                    public void onSuccess(RealNameBean realNameBean) {
                        presenter.onSenderRegistered(realNameBean);
                    }
                });
                break;
            case R.id.tv_about_realname:
                showAlertDialog(true, "实名寄递说明", "协议客户的快件，无需用掌中通一票票登记，请到中天-客户服务-客户管理中维护一次即可实名。", null, null, "确定", new RealNameActivity$3(this));
                break;
            case R.id.iv_country_location:
                // Three outcomes are possible. Without fine location permission, it requests it.
                // With permission but no usable last fix, it offers system settings. Otherwise,
                // the last fix's coordinates go to the presenter and its address string fills the
                // sender address.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, REQUEST_CODE);
                } else if (GPSManager.getInstance().getLast() == null || !GPSManager.getInstance().isLastLocationAvailable()) {
                    new AlertDialog.Builder(this).setMessage("定位服务已被关闭，请前往设置页面打开")
                            .setPositiveButton("去设置", new RealNameActivity$8(this))
                            .setNegativeButton("取消", new RealNameActivity$7(this)).show();
                } else {
                    presenter.setLocation(GPSManager.getInstance().getLast().getLatitude(), GPSManager.getInstance().getLast().getLongitude());
                    setSenderAddress(GPSManager.getInstance().getLast().getAddrStr());
                }
                break;
            case R.id.iv_zhejiang_make_doc_photo:
                // The camera request uses REQUEST_CODE + 1 (1001) so the photo result is told
                // apart from the scan result (1000).
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE + 1);
                break;
            case R.id.tv_zhejiang_document_tpye:
                // The type chooser offers a single entry, handled by RealNameActivity$2.
                new AlertDialog.Builder(this).setItems(new String[]{"居民身份证"}, new RealNameActivity$2(this)).show();
                break;
            case R.id.btn_complete:
                // Debounce: taps within 1000 ms of the last accepted one are ignored. For example,
                // taps at t=5000 and t=5600 submit once, since 600 is not above 1000; a tap at
                // t=6100 submits again, since 1100 is.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    access$3500(this);
                    presenter.submit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_realname;
    }

    @Override
    public void showCountryPanel() {
        // Country mode shows the real-name scan entry, while Zhejiang mode hides it and resets the
        // document type label to the resident ID card.
        countryLayout.setVisibility(View.VISIBLE);
        zhejiangLayout.setVisibility(View.GONE);
        tvScanRealname.setVisibility(View.VISIBLE);
    }

    @Override
    public void showZhejiangPanel() {
        zhejiangLayout.setVisibility(View.VISIBLE);
        countryLayout.setVisibility(View.GONE);
        tvScanRealname.setVisibility(View.GONE);
        zhejiangDocumentType.setText("居民身份证");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("实名寄递");
        // The toolbar's right view comes from the shared UI layout and may be absent, hence the
        // null check before reusing it as the history button.
        TextView historyView = findViewById(com.brivitro.ui.R.id.toolbar_right);
        if (historyView != null) {
            historyView.setText("实名记录");
            historyView.setVisibility(View.VISIBLE);
            historyView.setOnClickListener(new RealNameActivity$1(this));
        }
        initPresenter();
        initListeners();
        Intent intent = getIntent();
        // The bill code is taken from searchStr first and from EXTRA_BILL_CODE only when searchStr
        // is absent.
        String billCode = intent.getStringExtra("searchStr");
        if (billCode == null) {
            billCode = intent.getStringExtra("EXTRA_BILL_CODE");
        }
        String goodsName = intent.getStringExtra("EXTRA_GOODS_NAME");
        String phone = intent.getStringExtra("EXTRA_PHONE");
        Serializable data = intent.getSerializableExtra("RealNameIntentData");
        // An OrderDetailBean under RealNameIntentData overrides all three values, even with nulls
        // taken from the bean.
        if (data instanceof OrderDetailBean) {
            OrderDetailBean detail = (OrderDetailBean) data;
            billCode = detail.getBillCode();
            goodsName = detail.getGoodName();
            phone = detail.getSendMobile();
        }
        if (billCode != null && !billCode.isEmpty()) {
            // The seeded bill is added with its goods name but no phone; the phone is applied to
            // both panels separately below.
            presenter.addBillCode(billCode, goodsName, null);
            zhejiangAdapter.notifyDataSetChanged();
        }
        if (phone != null && !phone.isEmpty()) {
            setSenderPhone(phone);
            // Only sender mode looks the sender up immediately; other modes just prefill the phone
            // fields.
            if (presenter.getMode() == RealNamePresenter.TYPE_SENDER) {
                presenter.querySenderByPhone(phone);
            }
        }
    }

    public LinearLayout getZhejiangLayout() {
        return zhejiangLayout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are dropped before the request code is
        // examined.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            // The scan text arrives under the data extra; a missing or empty code triggers no
            // query.
            String code = data.getStringExtra("data");
            if (code != null && !code.isEmpty()) {
                presenter.querySenderByScan(code);
            }
        } else if (requestCode == REQUEST_CODE + 1 && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            showDocumentPhoto(photo);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The photo is shown first, then JPEG-compressed at quality 80 and Base64-encoded
            // without line breaks before going to the presenter.
            photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
            presenter.setDocumentPhoto(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup inside that call falls
        // within the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        NBSTraceEngine.enterMethod(traceUnit, "RealNameActivity#onCreate");
        super.onCreate(savedInstanceState);
        NBSTraceEngine.exitMethod();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Closes any open voice input dialog before the activity is torn down.
        VoiceInputUntil.dimiss();
        super.onDestroy();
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
        // Only a denial of the first permission under REQUEST_CODE shows the warning. An empty
        // result array, which Android delivers when the request is interrupted, is ignored.
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            new AlertDialog.Builder(this).setMessage("软件需要定位权限，拒绝后无法正常使用，您确定?")
                    .setPositiveButton("确定", new RealNameActivity$5(this))
                    .setNegativeButton("取消", new RealNameActivity$6(this)).show();
        }
    }

    @Override
    protected void onRestart() {
        // The restart, resume, start and stop overrides each bracket the super call with the
        // matching NBS instrumentation begin and end calls or state-monitor notices.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        NBSTraceEngine.enterMethod(traceUnit, "RealNameActivity#onResume");
        super.onResume();
        NBSTraceEngine.exitMethod();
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
}
