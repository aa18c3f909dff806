/*
 * Dial screen that hands its call info to a VoipDialPresenter, which calls back into this view to
 * show matching numbers, the bill code, the call type and the call screen. Text typed on the
 * numeric keyboard is sent to the presenter. The call key sends the field's text to the presenter
 * to place a call, and both call keys share a two-second guard against repeat presses. Event-bus
 * codes feed phone numbers and scan results into the same path. The balance view is refreshed each
 * time the fragment resumes or changes visibility.
 */
package com.brivitro.voip.dial;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.ui.recyclerView.CommonDecoration;
import com.brivitro.base.ui.widget.CleanableEditText;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.PadUtil;
import com.brivitro.base.utils.RuleUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.base.utils.Util;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.toolbox.util.ActivityTracker;
import com.brivitro.toolbox.util.CollectionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.toolbox.util.LogUtil;
import com.brivitro.toolbox.util.SpUtil;
import com.brivitro.voip.R;
import com.brivitro.voip.R2;
import com.brivitro.voip.bean.MixScanData;
import com.brivitro.voip.bean.VoipCallInfo;
import com.brivitro.voip.VoipCallState;
import com.brivitro.voip.view.BaseKeyBoard;
import com.brivitro.voip.view.NumberVoiceKeyBoard;
import com.brivitro.voip.view.VoipBalanceLayout;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;

import java.io.Serializable;
import java.util.List;

/**
 * 拨号页面
 */
public class VoipDialFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, VoipDialView, BaseKeyBoard.OnKeyDownListener, VoipBalanceLayout.EventListener {

    @BindView(R2.id.associate_recycler)
    RecyclerView associateRecycler;
    @BindView(R2.id.voipContainer)
    ConstraintLayout conAssociate;
    @BindView(R2.id.numberVoiceKeyboard)
    NumberVoiceKeyBoard numberVoiceKeyBoard;
    @BindView(R2.id.etPhone)
    CleanableEditText etPhone;
    @BindView(R2.id.tvBillCode)
    TextView tvBillCode;
    @BindView(R2.id.tvVoipDialDetail)
    TextView tvVoipDialDetail;
    @BindView(R2.id.voipBalanceLayout)
    VoipBalanceLayout voipBalanceLayout;

    /**
     * Created in initView, so methods that delegate to it, such as setCallInfo, only work after
     * initView has run.
     */
    private VoipDialPresenter presenter;

    /**
     * Shared by the [call] and [intelligenCall] keys, so an accepted press of either one blocks
     * both for 2000 ms.
     */
    private long lastClickTime;

    public static VoipDialFragment newInstance(VoipCallInfo voipCallInfo) {
        VoipDialFragment fragment = new VoipDialFragment();
        Bundle args = new Bundle();
        // initView reads the info back under this same key.
        args.putSerializable("EXTRA_VOIP_DATA", voipCallInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.zvoip_fragment_voip_dial;
    }

    @Override
    protected void initView(Bundle savedInstanceBundle) {
        pageCode = "voip_dialing_page";
        presenter = new VoipDialPresenter(this);
        Bundle bundle = getArguments();
        // With no arguments bundle the presenter is never given call info. With a bundle whose
        // value is not a VoipCallInfo it still gets null.
        if (bundle != null) {
            Serializable object = bundle.getSerializable("EXTRA_VOIP_DATA");
            if (object instanceof VoipCallInfo) {
                presenter.applyCallInfo((VoipCallInfo) object);
            } else {
                presenter.applyCallInfo((VoipCallInfo) null);
            }
        }
        // Only digits are accepted by the pattern, and an empty field also matches it.
        this.numberVoiceKeyBoard.bindInput(this.etPhone, "^[0-9]*$");
        this.numberVoiceKeyBoard.setOnKeyDownListener(this);
        this.voipBalanceLayout.setEventListener(this);
        this.etPhone.setOnClearListener(new CleanableEditText.OnClearListener() {
            @Override
            public void onStartClear(CleanableEditText et) {
                et.setText("");
                // Focus is requested again so the keyboard keeps writing into this field after it
                // is cleared.
                et.requestFocus();
            }
        });
        this.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The presenter is told only when the text length becomes exactly 1. Typing "1",
                // "3", "8" notifies it once, with "1", and deleting from "13" back to "1" notifies
                // it again.
                if (s != null && s.length() == 1) {
                    presenter.onPhoneNumber(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        handleTargetTag();
        // 首次打开是否弹来电助手弹框
        if (!PadUtil.isOriginalPda() && TextUtils.isEmpty(SpUtil.get("_incoming_assistant_tag"))) {
            new IncomingAssistantDialog().showSafe(getChildFragmentManager(), "来电助手功能提示");
        }
    }

    /**
     * 跳转标签
     */
    private void handleTargetTag() {
        // Any non-empty TARGET_TAG argument opens the mix scanner as soon as the view is set up.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("TARGET_TAG"))) {
            openMixScanner();
        }
    }

    public void setCallInfo(VoipCallInfo voipCallInfo) {
        presenter.applyCallInfo(voipCallInfo);
    }

    @Override
    public void showAssociates(String number, String match, List<VoipCallRecordBean> list) {
        // Returns early when the fragment is no longer attached, because the views and context
        // would not be usable.
        if (Util.isFragmentDetached(this)) {
            return;
        }
        conAssociate.setVisibility(View.VISIBLE);
        associateRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        associateRecycler.addItemDecoration(new CommonDecoration(getContext(), R.color.UI_C_00000000, 0));
        // A new adapter is built on every call, with number as the prefix and match as the suffix
        // that AssociateAdapter uses to slice each row.
        AssociateAdapter adapter = new AssociateAdapter(list);
        adapter.setPrefix(number);
        adapter.setSuffix(match);
        associateRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void hideAssociates() {
        conAssociate.setVisibility(View.GONE);
    }

    @Override
    public void showBillCode(VoipCallInfo voipCallInfo) {
        String displayText = "";
        // Only the first code is shown. If RuleUtil.allBillRule accepts it, it gets the bill
        // label. Otherwise a non-empty code gets the order label, and an empty one leaves the text
        // blank.
        if (voipCallInfo != null && !CollectionUtil.isEmpty(voipCallInfo.getCodeList())) {
            String code = voipCallInfo.getCodeList().get(0);
            if (RuleUtil.allBillRule(code)) {
                displayText = getString(R.string.zvoip_bill_code, code);
            } else if (!StringUtil.isEmpty(code)) {
                displayText = getString(R.string.zvoip_order_code, code);
            }
            if (voipCallInfo.getCodeList().size() > 1) {
                // Appends the total count when there are several codes, so three codes end in "
                // 等3单".
                displayText += " 等" + voipCallInfo.getCodeList().size() + "单";
            }
        }
        tvBillCode.setText(displayText);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        if (StringUtil.isEmpty(phoneNumber)) {
            this.etPhone.setText("");
        } else {
            this.etPhone.setText(phoneNumber);
            // Moves the cursor to the end of the new number so further digits are appended.
            this.etPhone.setSelection(this.etPhone.getText().toString().length());
        }
    }

    @Override
    public void showCallType(int callType, String calledNumber) {
        // Call type 257 shows the tip with the called number; any other value shows the local-call
        // tip.
        this.tvVoipDialDetail.setText(257 == callType ? getString(R.string.zvoip_call_type_tip, calledNumber) : getString(R.string.zvoip_local_call_type_tip));
    }

    @Override
    public void showCallFailed(String content) {
        showAlertDialog(false, "呼叫失败", content, "取消", null, "充值", new VoipRechargeEscapeDialog.OnEscapeDialogClickListener() {
            @Override
            public void onRechargeClick(VoipRechargeEscapeDialog dialog) {
                // The recharge button in this dialog only dismisses it.
                Util.safeDismissDialog(dialog);
            }
        });
    }

    @Override
    public void startCall(VoipCallInfo info) {
        // Passes the info to the call screen under the same EXTRA_VOIP_DATA key used for this
        // fragment's arguments.
        ARouter.getInstance().build("/net_call/call").withSerializable("EXTRA_VOIP_DATA", info).navigation(getContext());
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBalance();
        ActivityTracker.trackView(this.etPhone);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshBalance();
    }

    @Override
    public void refreshBalance() {
        // Runs only when the view is bound and the fragment is visible, so the call from
        // onHiddenChanged does nothing when the fragment is being hidden.
        if (voipBalanceLayout != null && !isHidden()) {
            voipBalanceLayout.refresh();
        }
    }

    @Override
    public void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 1110 puts a number into the field, 201 and 202 pass data or the context to the
        // presenter, and 1113 carries a mix-scan result as a JSON string.
        if (event.getCode() == 1110) {
            setPhoneNumber(event.getData().toString());
        } else if (event.getCode() == 201) {
            this.presenter.handleEventData(event.getData());
        } else if (event.getCode() == 202) {
            this.presenter.handleEventContext(getContext());
        } else if (event.getCode() == 1113 && event.getData() != null && event.getData() instanceof String) {
            // The JSON is parsed into MixScanData, and its bill code and phone number go to the
            // presenter together.
            MixScanData data = JsonUtil.fromJson((String) event.getData(), MixScanData.class);
            presenter.onMixScanResult(data.getBillCode(), data.getPhoneNum());
        }
    }

    @OnClick({R2.id.imgScan, R2.id.tvCancel, R2.id.voipContainer})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.imgScan) { // 跳转混扫
            openMixScanner();
        } else if (id == R.id.tvCancel) {
            logPageAction("click_cancel");
            hideAssociates();
        } else if (id == R.id.voipContainer) {
        }
    }

    /**
     * 混扫入口
     */
    private void openMixScanner() {
        // Opens only when a user is logged in. The scanner gets that user's token and openId, plus
        // the contact rule fetched through ZBus.
        User userInfo = AccountUtil.getOnlineUser();
        if (userInfo != null) {
            ARouter.getInstance()
                    .build("/phoneNumber/MixScanner")
                    .withString("token", userInfo.getToken())
                    .withString("openId", userInfo.getOpenId())
                    .withString("regular", (String) ZBus.callData(getContext(), "zapp/data/getContactRule", null))
                    .navigation();
        }
    }

    @Override
    public boolean onKeyPressed(String value) {
        // The voice key is only logged here; it then falls through to return false, so the
        // keyboard handles it itself.
        if ("[voice]".equals(value)) {
            logPageAction("click_voice");
        }
        if ("[call]".equals(value)) {
            long currentClickTime = System.currentTimeMillis();
            // Ignored presses do not update lastClickTime. With an accepted press at 1000 ms, a
            // press at 2500 ms is dropped (1500 < 2000) and a press at 3100 ms is accepted.
            if (currentClickTime - lastClickTime < 2000L) {
                LogUtil.log("VoipDialFragment", "Multiple clicks in two seconds");
                return true;
            }
            lastClickTime = currentClickTime;
            // A non-zero status means a network call is already in use, so the key press is
            // consumed without dialing.
            if (VoipCallState.status != 0) {
                toast("正在使用网络电话中");
                return true;
            }
            String phoneNumber = "";
            // If reading the field throws, the presenter is handed an empty string.
            try {
                phoneNumber = this.etPhone.getText().toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.presenter.placeCall(phoneNumber);
            return true;
        } else if ("[intelligenCall]".equals(value)) {
            long currentClickTime = System.currentTimeMillis();
            if (currentClickTime - lastClickTime < 2000L) {
                LogUtil.log("VoipDialFragment", "Multiple clicks in two seconds");
                return true;
            }
            lastClickTime = currentClickTime;

            UMLogEvent.onTwoStageEvent("voip_calling_page", "click_togethercall");
            RouterUtil.navigate(getContext(), "/scanner/intelligentCall");
            return true;
        }
        // Returning false for any other key leaves it to the keyboard's own handling.
        return false;
    }

    @Override
    public void onCallBalanceClick() {
        logPageAction("click_callbalance");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Picking a suggestion copies its full number into the field and puts the cursor at the
        // end.
        Object item = adapter.getItem(position);
        if (item instanceof VoipCallRecordBean) {
            logPageAction("click_matchnumber");
            this.etPhone.setText(((VoipCallRecordBean) item).getCalledNumber());
            this.etPhone.setSelection(StringUtil.getText(etPhone).length());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the voice input helper so it does not outlive this screen.
        VoiceInputUntil.dimiss();
    }

}
