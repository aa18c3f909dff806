/*
 * Shows the reply thread of one SMS conversation and lets the user call the number or send a reply
 * through SMSReplyPresenter, which answers via the SMSReplyView callbacks. Intent extras give the
 * topic id, session id and mobile; the topic id can also come from a JSON parameter extra. An
 * unsent reply is kept per phone number in a list of maps stored under KEY_REPLY_MESSAGE. It is
 * restored when the page opens and saved, replaced or removed when the page is destroyed.
 * Lifecycle overrides also call the NBS agent's tracing hooks around their base calls.
 */
package com.brivitro.ztohand.smssend.record;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.CommonInputFilter;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.toolbox.util.ActivityTracker;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.query.express.ExpressWebActivity;
import com.brivitro.ztohand.smssend.api.entity.SMSReplyResult;
import com.brivitro.ztohand.smssend.api.entity.response.SMSReplyEntity;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 短信回复主页面
 */
@Route(path = "/sms/reply")
@NBSInstrumented
public class SMSReplyActivity extends ZZTActivity implements SMSReplyView {

    /**
     * Map keys of each stored draft entry: PHONE_KEY holds the phone text and CONTENT_KEY the
     * unsent reply text.
     */
    public static final String PHONE_KEY = "SP_KEY_PHONE";
    public static final String CONTENT_KEY = "SP_KEY_CONTENT";

    // trace unit for the NBS agent
    public NBSTraceUnit traceUnit;

    @BindView(R.id.lv_smsreply_show)
    RecyclerView lv_smsreply_show;
    @BindView(R.id.edtReply)
    EditText edtReply;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_go_phone)
    ImageView iv_go_phone;
    @BindView(R.id.ll_phone)
    RelativeLayout ll_phone;
    @BindView(R.id.llyReply)
    LinearLayout llyReply;
    @BindView(R.id.tvReplySend)
    TextView tvReplySend;
    private String smsInfo;//话题id
    private String sessionId;//会话id
    private SMSReplyAdapter adapter;
    /**
     * The list handed to the adapter at construction; onRepliesLoaded and onReplyAdded change it
     * before refreshList redraws.
     */
    private ArrayList replies;
    private SMSReplyPresenter presenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_smsreply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getResources().getString(R.string.sms_detail));
        pageCode = "smsdetails_page";
        initRecyclerView();
        // The presenter must exist before readArguments, which asks it to load replies.
        // readArguments also fills tv_phone, which the draft restore at the end of this method
        // compares against.
        presenter = new SMSReplyPresenter(this);

        readArguments(this.getIntent().getExtras());
        //设置只能输入这些字符
        CommonInputFilter inputFilter = new CommonInputFilter("[a-zA-Z0-9\\u4E00-\\u9FA5,，。.！!\\-#/()（）_]+");
        // The character filter runs first, then replies are capped at 128 characters.
        edtReply.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(128)});
        edtReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button in step with the text, so empty text disables it. Because
                // the watcher is attached before the draft is restored, setting the saved text
                // below also re-enables sending.
                setSendEnabled(TextUtils.isEmpty(s.toString()));

            }


        });

        edtReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The 500 ms delay gives the keyboard time to open before the reply bar is
                    // shown and the list scrolls to its end; nothing happens while the thread is
                    // empty.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
                                llyReply.setVisibility(View.VISIBLE);
                                refreshList();
                            }
                        }
                    }, 500);
                }
            }
        });


        // Sets the starting state for the still-empty field, before any saved draft is put in.
        setSendEnabled(TextUtils.isEmpty(edtReply.getText().toString()));
        //显示短信回复保存内容
        List<HashMap> listMap = ShareManager.getList("KEY_REPLY_MESSAGE", HashMap.class);
        // Only the first stored entry whose phone equals the shown phone is restored; with no
        // stored entries the field stays empty.
        if (listMap.size() != 0) {
            for (HashMap map : listMap) {
                String phone = tv_phone.getText().toString();
                if (phone.equals(map.get(PHONE_KEY))) {
                    edtReply.setText((String) map.get(CONTENT_KEY));
                    break;
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        replies = new ArrayList();
        adapter = new SMSReplyAdapter(replies);
        lv_smsreply_show.setAdapter(adapter);
        lv_smsreply_show.setLayoutManager(new LinearLayoutManager(this));
        // A long press copies the pressed child's trimmed text to the clipboard; returning false
        // leaves the event unconsumed.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", ((TextView) view).getText().toString().trim()));
                return false;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityTracker.track(SMSReplyActivity.this);
                switch (view.getId()) {
                    case R.id.tv_billCode://运单号
                        String billCode = ((TextView) view).getText().toString().trim();
                        // A non-empty bill code is appended to the express query URL and opened in
                        // the web page; an empty one is ignored.
                        if (!TextUtils.isEmpty(billCode)) {
                            ExpressWebActivity.start(SMSReplyActivity.this, "快件查询", WebUrls.EXPRESS_QUERY_URL + billCode);
                        }
                        break;
                }
            }
        });
        lv_smsreply_show.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting a finger on the list hides the keyboard; returning false lets the list
                // still scroll and deliver item clicks.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(edtReply.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });
    }

    /**
     * The argument means disabled: true makes the button unclickable and gives it the C_999999
     * colour, while false makes it clickable with C_0080FF.
     */
    private void setSendEnabled(boolean disable) {
        tvReplySend.setClickable(!disable);
        tvReplySend.setTextColor(disable ? getResources().getColor(R.color.C_999999) : getResources().getColor(R.color.C_0080FF));
    }

    @Override
    public void showAlert(String msg, DialogInterface.OnClickListener okListener) {
        if (!isFinishing()) {
            // The dialog cannot be cancelled, so it closes only through its confirm button, which
            // runs okListener.
            new AlertDialog.Builder(this).setCancelable(false)
                    .setTitle("提示")
                    .setMessage("" + msg)
                    .setPositiveButton("确定", okListener).show();
        }
    }


    @OnClick({R.id.iv_go_phone, R.id.tvReplySend})
    void OnClick(View view) {
        // Views are matched by identity against the bound fields, and both actions pass the phone
        // text currently shown.
        if (view == iv_go_phone) {
            logPageAction("click_phone");
            presenter.callPhone(tv_phone.getText().toString());
        } else if (view == tvReplySend) {
            logPageAction("click_sendsms");
            presenter.sendReply(tv_phone.getText().toString(), edtReply.getText().toString());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first because loadTopicId reads getIntent() rather than the bundle
        // passed in here.
        setIntent(intent);
        readArguments(intent.getExtras());
    }

    void readArguments(Bundle args) {
        if (args != null) {
            //获取短信话题id
            this.smsInfo = args.getString("smsInfoIntent");
            this.sessionId = args.getString("sessionId");
            // A missing topic id falls back to the JSON parameter extra. Replies are requested
            // even when both sources leave it empty, and null extras skip all of this.
            if (StringUtil.isEmpty(this.smsInfo)) {
                loadTopicId();
            }
            // 显示回复记录
            this.presenter.loadReplies(this.smsInfo, this.sessionId);
            showPhone(args.getString("mobile"));
        }
    }

    private void loadTopicId() {
        if (getIntent() != null) {
            String smsInfo = getIntent().getStringExtra(WebLauncher.EXTRA_PARAMS);
            if (!StringUtil.isEmpty(smsInfo)) {
                // Parses the extra as SMSReplyResult and keeps only its topic id.
                this.smsInfo = JsonUtil.fromJson(smsInfo, SMSReplyResult.class).getTopicId();
            }
        }
    }

    private void showPhone(String mobile) {
        tv_phone.setText(mobile);
        // An empty mobile hides the phone row. The reply bar is also hidden when the number
        // contains an asterisk, so a number with masked digits offers no input.
        ll_phone.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
        llyReply.setVisibility(TextUtils.isEmpty(mobile) || mobile.contains("*") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReplyAdded(SMSReplyEntity reply) {
        // Appends the sent reply, scrolls to it and clears the input, and clearing also disables
        // sending through the text watcher.
        replies.add(reply);
        refreshList();
        this.edtReply.setText("");
    }

    @Override
    public void onRepliesLoaded(List<SMSReplyEntity> resultList) {
        // Replaces the whole thread. When no phone came with the extras, the first reply carrying
        // a mobile number supplies it, which also sets the visibility of the phone row and reply
        // bar.
        replies.clear();
        replies.addAll(resultList);
        refreshList();
        String mobile = tv_phone.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            for (SMSReplyEntity reply : resultList) {
                if (!TextUtils.isEmpty(reply.getMobile())) {
                    showPhone(reply.getMobile());
                    break;
                }
            }
        }
    }

    void refreshList() {
        // Gives the adapter its own data list back, then redraws and scrolls to the last entry, if any.
        adapter.setReplyList(adapter.getData());
        adapter.notifyDataSetChanged();
        if (!adapter.getData().isEmpty()) {
            lv_smsreply_show.smoothScrollToPosition(adapter.getData().size() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        // A draft is kept only when a phone is shown. A matching entry is removed if the input is
        // empty, or otherwise updated with the new text. With no match a new entry is added, even
        // for empty text. The list is written back after each change.
        super.onDestroy();
        //页面销毁，保存短信回复信息
        String contentStr = edtReply.getText().toString();
        String phoneStr = tv_phone.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneStr)) {
            List<HashMap> listMap = ShareManager.getList("KEY_REPLY_MESSAGE", HashMap.class);
            boolean isExist = false;
            for (HashMap map : listMap) {
                String savePhone = tv_phone.getText().toString();
                if (savePhone.equals(map.get(PHONE_KEY))) {
                    isExist = true;
                    if (TextUtils.isEmpty(contentStr)) {
                        // Returning right after the removal ends the loop, so the iteration never
                        // advances over the changed list.
                        listMap.remove(map);
                        //保存数据
                        ShareManager.putList("KEY_REPLY_MESSAGE", listMap);
                        return;
                    }
                    //有数据，则直接替换回复内容
                    map.put(CONTENT_KEY, contentStr);
                    ShareManager.putList("KEY_REPLY_MESSAGE", listMap);
                    break;
                }
            }
            //没有数据，则将数据添加进列表
            if (!isExist) {
                HashMap map1 = new HashMap();
                map1.put(PHONE_KEY, phoneStr);
                map1.put(CONTENT_KEY, contentStr);
                listMap.add(map1);
                ShareManager.putList("KEY_REPLY_MESSAGE", listMap);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that call runs inside the trace; the end marker
        // follows it.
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
        // Each lifecycle override brackets its super call with the agent's begin and end markers,
        // while onStop only reports that the activity stopped.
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
}
