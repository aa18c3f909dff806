/*
 * Applies each ConfigInfo pushed by ConfigManager to the SMS login screen. It first scans the
 * available login methods. If SMS is absent and the fallback mode is something else, it
 * unregisters itself, opens that mode's UI and finishes the activity. Otherwise it shows or hides
 * password login, loads the app icon, builds a tappable protocol label on the checkbox, toggles
 * registration and, when no IdP token was given, fills a grid of third-party login buttons. After
 * changing the checkbox visibility it calls refreshSendSmsStatus, because the send-button rule
 * depends on that visibility.
 */
package com.brivitro.iamaccount.login;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brivitro.iamaccount.R;
import com.brivitro.iamaccount.SDKConfig;
import com.brivitro.iamaccount.config.ConfigManager;
import com.brivitro.iamaccount.config.model.AvailableIdpMethod;
import com.brivitro.iamaccount.config.model.AvailableLoginMethod;
import com.brivitro.iamaccount.config.model.ConfigInfo;
import com.brivitro.iamaccount.config.model.UserProtocol;
import com.brivitro.iamaccount.databinding.IamaccountSmsloginBinding;
import com.brivitro.iamaccount.util.GlideUtils;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Fb3105ac8;

import evvirel.commons.ui.recyclerview.DefaultEntityProcessor;
import evvirel.commons.ui.recyclerview.RecyclerAdapter;
import evvirel.commons.ui.recyclerview.RecyclerHolder;

/**
 * 监听配置信息变化，按配置调整短信登录界面
 */
class SmsLoginConfigObserver implements Observer<ConfigInfo> {
    /**
     * Created together with mIdpAdapter on first use; later config pushes only change its span
     * count.
     */
    private GridLayoutManager mIdpLayoutManager;
    /**
     * Built lazily on the first config seen without an IdP token; every later call just replaces
     * its data.
     */
    RecyclerAdapter<AvailableIdpMethod> mIdpAdapter;
    final SmsLoginFragment fragment;
    final IamaccountSmsloginBinding binding;
    /**
     * Non-null when the fragment was started with an IdP access token; in that case the IdP grid
     * is left untouched.
     */
    final String idpAccessToken;

    SmsLoginConfigObserver(SmsLoginFragment fragment, IamaccountSmsloginBinding binding, String idpAccessToken) {
        this.fragment = fragment;
        this.binding = binding;
        this.idpAccessToken = idpAccessToken;
        if (this == null) {
            Fb3105ac8.access$0();
        }

        Exist.started();
    }

    public void onChanged(ConfigInfo configInfo) {
        if (this == null) {
            Fb3105ac8.access$0();
        }

        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // 判断是否支持短信登录，若不支持，跳转其他登录方式
        boolean hasSmsMode = false;
        boolean hasPasswordMode = false;
        AvailableLoginMethod.LoginMode defaultMode = null;
        if (configInfo.availableLoginMethod != null) {
            for (AvailableLoginMethod method : configInfo.availableLoginMethod) {
                if (method != null) {
                    AvailableLoginMethod.LoginMode mode = AvailableLoginMethod.getLoginMode(method);
                    if (mode == AvailableLoginMethod.LoginMode.SMS) {
                        hasSmsMode = true;
                    } else if (mode == AvailableLoginMethod.LoginMode.PASSWORD) {
                        hasPasswordMode = true;
                    }

                    // The first non-UNKNOWN mode in list order becomes the fallback target, even
                    // if SMS appears later in the list.
                    if (defaultMode == null && mode != AvailableLoginMethod.LoginMode.UNKNOWN) {
                        defaultMode = mode;
                    }
                }
            }
        }

        if (!hasSmsMode) {
            // Inside this branch defaultMode can only be SMS through DEFAULT_LOGIN_MODE, since an
            // SMS entry in the list would have set hasSmsMode.
            if (defaultMode == null) { // 没有可识别的登录方式时使用默认登录方式
                defaultMode = AvailableLoginMethod.DEFAULT_LOGIN_MODE;
            }

            if (defaultMode != AvailableLoginMethod.LoginMode.SMS) {
                // Unregistered first so this observer gets no further pushes once the activity is
                // finished.
                ConfigManager.removeObserver(this);
                LoginManager.openUI(this.fragment.getActivity(), defaultMode);
                this.fragment.getActivity().finish();
                return;
            }
        }

        // The password-login link shows only when the config lists a PASSWORD method.
        this.binding.tvPwdLogin.setVisibility(hasPasswordMode ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(configInfo.appIcon)) {
            GlideUtils.loadLocalImage(this.fragment.getActivity(), R.drawable.iamaccount_app_icon_default, this.binding.ivAppIcon);
        } else {
            GlideUtils.loadImage(this.fragment.getActivity(), configInfo.appIcon, this.binding.ivAppIcon, R.drawable.iamaccount_app_icon_default);
        }

        // 拼接用户协议文字，每个协议可点击
        SpannableStringBuilder builder = new SpannableStringBuilder(this.fragment.getString(R.string.iamaccount_smslogin_protocol));
        // protocolStart marks the end of the fixed prefix; comparing it with the end later tells
        // whether any title was appended.
        int protocolStart = builder.length();
        if (configInfo.userProtocol != null) {
            // count starts at -1 so the first shown title gets index 0 and no leading separator.
            // Null entries and empty titles are skipped and add no separator.
            int count = -1;

            for (final UserProtocol protocol : configInfo.userProtocol) {
                if (protocol != null && !TextUtils.isEmpty(protocol.title)) {
                    ++count;
                    if (count > 0) {
                        builder.append("、");
                    }

                    int spanStart = builder.length();
                    builder.append("《" + protocol.title + "》");
                    // Each span covers one bracketed title. Flag 17 is
                    // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The URL comes from the protocol captured for this span and is read
                            // only when tapped.
                            SDKConfig.getCommonCallback().openUrl(widget.getContext(), protocol.url);
                        }
                    }, spanStart, builder.length(), 17);
                }
            }
        }

        int protocolEnd = builder.length();
        // With no titles the checkbox becomes INVISIBLE, so refreshSendSmsStatus ignores its
        // checked state. When it is shown, the user must tick it before sending is enabled.
        if (protocolStart == protocolEnd) { // 无用户协议
            this.binding.cbProtocol.setVisibility(View.INVISIBLE);
            this.fragment.refreshSendSmsStatus();
        } else {
            this.binding.cbProtocol.setVisibility(View.VISIBLE);
            this.fragment.refreshSendSmsStatus();
            // The blue colour is laid over the whole protocol part only, leaving the fixed prefix
            // in the default colour.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3B95FA")), protocolStart, protocolEnd, 17);
            this.binding.cbProtocol.setText(builder);
        }

        // The register link needs both a configured URL and the host callback's agreement that it
        // is supported.
        this.binding.tvReg.setVisibility(!TextUtils.isEmpty(configInfo.registerUrl) && SDKConfig.getCommonCallback().hasSupportRegister(configInfo.registerUrl) ? View.VISIBLE : View.GONE);
        if (this.idpAccessToken == null) {
            if (this.mIdpAdapter == null) { // 还未初始化
                this.mIdpAdapter = new RecyclerAdapter<>(this.fragment.getActivity());
                this.mIdpAdapter.bindDataProcessor(new DefaultEntityProcessor() {
                    @Override
                    public void bindData(RecyclerHolder holder, int position, Object data) {
                        final AvailableIdpMethod method = (AvailableIdpMethod) data;
                        ImageView iconView = holder.findView(R.id.iv_icon);
                        GlideUtils.loadImage(fragment.getActivity(), method.iconUrl, iconView, R.drawable.iamaccount_ic_idplogin_unknowtype);
                        holder.setOnClickListener(R.id.root, new View.OnClickListener() { // 为每个第三方授权登录按钮设置监听事件
                            @Override
                            public void onClick(View v) {
                                // Taps go back to the fragment, which decides what to do for each
                                // IdP type.
                                fragment.doIdpLogin(method);
                            }
                        });
                    }
                });
                this.binding.rvIdpLoginList.setAdapter(this.mIdpAdapter);
                this.binding.rvIdpLoginList.setLayoutManager(this.mIdpLayoutManager = new GridLayoutManager(this.fragment.getActivity(), 6));
            }

            this.mIdpAdapter.setData(configInfo.availableIdpMethod);
            int itemCount;
            // An empty or null list hides the section.
            if ((itemCount = this.mIdpAdapter.getItemCount()) <= 0) {
                this.binding.llIdpLogin.setVisibility(View.GONE);
            } else {
                this.binding.llIdpLogin.setVisibility(View.VISIBLE);
                // One to four items get one column each; five or more use 6 columns. For example,
                // 3 items gives 3 columns and 5 gives 6.
                this.mIdpLayoutManager.setSpanCount(itemCount >= 5 ? 6 : itemCount);
            }
        }

    }
}
