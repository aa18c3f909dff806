/*
 * Screen for adding a new customer tag or editing one passed in by the caller; it collects name,
 * phone, region, street, remark and a set of chosen labels from a cached tag list. Fields can be
 * prefilled from the current location, from a waybill lookup by typed or scanned bill code, or
 * from a customer-edit result. Submitting validates the phone and the label choice and copies the
 * fields into the tag. A tag with an id is then saved after confirmation, while a new one gets a
 * duplicate check first; a successful save returns RESULT_OK to the caller.
 */
package com.brivitro.ztohand.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.ui.EditViewHelper;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.ui.widget.MyEditText;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.scanner.ScannerHelper;
import com.brivitro.scanner.config.ScanOptions;
import com.brivitro.scanner.fragment.EmptyBaseFragment;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.customer.entity.CustomerTag;
import com.brivitro.ztohand.delivery.problemparts.api.entity.GetAddresseeEntity;
import com.brivitro.ztohand.utils.DisplayTextUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CustomerTagActivity extends ZZTActivity implements CustomerTagContract.View, CustomerTagContract.Presenter {
    /**
     * Request code passed with the province selector navigation in click.
     */
    private final static int REQUEST_PROVINCE = 1010;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.addr_more)
    EditText addrDetail;

    @BindView(R.id.comment)
    EditText comment;

    @BindView(R.id.billcode)
    MyEditText billCode;

    @BindView(com.brivitro.config.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in initView only after the tag list is known to be non-null.
     */
    TagAdapter tagAdapter;//选择标注信息

    /**
     * Null when the screen opens for adding; it is created on the first valid submit and reused
     * afterwards, so later submits change the same object.
     */
    CustomerTag customerTag;
    /**
     * Loaded lazily by getTagList and shared by the adapter's data and getSelectedTagsText.
     */
    List<String> tagList;//标注信息

    public NBSTraceUnit traceUnit;

    /**
     * Opens the screen without the default-location fill.
     */
    public static void start(Activity activity, int requestCode, CustomerTag customerTag) {
        start(activity, requestCode, customerTag, false);
    }

    /**
     * The default-location flag is only put when customerTag is null, so an existing tag is never
     * overwritten by the location fill.
     */
    public static void start(Activity activity, int requestCode, CustomerTag customerTag, boolean setDefaultLocation) {
        Intent intent = new Intent(activity, CustomerTagActivity.class);
        if (customerTag != null) {
            intent.putExtra("EXTRA_CUSTOMER_TAG", customerTag);
        } else {
            intent.putExtra("EXTRA_SET_DEFAULT_LOCATION", setDefaultLocation);
        }
        // After a successful save the caller gets RESULT_OK in onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_customer_tag;
    }

    /**
     * Reads the list stored under KEY_CUSTOMER_TAG_LIST once and caches it; a null result is not
     * cached, so the next call reads storage again.
     */
    public List<String> getTagList() {
        if (tagList == null) {
            tagList = ShareManager.getList("KEY_CUSTOMER_TAG_LIST", String.class);
        }
        return tagList;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("添加客户标注");
        // Stops before the adapter and listeners are set up, so the adapter never sees a null
        // list.
        if (getTagList() == null) {
            showInfo("没有标注信息，请退出重试", dialog -> {
                finish();
            });
            return;
        }
        DisplayTextUtil.applyInputFilter(name);
        DisplayTextUtil.applyInputFilter(addrDetail);
        DisplayTextUtil.applyInputFilter(comment);
        // An empty bill code opens the scanner; any other text is sent to queryAddressee as typed,
        // without trimming.
        billCode.setRightIconClick(() -> {
            String billCodeStr = billCode.getText().toString();
            if (TextUtils.isEmpty(billCodeStr)) {
                //扫描单号
                openScanner();
            } else {
                CustomerTagContract.queryAddressee(this, billCodeStr);
            }
        });

        // Only the search action triggers a lookup and consumes the event; other IME actions fall
        // through to default handling.
        billCode.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CustomerTagContract.queryAddressee(this, v.getText().toString());
                return true;
            }
            return false;
        });

        // Null in add mode, because start only puts this extra when a tag was given.
        customerTag = (CustomerTag) getIntent().getSerializableExtra("EXTRA_CUSTOMER_TAG");

        //标注内容
        tagAdapter = new TagAdapter();
        // Labels are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(tagAdapter);

        if (customerTag != null) {
            // Switches the title to edit mode and copies the tag's fields into the form.
            initTitleBar("编辑客户标注");//标题改名

            name.setText(customerTag.getName());
            phone.setText(customerTag.getPhone());
            addr.setText(customerTag.getCity());
            comment.setText(customerTag.getRemark());
            // Labels that are not in the cached list are stored as selected, but they are never
            // shown and never included in the submitted text, because both the adapter data and
            // getSelectedTagsText use getTagList.
            tagAdapter.setSelectedTags(customerTag.getTagList());

            addrDetail.setText(customerTag.getStreet());
        }

        // Each listener copies that field's clear-icon visibility onto the bill code's right icon.
        // The casts need these views to be MyEditText in the layout, or a ClassCastException
        // follows.
        EditViewHelper.rightIconListener(name, () -> {
            int visibility = ((MyEditText) name).isClearVisiable() ? View.VISIBLE : View.GONE;
            billCode.findViewById(R.id.right_icon).setVisibility(visibility);
        });
        EditViewHelper.rightIconListener(phone, () -> {
            int visibility = ((MyEditText) phone).isClearVisiable() ? View.VISIBLE : View.GONE;
            billCode.findViewById(R.id.right_icon).setVisibility(visibility);
        });
        EditViewHelper.rightIconListener(addrDetail, () -> {
            int visibility = ((MyEditText) addrDetail).isClearVisiable() ? View.VISIBLE : View.GONE;
            billCode.findViewById(R.id.right_icon).setVisibility(visibility);
        });
        // The location fill runs only when a last GPS fix exists and the caller asked for it,
        // which start allows only in add mode.
        if (GPSManager.getInstance().getLast() != null) {
            if (getIntent().getBooleanExtra("EXTRA_SET_DEFAULT_LOCATION", false)) {
                showProgress(R.string.message_location, true);
                // On success, name, phone, region (province-city-district) and street are
                // overwritten from the address entry of the response.
                ZBus.asyncCallData(
                    this,
                    "zcontacts/async/getAddressByLocation",
                    ZBus.onSuccess((int responseCode, Map responseBody) -> {
                        Address address = (Address) responseBody.get("address");
                        name.setText(address.getAddressee());
                        phone.setText(address.getMobile());
                        addr.setText(address.getProvince() + "-" + address.getCity() + "-" + address.getDistrict());
                        addrDetail.setText(address.getDetailedAddress());
                        dismissProgress();
                    }),
                    null);
            }
        }
    }

    @OnClick({R.id.location_imv, R.id.addr, R.id.submit})
    void click(View v) {
        switch (v.getId()) {
            case R.id.location_imv: {
                // Same fill as the default-location path in initView, started on demand.
                showProgress(R.string.message_location, true);
                ZBus.asyncCallData(
                    this,
                    "zcontacts/async/getAddressByLocation",
                    ZBus.onSuccess((int responseCode, Map responseBody) -> {
                        Address address = (Address) responseBody.get("address");
                        name.setText(address.getAddressee());
                        phone.setText(address.getMobile());
                        addr.setText(address.getProvince() + "-" + address.getCity() + "-" + address.getDistrict());
                        addrDetail.setText(address.getDetailedAddress());
                        dismissProgress();
                    }),
                    null);
                break;
            }
            case R.id.submit:
                // The checks run in order, and each failure shows a toast and leaves the tag
                // untouched; the fields are copied only when both pass.
                if (!DisplayTextUtil.isValidPhone(phone.getText().toString())) {
                    toast("请输入正确的手机号!");
                    break;
                }
                if (TextUtils.isEmpty(tagAdapter.getSelectedTagsText())) {
                    toast("请选择标注信息！");
                    break;
                }
                if (customerTag == null) {
                    customerTag = new CustomerTag();
                }
                // Every field is overwritten from the screen, also on an existing tag. The label
                // text comes from getSelectedTagsText, for example "B;C".
                customerTag.setCity(addr.getText().toString());

                customerTag.setName(name.getText().toString());
                customerTag.setPhone(phone.getText().toString());

                customerTag.setRemark(comment.getText().toString());
                customerTag.setTag(tagAdapter.getSelectedTagsText());

                customerTag.setStreet(addrDetail.getText().toString());

                // A tag with an id is confirmed and then saved directly; a new one is first
                // checked for duplicates through checkRepeat.
                if (customerTag != null && customerTag.getId() != null) {
                    showConfirmation(R.string.customer_add_before, dialog -> {
                        showWaiting();
                        CustomerTagContract.save(customerTag, this);
                    });
                } else {
                    showWaiting();
                    CustomerTagContract.checkRepeat(customerTag, this);
                }

                break;
            case R.id.addr:
                ZBus.navigate(
                    this,
                    "/selector/province",
                    REQUEST_PROVINCE,
                    (int resultCode, int requestCode, Object data) -> {
                        if (resultCode == Activity.RESULT_OK) {
                            // The field shows province, city and area joined with "-".
                            SelectAddressResult bean = (SelectAddressResult) data;
                            addr.setText(bean.getProvince() + "-" + bean.getCity() + "-" + bean.getArea());
                        }
                    });
                break;

        }
    }

    @Override
    public void onSaveSuccess(String customerId) {
        // Shows the returned id as a toast, then returns RESULT_OK to the caller and closes.
        toast(customerId);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSaveFailure(String code) {
        // Hides the progress indicator and shows the failure code, leaving the form open for
        // another submit.
        dismissProgress();
        toast(code);
    }

    @Override
    public void onDuplicateCheck(boolean repeat) {
        // A duplicate needs the user's confirmation before the same tag object is saved; otherwise
        // it is saved at once.
        if (repeat) {
            showConfirmation(R.string.customer_add_before, dialog -> {
                CustomerTagContract.save(
                    customerTag,
                    CustomerTagActivity.this);
            });
        } else {
            CustomerTagContract.save(customerTag, this);
        }
    }

    /**
     * 填充面单信息
     */
    @Override
    public void fillAddressee(GetAddresseeEntity entity) {
        // The region is joined as province-city-county from the waybill's receiver fields.
        name.setText(entity.getName());
        phone.setText(entity.getMobile());
        addr.setText(entity.getRecProv() + "-" + entity.getRecCity() + "-" + entity.getRecCounty());
        addrDetail.setText(entity.getAddress());
    }

    public void openScanner() {
        // The scanner closes after one scan and hands the code straight to queryAddressee, the
        // same as a typed code.
        ScanOptions scanOptions = new ScanOptions();

        EmptyBaseFragment scanFragment = new EmptyBaseFragment();
        scanFragment.setOnScanListener(billCodeStr -> {
            CustomerTagContract.queryAddressee(this, billCodeStr);
        });
        scanOptions.setFragment(scanFragment);
        scanOptions.setShowNavigation(false);
        scanOptions.setCloseOnScan(true);
        ScannerHelper.getInstance().startScan(this, scanOptions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result code 1100 carries a CustomerEditRequest under "data", whose name, phone,
            // region and street replace the current fields; other result codes change nothing.
            case 5000://客户信息可以编辑之后
                if (resultCode == 1100) {
                    CustomerEditRequest customer = (CustomerEditRequest) data.getSerializableExtra("data");
                    name.setText(customer.getName());
                    phone.setText(customer.getPhone());
                    addr.setText(customer.getProfullname() + "-" + customer.getCityfullname() + "-" + customer.getCountyfullname());
                    addrDetail.setText(customer.getCustomerAddress());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing hooks bracket each lifecycle call: begin hooks run before the super call and end
        // hooks after it, so the measured span covers the framework work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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

    /**
     * Selection is kept in a map keyed by label text, so duplicate labels share one state and a
     * missing key means unselected.
     */
    class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        HashMap<String, Boolean> selectedTags = new HashMap<>();

        public TagAdapter() {
            super(R.layout.item_tag_in_customer_page, getTagList());
            // A tap flips that label and redraws every row so the new colors show.
            setOnItemClickListener((OnItemClickListener) (adapter, view, i) -> {
                toggleSelected(getData().get(i));
                notifyDataSetChanged();
            });
        }

        public void setSelectedTags(List<String> tags) {
            // Adds selections without clearing earlier ones; a null list is ignored.
            for (int i = 0; tags != null && i < tags.size(); i++) {
                selectedTags.put(tags.get(i), true);
            }
        }

        /**
         * Walks the cached list in its order and joins the selected labels with ";". For example,
         * list A, B, C with B and C selected gives "B;C", and nothing selected gives an empty
         * string, which submit rejects.
         */
        public String getSelectedTagsText() {
            StringBuilder sb = new StringBuilder();
            for (String tag : getTagList()) {
                if (isSelected(tag)) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(";");
                    }
                    sb.append(tag);
                }
            }
            return sb.toString();
        }

        public boolean isSelected(String item) {
            Boolean bool = selectedTags.get(item);
            // A label that was never toggled has no entry and counts as unselected.
            return bool == null ? false : bool.booleanValue();
        }

        public void toggleSelected(String item) {
            selectedTags.put(item, !isSelected(item));
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            convertTag(helper, item);
        }

        protected void convertTag(BaseViewHolder helper, String tag) {
            TextView textView = helper.getView(com.brivitro.ui.R.id.text);
            // Selected labels get the yellow frame and orange text, and the others get the grey
            // frame and grey text.
            if (isSelected(tag)) {
                textView.setBackgroundResource(R.drawable.round_textview_yellowframe);
                textView.setTextColor(Util.getColor(R.color.orange_all));
            } else {
                textView.setBackgroundResource(R.drawable.round_textview_greyframe);
                textView.setTextColor(Util.getColor(com.brivitro.voip.R.color.gray_9));
            }
            textView.setText(tag);
        }
    }

}
