/*
 * Shows the detail of one pending delivery task and lets the courier act on it. The task bean
 * arrives as an intent extra, is handed to a DetailPresenterImpl, and is rendered through
 * bindDeliveryTask, the PendingDeliveryDetailView callback. That callback fills the waybill and
 * receiver texts, the contact result, a toolbar pay button, value-added rows and customer tags.
 * Clicks either go to the presenter or open other screens. Successful results from the two-step
 * problem registration chain, or from request 11111, are passed back as RESULT_OK and close this
 * screen. initView must run before any click, because it creates the presenter and the sign
 * dialog.
 */
package com.brivitro.ztohand.delivery.task.pendingdeliverydetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.zto.sys.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brivitro.base.adapter.CommonAdapter;
import com.brivitro.base.adapter.ViewHolder;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.ZZTBusinessUnifiedTitleActivity;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.toolbox.util.ClipboardUtils;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.DensityUtils;
import com.brivitro.ui.button.PairButtonV1;
import com.brivitro.ztohand.common.vas.VasService;
import com.brivitro.ztohand.common.vas.ValueAddedHelper;
import com.brivitro.ztohand.customer.CustomerTagActivity;
import com.brivitro.ztohand.customer.entity.CustomerTag;
import com.brivitro.ztohand.delivery.SmsManager;
import com.brivitro.ztohand.delivery.problemparts.ProblemRegisterActivity;
import com.brivitro.ztohand.delivery.problemparts.problemtype.ProblemTypeSelectActivity;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignActivity;
import com.brivitro.ztohand.delivery.sign.allsign.AllSignEntity;
import com.brivitro.ztohand.delivery.sign.dialog.SignDialog;
import com.brivitro.ztohand.delivery.sign.dialog.SignDialogCallback;
import com.brivitro.ztohand.delivery.task.TaskMenuPopup;
import com.brivitro.ztohand.delivery.task.api.data.AddServiceBean;
import com.brivitro.ztohand.delivery.task.api.data.CustomTag;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.ui.scanner.DescribeView;
import com.brivitro.ztohand.utils.ColorTextBuilder;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the view for DetailPresenter and as the SignDialogCallback for the dialog it owns.
 */
public class PendingDeliveryDetailActivity extends ZZTBusinessUnifiedTitleActivity implements SignDialogCallback, PendingDeliveryDetailView {

    /**
     * 请求问题件登记的类型
     */
    public static final int REQUEST_PROBLEM_TYPE = 1;
    /**
     * 问题件登记
     */
    public static final int REQUEST_PROBLEM_REGISTER = 2;
    /**
     * These views are injected by Butter Knife from the layout returned by getContentViewId.
     */
    @BindView(R.id.tv_send_request)
    AppCompatTextView tvSendRequest;
    @BindView(R.id.tvWaybill)
    AppCompatTextView tvWaybill;
    @BindView(R.id.tvReceiverName)
    AppCompatTextView tvReceiverName;
    @BindView(R.id.tvReceiverPhone)
    AppCompatTextView tvReceiverPhone;
    @BindView(R.id.tvReceiverAddress)
    AppCompatTextView tvReceiverAddress;
    @BindView(R.id.tvPayState)
    AppCompatTextView tvPayState;
    @BindView(R.id.tvMoneyNumber)
    AppCompatTextView tvMoneyNumber;
    @BindView(R.id.tvHeadRightFlag)
    TextView tvHeadRightFlag;
    @BindView(R.id.llVas)
    LinearLayout llVas;
    @BindView(R.id.recycler_customer_label)
    RecyclerView userTag;
    @BindView(R.id.linCustomerTag)
    LinearLayout linCustomerTag;
    @BindView(R.id.pairButton)
    PairButtonV1 pairButton;
    @BindView(R.id.tvArrivePayState)
    AppCompatTextView tvArrivePayState;
    @BindView(R.id.tvArrivePay)
    AppCompatTextView tvArrivePay;
    @BindView(R.id.llArrivePay)
    LinearLayout llArrivePay;
    @BindView(R.id.llCod)
    LinearLayout llCod;
    @BindView(R.id.tv_input_sign)
    TextView tvInputSign;
    @BindView(R.id.ll_contactResult)
    LinearLayout llContactResult;
    @BindView(R.id.tv_contactResult)
    AppCompatTextView tvContactResult;
    @BindView(R.id.tv_contactDetail)
    AppCompatTextView tvContactDetail;

    /**
     * Created at the end of initView, so showSignDialog only works after initView has run.
     */
    private SignDialog signDialog;
    /**
     * Set in bindDeliveryTask and never null after that, since a missing bill code becomes an
     * empty string. It is what the waybill click copies.
     */
    private String     billCode;

    /**
     * Callers' form (mended): the task list opens the detail for a result.
     */
    public static void start(Activity activity, DeliveryTaskBean data) {
        launch(activity, data);
    }

    /**
     * The bean is stored under "_extra_data_1" and read back in initView with
     * getSerializableExtra, so it travels as a Serializable. Request code 33333 lets the opener
     * match the RESULT_OK this screen sets before closing.
     */
    public static void launch(Activity activity, DeliveryTaskBean data) {
        Intent intent = new Intent(activity, PendingDeliveryDetailActivity.class);
        intent.putExtra("_extra_data_1", data);
        activity.startActivityForResult(intent, 33333);
    }

    /**
     * Package-private, created in initView with this activity as its view.
     */
    DetailPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pending_delivery_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("待派件任务详情");
        presenter = new DetailPresenterImpl(this);
        // The presenter gets the raw extra as it is, so a missing extra reaches setData as null.
        presenter.setData(getIntent().getSerializableExtra("_extra_data_1"));
        // The secondary button opens the single-task sign dialog for whatever task the presenter
        // currently holds.
        pairButton.setOnSecondaryClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignDialog(presenter.getData());
            }
        });
        // 一键签收
        pairButton.setOnPrimaryClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The log entry carries the bill code, or an empty string when the presenter holds
                // no task.
                OpRecordUntil.eventRecord("LOG_TYPE_OPERATION", "一键签收", "待派件任务详情去一键签收  data:" + (presenter.getData() == null ? "":presenter.getData().getBillCode()));
                // The task is converted to a list of AllSignEntity and passed to the one-click
                // sign screen as an array.
                AllSignActivity.start(PendingDeliveryDetailActivity.this,
                        DeliveryTaskBean.bean2AllSignEntity(presenter.getData()).toArray(new AllSignEntity[0]));
            }
        });

        signDialog = new SignDialog(this);
    }

    @Override
    public void bindDeliveryTask(@NonNull DeliveryTaskBean data) {
        // Normalising to an empty string keeps "null" out of the header and the clipboard.
        billCode = TextUtils.isEmpty(data.getBillCode()) ? "" : data.getBillCode();
        // 运单号
        ColorTextBuilder builder = new ColorTextBuilder();
        // The header is built from three spans: label and number in dark 16sp, then a blue 12sp
        // "copy" hint. Tapping anywhere on tvWaybill copies the number.
        builder.append("运单号：", ContextCompat.getColor(this, com.brivitro.ui.R.color.UI_C_333333), DensityUtils.sp2px(this, 16f));
        builder.append(billCode + "    ", ContextCompat.getColor(this, com.brivitro.ui.R.color.UI_C_333333), DensityUtils.sp2px(this, 16f));
        builder.append(getString(R.string.copy), ContextCompat.getColor(this, com.brivitro.ui.R.color.UI_C_0080FF), DensityUtils.sp2px(this, 12f));
        tvWaybill.setText(builder.build());
        // 收件人
        tvReceiverName.setText("收件人：" + (TextUtils.isEmpty(data.getConsigneeName()) ? "" : data.getConsigneeName()));
        // 收件电话
        tvReceiverPhone.setText("收件电话：" + (TextUtils.isEmpty(data.getConsigneeMobile()) ? "" : data.getConsigneeMobile()));
        // 收件地址
        tvReceiverAddress.setText("收件地址：" + (TextUtils.isEmpty(data.getConsigneeAddress()) ? "" : data.getConsigneeAddress()));
        // 客户联系结果
        if (!TextUtils.isEmpty(data.getExpressLocation()) && (data.getTelContactResult().equals("1") || data.getTelContactResult().equals("-1"))) {
            // The block appears only when expressLocation is non-empty and telContactResult is "1"
            // or "-1". The detail link also needs "1" plus both the session id and the task id,
            // because onViewClicked builds its URL from those two values.
            this.llContactResult.setVisibility(View.VISIBLE);
            this.tvContactResult.setText(data.getExpressLocation());
            if (data.getTelContactResult().equals("1") && !TextUtils.isEmpty(data.getCnSessionId()) && !TextUtils.isEmpty(data.getCnTaskId())) {
                this.tvContactDetail.setVisibility(View.VISIBLE);
            } else {
                this.tvContactDetail.setVisibility(View.GONE);
            }
        } else {
            this.llContactResult.setVisibility(View.GONE);
        }

        // 右边的金额按钮
        setupPayButton(data);
        // 增值数据
        showVasItems(data);
        //用户标签
        showCustomerTags(data);
        // A task that requires a typed signature swaps the pair button for a single text. That
        // text opens the same sign dialog.
        if (data.isEnsureSign()) {
            pairButton.setVisibility(View.GONE);
            tvInputSign.setVisibility(View.VISIBLE);
        } else {
            pairButton.setVisibility(View.VISIBLE);
            tvInputSign.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a "pay online" action to the toolbar when at least one value-added service has vaType 1
     * or 2. A null bean, an empty service list or a missing toolbar view adds nothing, and this
     * method never removes an action added earlier.
     */
    private void setupPayButton(DeliveryTaskBean bean) {
        if (null == bean || CollectionUtil.isEmpty(bean.getAddService())) {
            return;
        }

        boolean flagCod = false;
        for (AddServiceBean addService : bean.getAddService()) {
            // The loop stops at the first match; one qualifying service is enough.
            if (addService.getVaType() == 2 || addService.getVaType() == 1) {
                flagCod = true;
                break;
            }
        }

        if (flagCod) {
            if (null != getToolbarRight()) {
                getToolbarRight().setTextSize(17f);
                setToolbarRight(R.string.pay_online, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean captured at bind time is what reaches payOnline, not a later
                        // presenter value.
                        presenter.payOnline(bean);
                    }
                });
            }
        }
    }

    /**
     * 显示增值数据
     */
    private void showVasItems(@NonNull DeliveryTaskBean data) {
        // 增值服务
        List<AddServiceBean> addServices = data.getAddService();
        if (CollectionUtil.isEmpty(addServices))
            return;
        // Null entries in the list are skipped rather than stopping the loop.
        int size = addServices.size();
        for (int i = 0; i < size; i++) {
            AddServiceBean addServiceBean = addServices.get(i);
            if (addServiceBean == null) {
                continue;
            }
            // Types -66, 66 and 67 share the single header flag, so a later one in the list
            // overwrites the text of an earlier one. Every other type becomes a DescribeView row.
            switch (addServiceBean.getVaType()) {
                case -66:
                    tvHeadRightFlag.setVisibility(View.VISIBLE);
                    tvHeadRightFlag.setText(ValueAddedHelper.getName(-66));
                    break;
                case 66:
                    tvHeadRightFlag.setVisibility(View.VISIBLE);
                    tvHeadRightFlag.setText(ValueAddedHelper.getName(66));
                    break;
                case 67:
                    tvHeadRightFlag.setVisibility(View.VISIBLE);
                    tvHeadRightFlag.setText(ValueAddedHelper.getName(67));
                    break;
                default:
                    // A null view means the service has no row to show, and it is silently
                    // skipped. Rows are only appended, so binding twice would add them again.
                    DescribeView describeView = VasService.getInstance().createDescribeView(this, addServiceBean);
                    if (null != describeView) {
                        llVas.addView(describeView);
                    }
                    break;
            }
        }
    }

    /**
     * The whole tag area is hidden only when both the user label and the custom tag list are
     * empty. Otherwise each part is shown or hidden on its own.
     */
    private void showCustomerTags(@NonNull DeliveryTaskBean bean) {
        //标签提示
        if (StringUtil.isEmpty(bean.getUserLabel()) && CollectionUtil.isEmpty(bean.getCustomTagList())) {
            linCustomerTag.setVisibility(View.GONE);
        } else {
            String[] orangeData = getResources().getStringArray(R.array.orange_delivery_task_suggest);
            String userLabel = bean.getUserLabel();
            // The label is orange when it exactly matches one of the strings in
            // orange_delivery_task_suggest, and blue otherwise. A label missing from that array
            // gets blue text on the blue background.
            boolean isOrangeData = Arrays.asList(orangeData).contains(userLabel);
            tvSendRequest.setVisibility(StringUtil.isEmpty(userLabel) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(userLabel)) {
                tvSendRequest.setText(userLabel);
                tvSendRequest.setTextColor(ContextCompat.getColor(this, isOrangeData ? R.color.C_FF7E00 : R.color.C_0080FF));
                tvSendRequest.setBackgroundResource(isOrangeData ? R.drawable.bg_delivery_task_suggest_orange : R.drawable.bg_delivery_task_suggest_blue);
            }
            //自定义标签
            userTag.setVisibility(CollectionUtil.isEmpty(bean.getCustomTagList()) ? View.GONE : View.VISIBLE);
            if (!CollectionUtil.isEmpty(bean.getCustomTagList())) {
                //添加设置流式布局
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
                //设置主轴排列方式
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                //设置是否换行
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                //设置项目内容的布局方式
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                // The flexbox manager lays tags in left-aligned rows that wrap to new lines
                // instead of scrolling sideways.
                userTag.setLayoutManager(flexboxLayoutManager);
                // Each CustomTag is rendered by showing only its name in item_tag.
                userTag.setAdapter(new CommonAdapter<CustomTag>(bean.getCustomTagList(), this, R.layout.item_tag) {
                    @Override
                    public void convert(ViewHolder holder, CustomTag tag, int position) {
                        holder.setText(R.id.tv_custom_tag, tag.getName());
                    }
                });
            }
        }
    }

    /**
     * One handler routes every bound click by view id. All cases except the call and copy ones
     * read fields straight from presenter.getData().
     */
    @OnClick({R.id.imgCallMobile, R.id.imgSendMessage, R.id.tvWaybill, R.id.tvProblemRegister, R.id.tvCustomTag, R.id.tv_send_request, R.id.tv_input_sign, R.id.tv_contactDetail})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.imgCallMobile: // 拨打电话
                // The call info is sent over the ZBus route "zvoip/action/startVoip", or null when
                // the presenter holds no task.
                ZBus.asyncCallData(getActivity(), "zvoip/action/startVoip", null, null == presenter.getData() ? null : presenter.getData().getCallInfo());
                break;
            case R.id.imgSendMessage: // 发送短信
                SendSMSEntity entity = new SendSMSEntity();
                entity.setBillCode(presenter.getData().getBillCode());
                entity.setPhone(presenter.getData().getConsigneeMobile());
                SmsManager.getInstance().sendSms(this, entity);
                break;
            case R.id.tvCustomTag:
                CustomerTag customerTag = new CustomerTag();
                customerTag.setName(presenter.getData().getConsigneeName());
                customerTag.setTag(presenter.getData().getUserLabel());
                customerTag.setPhone(presenter.getData().getConsigneeMobile());
                customerTag.setStreet(presenter.getData().getConsigneeAddress());
                //客户标签
                CustomerTagActivity.start(this, 100, customerTag, true);
                break;
            case R.id.tvWaybill:// 复制运单号
                // The toast appears only when the copy reports success.
                if (ClipboardUtils.copyText(this, billCode)) {
                    toast("已复制！");
                }
                break;
            case R.id.tvProblemRegister:// 问题件登记
                // This is the first of two steps: the selected problem type comes back as
                // REQUEST_PROBLEM_TYPE and is then forwarded to the register screen.
                getActivity().startActivityForResult(new Intent(getActivity(), ProblemTypeSelectActivity.class), REQUEST_PROBLEM_TYPE);
                break;
            case R.id.tv_send_request:// 点击标记
                presenter.onSendRequestClicked();
                break;
            case R.id.tv_input_sign:
                showSignDialog(presenter.getData());
                break;
            case R.id.tv_contactDetail://联系结果详情
                // The task id is appended directly to CONTACT_DETAIL_URL, followed by a sessionId
                // parameter holding the session id.
                WebActivity.launch(this, getString(R.string.dialogue_details), WebUrls.CONTACT_DETAIL_URL + presenter.getData().getCnTaskId() + "&sessionId=" + presenter.getData().getCnSessionId());
                break;
            default:
                break;
        }
    }

    @Override
    public void showSignDialog(DeliveryTaskBean bean) {
        // The dialog receives the bean each time it is shown, so it always reflects the
        // presenter's current task.
        signDialog.show(bean);
    }

    @Override
    public void notifySignedAndFinish() {
        // 通知签收成功并关闭页面
        EventBusUtil.sendEvent(new Event<>(1505));
        finish();
    }

    @Override
    public void showSendPopup() {
        // 展示发送菜单弹框
        new TaskMenuPopup(obtainActivity()).showAsDropDown(tvSendRequest, -DensityUtils.dp2px(obtainActivity(), 40f), 0);
    }


    @Override
    public void showLoading() {
        // This is a blocking progress indicator; hideLoading dismisses it.
        showProgress(R.string.please_waiting);
    }

    @Override
    public void hideLoading() {
        dismiss();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request 11111 is passed on unchanged as this screen's own result, and
        // the screen closes.
        if (RESULT_OK == resultCode && 11111 == requestCode) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_PROBLEM_TYPE && resultCode == RESULT_OK) {
            // This is the second step of problem registration. The type screen's result extras are
            // extended with a one-item billCodeList and forwarded to ProblemRegisterActivity. A
            // null result intent ends the chain silently.
            if (data != null) {
                ArrayList<String> billCodeList = new ArrayList<>();
                // With no task held, the list holds an empty string rather than null, so the list
                // always has exactly one entry.
                billCodeList.add(null == presenter.getData() ? "" : presenter.getData().getBillCode());
                data.putStringArrayListExtra("billCodeList", billCodeList);
                Intent intent = new Intent(getActivity(), ProblemRegisterActivity.class);
                // The extras are copied after billCodeList was added, so the register screen
                // receives both the chosen type data and the bill code.
                intent.putExtras(data.getExtras());
                startActivityForResult(intent, REQUEST_PROBLEM_REGISTER);
            }
        } else if (requestCode == REQUEST_PROBLEM_REGISTER && resultCode == RESULT_OK) {
            // A successful registration is reported to the opener as RESULT_OK, and the screen
            // closes.
            setResult(RESULT_OK);
            finish();
        }
    }
}
