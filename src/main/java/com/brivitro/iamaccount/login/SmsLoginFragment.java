/*
 * Hosts the SMS login screen. onCreateView sets up the toolbar, restores the country and number
 * from the last SMS login, wires the input, protocol checkbox, send, password-login and register
 * actions, and then subscribes to config so SmsLoginConfigObserver can reshape the view. Sending
 * asks the view model for a verification code; on success it stores a LoginToken in LoginManager
 * and lets the response route on to code entry. mBinding lives from onCreateView to onDestroyView
 * and is shared by package access with MobileInputWatcher and the observer. The remaining
 * lifecycle overrides wrap the superclass calls in tracing session calls.
 */
package com.brivitro.iamaccount.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.iamaccount.BaseFragment;
import com.brivitro.iamaccount.CommonCallback;
import com.brivitro.iamaccount.CommonSP;
import com.brivitro.iamaccount.GenericActivity;
import com.brivitro.iamaccount.R;
import com.brivitro.iamaccount.SDKConfig;
import com.brivitro.iamaccount.SdkResult;
import com.brivitro.iamaccount.config.ConfigManager;
import com.brivitro.iamaccount.config.model.AvailableIdpMethod;
import com.brivitro.iamaccount.config.model.AvailableLoginMethod;
import com.brivitro.iamaccount.config.model.ConfigInfo;
import com.brivitro.iamaccount.databinding.IamaccountSmsloginBinding;
import com.brivitro.iamaccount.login.model.LoginRecord;
import com.brivitro.iamaccount.login.model.LoginToken;
import com.brivitro.iamaccount.login.model.MobileLoginParams;
import com.brivitro.iamaccount.login.model.MobileLoginResponse;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Fb3105ac8;

import evvirel.commons.ui.ToastManager;

/**
 * 短信登录界面
 */
@NBSInstrumented
public class SmsLoginFragment extends BaseFragment<SmsLoginViewModel> {
    /**
     * Argument key for the optional IdP access token; when the key is missing the screen does a
     * plain SMS login.
     */
    private static final String ARGUMENTS_KEY_IDP_ACCESS_TOKEN = "KEY_IDP_ACCESS_TOKEN";

    /**
     * Request code for the country picker, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_COUNTRY = 0;

    public NBSTraceUnit _nbs_trace;

    public SmsLoginFragment() {
        super();
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
    }

    /**
     * Opens this fragment inside GenericActivity. A null token is left out of the Bundle, so
     * reading the key back yields null.
     */
    public static void start(Context context, String idpAccessToken) {
        if (0 != 0) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Bundle data = new Bundle();
        if (idpAccessToken != null) {
            data.putString(ARGUMENTS_KEY_IDP_ACCESS_TOKEN, idpAccessToken);
        }
        GenericActivity.launchFragment(context, SmsLoginFragment.class, data);
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. updateCountry checks it for null;
     * refreshSendSmsStatus expects a live view.
     */
    IamaccountSmsloginBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.brivitro.iamaccount.login.SmsLoginFragment",
                container);
        if (getActivity() instanceof GenericActivity) {
            Toolbar toolbar = ((GenericActivity) getActivity()).getToolbar();
            toolbar.setTitle(R.string.iamaccount_smslogin_title);
            toolbar.setNavigationIcon(null);
            String subtitle = getString(R.string.iamaccount_smslogin_subtitle);
            toolbar.setSubtitle(subtitle);
            // 动态处理副标题，使副标题可点击
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View menu = toolbar.getChildAt(i);
                if (menu instanceof TextView
                        && subtitle.equals(((TextView) menu).getText())) {
                    menu.setOnClickListener(new View.OnClickListener() { // 点击副标题按钮，打开密码登录界面
                        @Override
                        public void onClick(View v) {
                            // The host activity is finished before the password screen is opened,
                            // so this screen leaves the back stack.
                            getActivity().finish();
                            PwdLoginFragment.start(getActivity());
                        }
                    });
                    break;
                }
            }
        }
        // 在输入手机号时键盘弹出输入框上移
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // 将登录方式存入本地
        CommonSP.setLoginMode(AvailableLoginMethod.LoginMode.SMS);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.iamaccount_smslogin, container, false);
        // getArguments() is used directly, so the screen expects to be launched with a Bundle, as
        // start() provides.
        String idpAccessToken = getArguments().getString(ARGUMENTS_KEY_IDP_ACCESS_TOKEN);
        if (idpAccessToken != null) {
            mBinding.llIdploginTip.setVisibility(View.VISIBLE); // 显示第三方授权提示
        }
        mBinding.llSelectCountry.setOnClickListener(new View.OnClickListener() { // 添加点击事件以选择不同区号的国家/地区
            @Override
            public void onClick(View v) {
                AreaSelectFragment.start(
                        getActivity(), SmsLoginFragment.this, REQUEST_CODE_SELECT_COUNTRY);
            }
        });
        // 编辑框内容变化时调整发送按钮状态及清空按钮显示
        mBinding.etMobile.addTextChangedListener(new MobileInputWatcher(this));
        // Clearing the text fires MobileInputWatcher, which hides this button and refreshes the
        // send button.
        mBinding.ivClearMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.etMobile.setText("");
            }
        });
        mBinding.cbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking or unticking the protocol re-runs the send-button rule.
                refreshSendSmsStatus();
            }
        });
        // LinkMovementMethod makes the ClickableSpans in the protocol label respond to taps.
        mBinding.cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.btnSendSms.setOnClickListener(new View.OnClickListener() { // 点击发送短信按钮事件
            @Override
            public void onClick(View view) {
                showLoadingView(); // 显示加载中
                String mobile = mBinding.etMobile.getText().toString();
                // The dial code comes from the tag set by updateCountry, not from the displayed
                // country text.
                String countryCode = (String) mBinding.tvCountry.getTag();
                MobileLoginParams params = null;
                // 第三方授权登录请求验证码
                if (idpAccessToken != null) {
                    // With an IdP token the code request carries that token as well, so the later
                    // login can link the number to the third-party account.
                    params = new MobileLoginParams(getActivity(), mobile, countryCode, idpAccessToken);
                } else {
                    params = new MobileLoginParams(getActivity(), mobile, countryCode);
                }
                viewModel.requestLoginVerifyCode(params).onceObserve(SmsLoginFragment.this, new Observer<SdkResult<MobileLoginResponse>>() {
                    @Override
                    public void onChanged(SdkResult<MobileLoginResponse> sdkResult) {
                        // 隐藏加载中
                        hideLoadingView();
                        if (sdkResult.isSuccess()) {
                            // 请求验证码成功，进入验证码输入界面
                            // 构建login token，用户在验证码界面添加信息后登录服务
                            LoginToken suToken = new LoginToken(LoginToken.Type.MOBILE, null,
                                    countryCode, mobile, null, sdkResult.getData().loginInfo);
                            if (idpAccessToken != null) {
                                // The IdP token also rides on the LoginToken so the code-entry
                                // step can send it.
                                suToken.idpAccessToken = idpAccessToken;
                            }
                            LoginManager.sLoginToken = suToken; // 将登录token存入loginManager，该token在验证码输入界面使用
                            // 根据请求结果返回内容不同调用不同的方法处理后续逻辑
                            sdkResult.getData().enterCodeVerify(LoginManager.sMobileCodeVerifyImpl, getActivity(), suToken);
                        } else {
                            // 请求登录验证码失败
                            ToastManager.showShort(getActivity(), sdkResult.errToast());
                        }
                    }
                });
            }
        });
        mBinding.tvPwdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 点击密码登录事件
                getActivity().finish();
                PwdLoginFragment.start(getActivity()); // 打开密码登录界面
            }
        });
        mBinding.tvReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 点击注册账号
                // The activity is finished before the target is chosen, so even the toast branch
                // leaves this screen.
                getActivity().finish();
                CommonCallback callback = SDKConfig.getCommonCallback();
                ConfigInfo config = ConfigManager.getConfigInfo(); // 构建注册链接
                // getRegisterUrl receives null when ConfigManager has no config yet; the host
                // callback may supply or replace the URL.
                String registerUrl = callback.getRegisterUrl(config == null ? null : config.registerUrl);
                if (!TextUtils.isEmpty(registerUrl)) {
                    callback.openUrl(v.getContext(), registerUrl);
                } else if (callback.hasSupport(false)) {
                    callback.startSupport(v.getContext()); // 跳转到客服界面，不再打开注册页面
                } else {
                    ToastManager.showShort(v.getContext(), R.string.iamaccount_empty_register_url);
                }
            }
        });
        LoginRecord lastLoginRecord = CommonSP.getLastLoginRecord();
        if (lastLoginRecord != null
                && AvailableLoginMethod.LoginMode.SMS == AvailableLoginMethod.LoginMode.valueOf(lastLoginRecord.loginMode)) {
            // The number is restored only while the saved dial code still maps to a country;
            // otherwise the field stays empty and the dial code falls back to +86.
            String countryName = AreaSelectViewModel.queryCountryName(lastLoginRecord.mobileCountryCode);
            if (countryName != null) {
                updateCountry(countryName, lastLoginRecord.mobileCountryCode);
                mBinding.etMobile.setText(lastLoginRecord.mobile);
            } else {
                String countryName86 = AreaSelectViewModel.queryCountryName("+86");
                // An empty name is used when +86 has no country entry, so tvCountry still shows
                // the bracketed code.
                updateCountry(countryName86 == null ? "" : countryName86, "+86"); // 默认值为中国/+86
            }
        } else {
            String countryName86 = AreaSelectViewModel.queryCountryName("+86");
            updateCountry(countryName86 == null ? "" : countryName86, "+86");
        }
        // Called once every view and listener exists, because the observer writes into the
        // binding's views and calls refreshSendSmsStatus.
        applyConfigs(mBinding, idpAccessToken);
        View root = mBinding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.brivitro.iamaccount.login.SmsLoginFragment");
        return root;
    }

    private void updateCountry(String countryName, String countryCode) {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (mBinding != null) {
            // Shows the name followed by the code in full-width brackets, for example a name with
            // （+86）. The bare code goes into the tag for the send request.
            mBinding.tvCountry.setText(countryName + "（" + countryCode + "）");
            mBinding.tvCountry.setTag(countryCode);
        }
    }

    final void refreshSendSmsStatus() { // 刷新发送短信按钮状态
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Four or more characters count as enough, so 3 digits keep the button off whatever the
        // checkbox says.
        boolean enabled = mBinding.etMobile.getText().length() >= 4; // 编辑框输入手机号小于4位，不可点击发送短信按钮
        // The checkbox gates sending only while it is VISIBLE; the observer makes it INVISIBLE
        // when no protocols are configured.
        if (mBinding.cbProtocol.getVisibility() == View.VISIBLE) {
            mBinding.btnSendSms.setEnabled(enabled && mBinding.cbProtocol.isChecked());
        } else {
            mBinding.btnSendSms.setEnabled(enabled);
        }
    }

    private void applyConfigs(final IamaccountSmsloginBinding binding, final String idpAccessToken) {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 添加监听器监听config info的变化
        ConfigManager.observe(this, new SmsLoginConfigObserver(this, binding, idpAccessToken));
        ConfigManager.requestConfig();
    }

    final void doIdpLogin(AvailableIdpMethod method) {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only this one IdP type string is handled; any other type does nothing. The access token
        // from that flow goes to PwdLoginFragment with no mobile or country code.
        if ("wechat".equals(method.type)) {
            LoginManager.wxLogin().onceObserve(SmsLoginFragment.this, new Observer<String>() {
                @Override
                public void onChanged(String accessToken) {
                    MobileLoginParams params = new MobileLoginParams(getActivity(), null, null, accessToken);
                    PwdLoginFragment.start(getActivity(), params);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onDestroyView();
        // Dropped so the binding does not outlive the view; updateCountry's null check covers
        // country results that arrive after this.
        mBinding = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, keeps the current country.
        if (requestCode == REQUEST_CODE_SELECT_COUNTRY && resultCode == Activity.RESULT_OK) {
            updateCountry(data.getStringExtra("KEY_COUNTRY_NAME"), data.getStringExtra("KEY_COUNTRY_CODE"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing starts before super.onCreate and the create-end mark follows it, so the calls
        // bracket the superclass work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The pause is reported along with whether the fragment is visible, before the superclass
        // pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Resume and start are bracketed with begin and end tracing calls around the superclass
        // call, like onCreate.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.brivitro.iamaccount.login.SmsLoginFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.brivitro.iamaccount.login.SmsLoginFragment");
    }

    @Override
    public void onStart() {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.brivitro.iamaccount.login.SmsLoginFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivitro.iamaccount.login.SmsLoginFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (this == null) {
            Fb3105ac8.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The visibility hint is reported to the tracing session before the superclass records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
