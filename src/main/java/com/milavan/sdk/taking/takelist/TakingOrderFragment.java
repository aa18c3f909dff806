/*
 * Drives the order-grabbing list screen. onCreateView builds the views and the adapter and
 * registers a push listener, then starts three server requests for the online state, the courier's
 * account info and the face-auth status. Their responses switch the duty buttons, the freeze panel
 * and the face-auth prompts. Push messages delivered to pushListener insert, remove or reset
 * entries in the shared TakingOrderAdapter, or ask HomeActivity to reload its own list.
 * Pull-to-refresh repeats the duty and account queries, and onDestroyView unregisters the
 * listener.
 */
package com.milavan.sdk.taking.takelist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.phoenix.Navigation;
import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.BaseFragment;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.helper.OrderMonitor;
import com.milavan.sdk.common.model.DialogModel;
import com.milavan.sdk.common.model.taking.CanceledTask;
import com.milavan.sdk.common.model.taking.OrderGroup;
import com.milavan.sdk.common.model.taking.TokeTask;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.PreferencesUtils;
import com.milavan.sdk.common.widget.CircleButton;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.taking.R;
import com.milavan.sdk.taking.home.HomeActivity;
import com.milavan.sdk.user.ApiHandler;
import com.milavan.sdk.user.api.face.FaceAuthStatusRequest;
import com.milavan.sdk.user.api.face.FaceAuthStatusResponse;
import com.milavan.sdk.user.entity.PostMan;
import com.milavan.sdk.user.entity.Session;
import com.milavan.sdk.user.entity.User;
import com.milavan.sdk.user.face.FaceAuthFragment;
import com.milavan.sdk.user.face.FaceAuthHelper;
import com.milavan.sdk.user.push.ACCSPushManager;
import com.milavan.sdk.user.push.IACCSListener;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import workflow.OnErrorListener;
import workflow.OnModelListener;
import workflow.WorkflowConfig;

/**
 * Function: 抢单页
 */
public class TakingOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "TakingOrderFragment";

    /**
     * Values of online_state used in requests and responses; a response value other than 0 is
     * treated as on duty.
     */
    private static final int STATUS_WORK_ON = 1;
    private static final int STATUS_WORK_OFF = 0;

    /**
     * Wraps the order list and is hidden while off duty or while the freeze panel is shown;
     * initView also hands it to the adapter.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Visible while off duty, and tapping it asks the server to go on duty; changeUIByStatus reads
     * its visibility as the current duty state.
     */
    CircleButton mBtnWorkOn;

    /**
     * Visible while on duty, and tapping it asks the server to go off duty.
     */
    CircleButton mBtnWorkOff;

    /**
     * Shown only when the account status is 1; tapping it opens the punishment page.
     */
    private CircleButton mBtnWarning;

    TakingOrderAdapter mAdapter;

    /**
     * Holds WorkOffFragment and is visible only while off duty.
     */
    FrameLayout mWorkOffLayout;

    private RecyclerView recyclerView;

    /**
     * Replaces the order list when the account status is 2 or 3.
     */
    private View mFreezenView;

    private TextView mTvPunishStatus;

    private TextView mTvPunishDesc;

    /**
     * Account info from the latest getHandleStatus response, and null until the first one arrives;
     * the push handler and gotoPunishPage read its freeze date and status from here.
     */
    PostMan mPostMan;

    /**
     * Only index 1 is written, by updateWorkButtonsLocation, and it becomes the Y translation
     * target of the button animation; index 0 is only logged.
     */
    float[] mBtnWorkOnLocation = new float[2];

    float[] mBtnWorkOffLocation = new float[2];

    /**
     * Registered in initEvent and unregistered in onDestroyView; an exception thrown from onData
     * goes back to ACCSPushManager.
     */
    private IACCSListener pushListener = new IACCSListener() {
        @Override
        public void onData(String message, String dataId) throws Exception {
            Log.i(TAG, "抢单页 push: " + message);

            // 有些消息是 message_type, 有些是 messageType
            JSONObject messageObj = new JSONObject(message);
            // optInt returns -1 when the key is missing or not a number, so messageType is tried
            // only then; if both fail the switch falls to default and the message is ignored.
            int messageType = messageObj.optInt("message_type", -1);
            if (messageType < 0) {
                messageType = messageObj.optInt("messageType", -1);
            }

            switch (messageType) {
                case 10:
                    // Parses the whole message as one order group.
                    OrderGroup model = JSON.parseObject(messageObj.toString(), OrderGroup.class);
                    if (model != null) {
                        Log.i(TAG, "订单 推送(group): " + model);

                        // With an empty list the adapter is reset rather than given this group as
                        // its only row; otherwise the group is inserted at position 0, the top.
                        if (mAdapter.getList().size() == 0) {
                            mAdapter.reset(true);
                        } else {
                            mAdapter.insertItem(model, 0);
                        }
                    }
                    break;
                // These three types leave this list untouched and ask the host HomeActivity to
                // reload its order list.
                case 11:
                case 12:
                case 18:
                    ((HomeActivity) getActivity()).refreshMyOrderList();
                    break;
                case 15:
                    // Parsed as a TokeTask, the same shape case 17 builds by hand, and removed
                    // through the same removeGroupOrTask call.
                    TokeTask removedGroup = JSON.parseObject(messageObj.toString(), TokeTask.class);
                    if(removedGroup!=null) {
                        Log.i(TAG, "订单 被抢(group): " + removedGroup);
                        mAdapter.removeGroupOrTask(removedGroup);
                    }
                    break;
                case 16:
                    // Only the group id is read; removeItem receives a new OrderGroup that carries
                    // nothing but this id.
                    String taskGroupId = messageObj.optString("task_group_id");

                    if (taskGroupId != null) {
                        Log.i(TAG, "订单 超时(group): " + taskGroupId);
                        mAdapter.removeItem(new OrderGroup(taskGroupId));
                    }
                    break;
                case 17:
                    // Copies the single cancelled task id into a TokeTask whose id list has one
                    // element, so the cancellation uses the same removal path as case 15.
                    CanceledTask modelCancel = JSON.parseObject(messageObj.toString(), CanceledTask.class);
                    String task_group_id = modelCancel.getTaskGroupId();
                    long task_id = modelCancel.getTaskId();
                    Log.i(TAG, "订单 取消(group): group id: " + modelCancel);
                    TokeTask removeTask = new TokeTask();
                    removeTask.setTaskGroupId(task_group_id);
                    removeTask.setTaskIdList(new ArrayList<Long>());
                    removeTask.getTaskIdList().add(task_id);
                    mAdapter.removeGroupOrTask(removeTask);
                    // A cancellation flagged as the courier's own also changes HomeActivity's
                    // list, so that list is reloaded too.
                    if(modelCancel.isMine()){
                        ((HomeActivity) getActivity()).refreshMyOrderList();
                    }
                    break;
                case 200:
                    // Only messages with msgInfo open a dialog. The bundle carries the same freeze
                    // date and status keys that gotoPunishPage sends, and it stays empty when
                    // mPostMan has not arrived yet.
                    if (messageObj.has("msgInfo")) {
                        String msgInfo = messageObj.getString("msgInfo");
                        Log.i(TAG, "PUNISH CONTENT: " + msgInfo);
                        Bundle bundle = new Bundle();

                        if (mPostMan != null) {
                            if (!TextUtils.isEmpty(mPostMan.getFrezeeDate())) {
                                bundle.putString("intent.action.freeze.date", mPostMan.getFrezeeDate());
                            }
                            bundle.putInt("intent.action.freeze.status", mPostMan.getStatusDesc());
                        }

                        DialogModel dialogModel = new DialogModel("",
                                msgInfo, bundle, "cp://punishdetail");
                        OrderMonitor.getInstance().showDialog(getActivity(), dialogModel);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The optional face-auth prompt, kept so a later status update or onAuthIsUnable can dismiss
     * it.
     */
    private CustomDialog faceAuthDialog;

    /**
     * The forced face-auth screen, added into face_auth_container.
     */
    private FaceAuthFragment faceAuthFragment;

    /**
     * Each of the four tops is set from the button's getTop on every global layout pass; the Tip
     * and NoTip pairs receive the same value, and updateWorkButtonsLocation reads only NoTip.
     */
    float workOnLocationAdaptTip;

    float workOnLocationAdaptNoTip;

    float workOffLocationAdaptTip;

    float workOffLocationAdaptNoTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views and the adapter must exist before the push listener and the requests start,
        // because their callbacks write to them.
        View view = inflater.inflate(R.layout.cn_pickorder_layout, container, false);
        // initView must run first, because it also creates workOffFragment, which workOff uses
        // when the work-status response arrives.
        initView(view);
        initEvent();
        // The three requests run independently, so their responses may arrive in any order.
        getWorkStatus();
        getHandleStatus();
        requestCheckingFaceAuth();
        return view;
    }

    /**
     * Requests the face-auth status through the workflow library and passes a model to
     * onUpdateFaceAuthStatus. The error callback is empty, so a failed check leaves the prompts as
     * they are; cancellation is delegated to ApiHandler for this fragment.
     */
    private void requestCheckingFaceAuth() {

        FaceAuthStatusRequest request = new FaceAuthStatusRequest();

        WorkflowConfig.create().begin(request.startAction())
                .onModel(new OnModelListener<TakingOrderFragment, FaceAuthStatusResponse>() {
                    @Override
                    public void onModel(TakingOrderFragment context, FaceAuthStatusResponse response) {
                        onUpdateFaceAuthStatus(response);
                    }
                })
                .onError(new OnErrorListener<TakingOrderFragment>() {
                    @Override
                    public void onError(TakingOrderFragment context) {

                    }
                })
                .errorListener(ApiHandler.defaultErrorListener())
                .cancelable(ApiHandler.defaultCancelable(this))
                .start();
    }

    /**
     * Fetches the courier's account info, stores it in mPostMan and applies it with
     * changeUIByStatus. isAdded keeps a late response from touching views once the fragment is
     * detached, and setShouldCache(false) stops Volley from serving a cached reply.
     */
    private void getHandleStatus() {

        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_guoguo_delivery_userinfo_response", getHandleStatusParams(), new CPJsonObjectRequest.OnResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                PostMan postMan = JSON.parseObject(response.toString(), PostMan.class);
                if (postMan != null && isAdded()) {
                    mPostMan = postMan;
                    changeUIByStatus(postMan);
                }
            }
        });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    /**
     * Merges the response into the stored user and saves it before choosing the UI. Enabled and
     * forced adds FaceAuthFragment, enabled but optional shows or dismisses the prompt according
     * to status, and disabled removes both.
     */
    final void onUpdateFaceAuthStatus(FaceAuthStatusResponse response) {

        User userInfo = CourierSDK.instance().accountService().userInfo();

        userInfo.updateFaceAuthInfo(response);

        CourierSDK.instance().accountService().saveUserInfo(userInfo);

        if (userInfo.isFaceVerificationEnabled()) {

            if (userInfo.isFaceVerificationForced()) {

                onShowFaceAuthFragment(userInfo.getFaceVerificationStatus());

            } else {

                onResumeFaceAuthDialog(userInfo.getFaceVerificationStatus());

            }
        } else {

            onAuthIsUnable();
        }
    }

    private void onResumeFaceAuthDialog(int status) {

        // Prompts only for status -1 or 2; any other status dismisses an open prompt and returns.
        // For example, status 0 dismisses and status 2 builds a new dialog.
        if (status != -1 && status != 2) {

            if (faceAuthDialog != null) {
                faceAuthDialog.dismiss();
            }

            return;
        }

        faceAuthDialog = new CustomDialog.Builder(getContext()).
                setMessage(R.string.cn_tip_face_auth_guide_optional).
                setPositiveButton(R.string.cn_face_auth_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        faceAuthDialog.dismiss();
                        FaceAuthHelper.onStartFaceSetting(getContext());
                    }
                }).
                setNegativeButton(R.string.cn_face_auth_no_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        faceAuthDialog.dismiss();
                    }
                }).create();

        faceAuthDialog.show();
    }

    private void onShowFaceAuthFragment(int status) {

        // Each call adds a new FaceAuthFragment; the helper is built with that same fragment and
        // then set on it, so each refers to the other.
        faceAuthFragment = FaceAuthFragment.newInstance(status);
        faceAuthFragment.setFaceAuthHelper(new FaceAuthHelper(getContext(), faceAuthFragment));

        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();

        fragmentTransaction.add(R.id.face_auth_container, faceAuthFragment);

        fragmentTransaction.commit();
    }

    private void onAuthIsUnable() {

        // The forced screen is removed only while it is added, and the prompt only if it was ever
        // created.
        if (faceAuthFragment != null && faceAuthFragment.isAdded()) {

            getChildFragmentManager().beginTransaction()
                    .remove(faceAuthFragment)
                    .commit();
        }

        if(faceAuthDialog != null) {
            faceAuthDialog.dismiss();
        }
    }

    /**
     * Status 2 and 3 replace the order list with the freeze panel. Status 2 fills cn_freezen with
     * score and freeze date, and 3 uses fixed text. Status 1 keeps the list (hidden while off duty)
     * and shows the warning button, and any other value hides it. The freeze branches leave mBtnWarning as it was.
     */
    final void changeUIByStatus(PostMan p) {
        if (p.getStatusDesc() == 2) {
            mFreezenView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            mTvPunishDesc.setText(String.format(getString(R.string.cn_freezen), p.getScore(), p.getFrezeeDate()));
            mTvPunishStatus.setText("冻结中");
        } else if (p.getStatusDesc() == 3) {
            mFreezenView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            mTvPunishDesc.setText("你的账户因服务管控永久冻结中。若有疑义，请联系客服进行申诉");
            mTvPunishStatus.setText("永久冻结中");
        } else if (p.getStatusDesc() == 1) {
            mFreezenView.setVisibility(View.GONE);
            // On-button visible means off duty, so the list stays hidden. Before workOn or workOff
            // has run, both buttons are INVISIBLE, which is not VISIBLE, so the list is shown.
            swipeRefreshLayout.setVisibility(mBtnWorkOn.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mBtnWarning.setVisibility(View.VISIBLE);
        } else {
            mFreezenView.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(mBtnWorkOn.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            mBtnWarning.setVisibility(View.GONE);
        }
    }

    /**
     * A missing online_state defaults to on duty, so only an explicit 0 switches to off duty. For
     * example, {} gives workOn, {online_state:0} gives workOff and {online_state:5} gives workOn.
     */
    final void getWorkStatus() {
        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_guoguo_courier_online_query_response", getQueryWorkStatusParams(), new CPJsonObjectRequest.OnResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optInt("online_state", STATUS_WORK_ON) == STATUS_WORK_OFF) {
                    workOff();
                } else {
                    workOn();
                }
            }
        });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    /**
     * The courier goes on or off duty on the server; the view follows its answer.
     */
    final void updateWorkStatus(final int onlineStatus) {
        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_guoguo_courier_online_update_response", getUpdateWorkStatusParams(onlineStatus), new CPJsonObjectRequest.OnResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                // A response without online_state falls back to the value that was requested, so
                // the tapped state still applies.
                if (response.optInt("online_state", onlineStatus) == STATUS_WORK_OFF) {
                    workOff();
                } else {
                    workOn();
                }
            }
        });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    /**
     * Applies the locally stored online_status preference, which defaults to on duty, without
     * contacting the server.
     */
    final void showDefaultWorkStatus() {
        if (PreferencesUtils.getBoolean("online_status", true)) {
            workOn();
        } else {
            workOff();
        }
    }

    private void initEvent() {
        ACCSPushManager.registerListener(pushListener);
    }

    private void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is given this fragment; the empty message set below is what it shows when no
        // order is listed.
        mAdapter = new TakingOrderAdapter(this);

        mAdapter.setSwipeRefreshLayout(swipeRefreshLayout);
        mAdapter.setEmptyMsg("订单已被抢光啦～");
        recyclerView.setAdapter(mAdapter);

        mBtnWorkOn = (CircleButton) view.findViewById(R.id.btn_work_on);
        mBtnWorkOff = (CircleButton) view.findViewById(R.id.btn_work_off);
        mBtnWarning = (CircleButton) view.findViewById(R.id.btn_warn);
        mWorkOffLayout = (FrameLayout) view.findViewById(R.id.work_container);
        mFreezenView = view.findViewById(R.id.layout_freezen);
        mTvPunishStatus = (TextView) view.findViewById(R.id.tv_punish_status);
        mTvPunishDesc = (TextView) view.findViewById(R.id.tv_punish_desc);
        Button mBtnPunishDetail = (Button) view.findViewById(R.id.btn_punish_detail);

        // Hides both duty buttons until a status response or showDefaultWorkStatus picks one of
        // them.
        calculateWorkViews(view);

        mBtnPunishDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPunishPage();
            }
        });

        mBtnWorkOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going on duty first resets a non-empty list, then asks the server; the buttons
                // change only when updateWorkStatus's response arrives.
                if (mAdapter.getItemCount() > 0) {
                    mAdapter.reset(true);
                }
                updateWorkStatus(STATUS_WORK_ON);
            }
        });
        mBtnWorkOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateWorkStatus(STATUS_WORK_OFF);
            }
        });

        mBtnWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPunishPage();
            }
        });

        // Creates workOffFragment, which workOff needs before any work-status response is handled.
        initWorkOffLayout();
    }

    private void calculateWorkViews(View view) {

        mBtnWorkOff.setVisibility(View.INVISIBLE);
        mBtnWorkOn.setVisibility(View.INVISIBLE);

        // The listener stays registered, so the tops are read again on every layout pass of the
        // root view, and they remain 0 until the first pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                workOnLocationAdaptTip = mBtnWorkOn.getTop();

                workOnLocationAdaptNoTip = mBtnWorkOn.getTop();

                workOffLocationAdaptTip = mBtnWorkOff.getTop();

                workOffLocationAdaptNoTip = mBtnWorkOff.getTop();
            }
        });
    }

    /**
     * Opens punish_detail with the freeze status, and the freeze date when it is non-empty, both
     * as URI query parameters and as intent extras. Without mPostMan the page opens with neither.
     */
    final void gotoPunishPage() {
        Navigation navigation = Phoenix.navigation(getContext(), "punish_detail");

        if (mPostMan != null) {

            if (!TextUtils.isEmpty(mPostMan.getFrezeeDate())) {

                navigation.appendQueryParameter(
                        "intent.action.freeze.date",
                        mPostMan.getFrezeeDate()
                ).thenExtra().putString("intent.action.freeze.date", mPostMan.getFrezeeDate());
            }

            navigation.appendQueryParameter(
                    "intent.action.freeze.status",
                    String.valueOf(mPostMan.getStatusDesc())
            ).thenExtra().putInt("intent.action.freeze.status", mPostMan.getStatusDesc());
        }

        navigation.start();
    }

    private void initWorkOffLayout() {
        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();

        // replace leaves a single WorkOffFragment in work_container, built with the host activity.
        workOffFragment = new WorkOffFragment(getActivity());

        fragmentTransaction.replace(R.id.work_container, workOffFragment);

        fragmentTransaction.commit();
    }

    /**
     * Created in initWorkOffLayout during initView; workOff calls refresh on it every time off
     * duty is shown.
     */
    WorkOffFragment workOffFragment;

    /**
     * Shows the off button and the list, and hides the on button and the off-duty container.
     */
    final void workOn() {
        mBtnWorkOff.setVisibility(View.VISIBLE);
        mBtnWorkOn.setVisibility(View.GONE);
        mWorkOffLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    final void workOff() {
        mBtnWorkOff.setVisibility(View.GONE);
        mBtnWorkOn.setVisibility(View.VISIBLE);
        mWorkOffLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.GONE);

        // Runs on every workOff call, including repeated ones for a state that is already off.
        workOffFragment.refresh();
    }

    /**
     * Slides mBtnWorkOn down by its own measured top over 200 ms and then hides it; a top of 800
     * px moves the button 800 px. post defers the start until the button's queued work has run.
     */
    final void startWorkOnAnimation() {

        updateWorkButtonsLocation();

        Log.d("startWorkOnAnimation X: ", mBtnWorkOnLocation[0] + "Y: " + mBtnWorkOnLocation[1]);

        mBtnWorkOn.post(new Runnable() {

            @Override
            public void run() {
                ViewCompat.animate(mBtnWorkOn).translationY(mBtnWorkOnLocation[1])
                        .setDuration(200).setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        mBtnWorkOn.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Works the same way for mBtnWorkOff, using its own measured top as the Y translation.
     */
    final void startWorkOffAnimation() {
        updateWorkButtonsLocation();

        Log.d("startWorkOffAnimation X: ", mBtnWorkOnLocation[0] + "Y: " + mBtnWorkOnLocation[1]);

        mBtnWorkOff.post(new Runnable() {

            @Override
            public void run() {
                ViewCompat.animate(mBtnWorkOff).translationY(mBtnWorkOffLocation[1])
                        .setDuration(200).setListener(new ViewPropertyAnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(View view) {
                        mBtnWorkOff.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Copies only the NoTip tops into index 1 of the location arrays.
     */
    private void updateWorkButtonsLocation() {

        mBtnWorkOnLocation[1] = workOnLocationAdaptNoTip;
        mBtnWorkOffLocation[1] = workOffLocationAdaptNoTip;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops pushes from writing into this view's adapter; onCreateView registers the listener
        // again when the view is rebuilt.
        ACCSPushManager.unregisterListener(pushListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records one page-hit statistic each time the fragment is created.
        CNStatisticHelper.customHit("Page_CNDTakingSDK_ToTake",
                "Page_CNDTakingSDK_ToTake");
    }

    /**
     * Resets the adapter with false, where pushes and the on-duty tap pass true, then queries the
     * duty and account status again; the face-auth status is not queried again here.
     */
    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            mAdapter.reset(false);
        }
        getWorkStatus();
        getHandleStatus();
    }

    private TreeMap<String, String> getHandleStatusParams() {
        // Sends only the method name, with no courier id or session.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("method", "milavan.guoguo.delivery.userinfo");
        return treeMap;
    }

    /**
     * courier_id and session_code are added only when a session exists; here courier_id is the
     * user info's id, whereas the query uses the session's CnUserID.
     */
    final TreeMap<String, String> getUpdateWorkStatusParams(int onlineStatus) {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("method", "milavan.guoguo.courier.online.update");

        Session session = CourierSDK.instance().accountService().session();
        User user = CourierSDK.instance().accountService().userInfo();

        if (session != null) {
            treeMap.put("courier_id", user.getUserId());
            treeMap.put("session_code", session.getSession());
        }
        treeMap.put("online_state", String.valueOf(onlineStatus));
        return treeMap;
    }

    /**
     * Without a session, only the method name is sent.
     */
    private TreeMap<String, String> getQueryWorkStatusParams() {
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("method", "milavan.guoguo.courier.online.query");

        Session session = CourierSDK.instance().accountService().session();

        if (session != null) {
            treeMap.put("courier_id", session.getCnUserID());
            treeMap.put("session_code", session.getSession());
        }
        return treeMap;
    }

    /** The colour of the empty list's text (the list row shown when there is no order). */
    void setEmptyTextColor(int color) {
        // findViewById finds the empty row only while it is attached to the list; otherwise
        // nothing changes.
        TextView empty = recyclerView == null ? null : (TextView) recyclerView.findViewById(R.id.cn_list_empty_text);
        if (empty != null) {
            empty.setTextColor(color);
        }
    }

    /** Whether the empty list's text reacts to taps. */
    void setEmptyTextClickable(boolean clickable) {
        // Like setEmptyTextColor, this has no effect unless the empty row is attached.
        TextView empty = recyclerView == null ? null : (TextView) recyclerView.findViewById(R.id.cn_list_empty_text);
        if (empty != null) {
            empty.setClickable(clickable);
        }
    }
}
