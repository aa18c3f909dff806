/*
 * Drives a dial screen. Digits typed on the number keyboard land in etPhone, and each text change
 * goes to VoipDialPresenter. The presenter answers through the VoipDialView callbacks: it shows or
 * hides the matching-number list, the bill code line and the call-type tip, and routes to the call
 * screen. The call key is debounced and checked against CallManager.callState before
 * presenter.dial runs. Event-bus events feed in phone numbers, presenter data and scan results.
 * The balance view is refreshed whenever the fragment resumes or is shown.
 */
package com.brivitro.ztohand.call.dial;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.app.Log;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.ui.recyclerView.CommonDecoration;
import com.brivitro.base.ui.widget.CleanableEditText;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.KeyboardUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.phoneocr.bean.MixScanData;
import com.brivitro.sso.entity.SsoInfoEntity;
import com.brivitro.xunfei.voice.VoiceInputUntil;
import com.brivitro.zto_hand_data_center.db.VoipCallRecordBean;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.call.CallManager;
import com.brivitro.ztohand.call.bean.VoipCallInfo;
import com.brivitro.ztohand.call.view.BaseKeyBoard;
import com.brivitro.ztohand.call.view.NumberVoiceKeyBoard;
import com.brivitro.ztohand.call.view.VoipBalanceLayout;
import com.brivitro.ztohand.net.SsoSessionManager;
import com.brivitro.ztohand.utils.ValidationUtils;

import java.io.Serializable;
import java.util.List;

public class VoipDialFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, VoipDialView, BaseKeyBoard.OnKeyDownListener, VoipBalanceLayout.EventListener {

    @BindView(R.id.numberVoiceKeyBoard)
    NumberVoiceKeyBoard numberVoiceKeyBoard;
    //联想电话列表容器
    @BindView(R.id.conAssociate)
    ConstraintLayout conAssociate;
    //电话号码
    @BindView(R.id.etPhone)
    CleanableEditText etPhone;
    //充值余额
    @BindView(R.id.voipBalanceLayout)
    VoipBalanceLayout voipBalanceLayout;
    //联想电话列表
    @BindView(R.id.associateRecycler)
    RecyclerView associateRecycler;
    //呼叫方式提示
    @BindView(R.id.tvVoipDialDetail)
    TextView tvVoipDialDetail;
    //当前包裹/工单
    @BindView(R.id.tvBillCode)
    TextView tvBillCode;

    /**
     * Created first in initView; every callback below assumes it exists.
     */
    private VoipDialPresenter presenter;
    /**
     * Time of the last accepted call key press. It starts at 0, so the first press always passes
     * the debounce.
     */
    private long lastClickTime;

    public static VoipDialFragment newInstance(VoipCallInfo callInfo) {
        VoipDialFragment fragment = new VoipDialFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key that initView reads back.
        bundle.putSerializable("EXTRA_VOIP_DATA", callInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_voip_dial;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pageCode = "voip_dialing_page";
        presenter = new VoipDialPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable callRecord = bundle.getSerializable("EXTRA_VOIP_DATA");
            // Any other payload, including null, resets the presenter's call info. With no
            // arguments at all, setCallInfo is not called.
            if (callRecord instanceof VoipCallInfo) {
                presenter.setCallInfo((VoipCallInfo) callRecord);
            } else {
                presenter.setCallInfo(null);
            }
        }
        //设置手机号输入框输入内容的规则
        numberVoiceKeyBoard.bindInput(etPhone, "^[0-9]*$");
        numberVoiceKeyBoard.setOnKeyDownListener(this);
        voipBalanceLayout.setEventListener(this);
        // Clearing the field hides the matching list directly, without waiting for the presenter.
        etPhone.setOnClearListener(new CleanableEditText.OnClearListener() {
            @Override
            public void clear() {
                hideAssociates();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for programmatic changes too, such as setPhone or an item click, so every
                // fill also re-queries matches.
                String text = StringUtil.getText(etPhone);
                presenter.dealAssociatePhones(text);
            }
        });
        // The scanner opens on start only when the arguments carry a non-empty "TARGET_TAG";
        // newInstance does not set it.
        startScanIfTargeted();
    }

    private void startScanIfTargeted() {
        Bundle bundle = getArguments();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("TARGET_TAG"))) {
            openMixScanner();
        }
    }

    public void updateCallInfo(VoipCallInfo callInfo) {
        presenter.setCallInfo(callInfo);
    }

    @Override
    public void showAssociates(String prefix, String suffix, List<VoipCallRecordBean> allRecords) {
        // Skipped when detached so that getContext and the views are not touched.
        if (!Util.isFragmentDetached(this)) {
            conAssociate.setVisibility(View.VISIBLE);
            associateRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            associateRecycler.addItemDecoration(new CommonDecoration(getContext(), R.color.translucent, 0));
            // A new adapter is built on each call so that highlighting uses the latest prefix and
            // suffix.
            AssociateAdapter associateAdapter = new AssociateAdapter(allRecords);
            associateAdapter.setPrefix(prefix);
            associateAdapter.setSuffix(suffix);
            associateRecycler.setAdapter(associateAdapter);
            associateAdapter.setOnItemClickListener(VoipDialFragment.this);
        }
    }

    @Override
    public void hideAssociates() {
        conAssociate.setVisibility(View.GONE);
    }

    @Override
    public void showBillCode(VoipCallInfo callInfo) {
        String text = "";
        // Only the first code is shown. RuleUtil.allBillRule picks the bill label, otherwise a
        // non-empty code gets the order label. With three codes, " 等3单" is appended. A null
        // callInfo or an empty list clears the text.
        if (callInfo != null && !CollectionUtil.isEmpty(callInfo.getCodeList())) {
            String code = callInfo.getCodeList().get(0);
            if (RuleUtil.allBillRule(code)) {
                text = getString(R.string.callCode, code);
            } else if (!StringUtil.isEmpty(code)) {
                text = getString(R.string.callOrderCode, code);
            }
            if (callInfo.getCodeList().size() > 1) {
                text += " 等" + callInfo.getCodeList().size() + "单";
            }
        }
        tvBillCode.setText(text);
    }

    @Override
    public void setPhone(String phone) {
        // Both branches change the text and so trigger the text watcher. The non-empty branch also
        // moves the cursor to the end.
        if (StringUtil.isEmpty(phone)) {
            etPhone.setText("");
        } else {
            etPhone.setText(phone);
            etPhone.setSelection(((AppCompatEditText) etPhone).getText().toString().length());
        }
    }

    @Override
    public void showCallTypeTip(int callType, String monthCallTimes) {
        // A callType of 257 selects the tip that includes monthCallTimes; any other value selects
        // the local-call tip.
        tvVoipDialDetail.setText(257 == callType ? getString(R.string.voip_call_type_tip, monthCallTimes) : getString(R.string.local_call_type_tip));
    }

    @Override
    public void showCallFailed(String content) {
        showAlertDialog(false, "呼叫失败", content, "取消", null, "充值", new AlertDialogInterface() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
    }

    @Override
    public void callVoip(VoipCallInfo callInfo) {
        // Passes callInfo under the same "EXTRA_VOIP_DATA" key that this fragment uses.
        ARouter.getInstance().build("/net_call/call")
                .withSerializable("EXTRA_VOIP_DATA", callInfo)
                .navigation(getContext());
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshBalance();
        // Input comes from numberVoiceKeyBoard, so the system keyboard is closed on every resume.
        KeyboardUtil.closeKeyBoard(getContext(), etPhone);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // refreshBalance does nothing while hidden, so in effect only becoming visible refreshes.
        refreshBalance();
    }

    @Override
    public void refreshBalance() {
        // Guards against a view that is not yet bound and against refreshing while hidden.
        if ((voipBalanceLayout != null) && !isHidden()) {
            voipBalanceLayout.refresh();
        }
    }

    @Override
    public void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Code 1110 sets the phone text from the data's toString, 201 and 202 are delegated to the
        // presenter, and 1113 is acted on only when the data is a MixScanData.
        if (event.getCode() == 1110) {
            setPhone(event.getData().toString());
        } else if (event.getCode() == 201) {
            presenter.handleEventData(event.getData());
        } else if (event.getCode() == 202) {
            presenter.handleContextEvent(getContext());
        } else if (event.getCode() == 1113 && event.getData() != null && event.getData() instanceof MixScanData) {
            presenter.onMixScanResult(((MixScanData) event.getData()).getBillCode(), ((MixScanData) event.getData()).getPhoneNum());
        }
    }

    @OnClick({2131297646, 2131300293, 2131299326})
    public void onViewClicked(View view) {
        // Cancel logs the click and hides the list, and imgScan opens the scanner. Any other bound
        // id falls to default and does nothing.
        switch (view.getId()) {
            case com.brivitro.sso.R.id.tvCancel:
                logPageAction("click_cancel");
                hideAssociates();
                break;
            case R.id.imgScan:
                openMixScanner();
                break;
            default:
                break;
        }
    }

    private void openMixScanner() {
        // Passes the current session's access token and openid, plus ValidationUtils.getSaltKey()
        // as "regular".
        SsoInfoEntity sso = SsoSessionManager.getInstance().getSsoInfo();
        ARouter.getInstance().build("/phoneNumber/MixScanner")
                .withString("token", sso.getAccess_token())
                .withString("openId", sso.getOpenid())
                .withString("regular", ValidationUtils.getSaltKey())
                .navigation();
    }

    @Override
    public boolean onKeyInput(String content) {
        // The voice key is only logged. Since it is not "[call]", it falls through to return
        // false.
        if ("[voice]".equals(content)) {
            logPageAction("click_voice");
        }
        if ("[call]".equals(content)) {
            long curTime = System.currentTimeMillis();
            // Presses within 2000 ms of the last accepted one are consumed and ignored. With
            // lastClickTime 10000 and curTime 11500, the difference 1500 is below 2000, so the
            // press is dropped. Rejected presses do not move lastClickTime.
            if (curTime - lastClickTime < 2 * 1000) {
                Log.d("VoipDialFragment", "Multiple clicks in two seconds");
                return true;
            }
            lastClickTime = curTime;
            // Any non-zero callState blocks a new dial while still consuming the key.
            if (CallManager.callState != 0) {
                toast("正在使用网络电话中");
                return true;
            }
            String mobileNum = "";
            // If reading the text throws, the empty default is dialed, and the presenter decides
            // what to do with it.
            try {
                mobileNum = ((AppCompatEditText) etPhone).getText().toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.dial(mobileNum);
            return true;
        }
        return false;
    }

    @Override
    public void onBalanceClick() {
        logPageAction("click_callbalance");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object select = adapter.getItem(position);
        if (select instanceof VoipCallRecordBean) {
            logPageAction("click_matchnumber");
            // Setting the text triggers the text watcher, so the presenter re-queries matches for
            // the chosen number.
            etPhone.setText(((VoipCallRecordBean) select).getCalledNumber());
            etPhone.setSelection(StringUtil.getText(etPhone).length());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The voice input helper is dismissed when the fragment is destroyed.
        VoiceInputUntil.dimiss();
    }

}
