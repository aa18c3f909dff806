/*
 * Customises the IM session list. It can add a header above the list, sends each tapped
 * conversation to a screen chosen by its type, and pins two system conversations to the top after
 * every sort. Feedback taps first fetch a token through a workflow request, with a non-cancelable
 * loading dialog, then open the feedback page and mark the conversation read. The fragment
 * registers itself as the click and sort listener whenever it attaches.
 */
package com.milavan.sdk.im;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milavan.phoenix.Phoenix;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.widget.LoadingProgressDialog;
import com.milavan.sdk.user.ApiHandler;
import com.milavan.sdk.user.R;
import com.milavan.sdk.user.entity.User;
import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.conversation.ConversationType;
import com.milavan.wireless.im.ui.SessionAdapter;
import com.milavan.wireless.im.ui.SessionFragment;

import org.json.JSONObject;

import java.util.List;

import workflow.WorkflowConfig;
import workflow.action.Action1;

public class CourierSessionFragment extends SessionFragment implements SessionAdapter.OnItemClick, SessionAdapter.OnSortListener{

    private static final String TAG = CourierSessionFragment.class.getSimpleName();
    /**
     * Argument key read by isShowHead. With no arguments, or no such key, the header is shown.
     */
    public static final String IS_SHOW_HEAD = "IS_SHOW_HEAD";

    protected LoadingProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The header goes in only when the root is a ViewGroup. Index 0 puts it above the existing
        // children.
        if (v instanceof ViewGroup && isShowHead()) {
            ViewGroup root = (ViewGroup) v;
            View head = createHeader(inflater, root);
            root.addView(head, 0);
        }
        return  v;
    }

    private View createHeader(LayoutInflater inflater, ViewGroup root) {
        // attachToRoot is false, so root only supplies layout params and onCreateView adds the
        // view itself.
        return inflater.inflate(R.layout.im_session_head, root, false);
    }

    private boolean isShowHead() {
        Bundle bundle = getArguments();
        return bundle != null ? bundle.getBoolean(IS_SHOW_HEAD, true) : true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setOnItemClick(this);
        setSortListener(this);
    }

    /**
     * A fragment with no activity counts as finishing, so no dialog is shown or dismissed while
     * detached.
     */
    private boolean isFinishing() {
        return this.getActivity() == null ? true : this.getActivity().isFinishing();
    }

    /**
     * 展示进度条对话框
     */
    public void showLoadingProgress() {
        if (!isFinishing()) {
            // Created lazily and reused until dismissed. It is not cancelable, so it stays up
            // until the token request's subscribe callback closes it.
            if (loadingDialog == null) {
                loadingDialog = new LoadingProgressDialog(this.getActivity());
                loadingDialog.setCancelable(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * 隐藏进度条对话框
     */
    public void dismissLoadingProgress() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Cleared after dismissal, so the next show builds a new dialog for the current
            // activity.
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(Conversation conversation) {
        String link = conversation.getLink();
        // Conversations with an empty link are ignored, whatever their type.
        if (!TextUtils.isEmpty(link)) {
            Uri uri = Uri.parse(link);
            String type = conversation.getConversationType();
            final String conversationId = conversation.getConversationId();
            if (ConversationType.Feedback.getText().equals(type)) {
                showLoadingProgress();
                // The token stays null if the result is not JSON or has no "token". gotoFeedback
                // still runs, and StringBuilder then appends the text "null".
                WorkflowConfig.instance().then(new FeedbackRequest().startAction()).doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        String token = null;
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(result));
                            if (jsonObject.opt("token") != null) {
                                token = jsonObject.optString("token");
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                        // 前往反馈中心
                        gotoFeedback(token, conversationId);
                    }
                }).onError(ApiHandler.defaultErrorListener()).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        dismissLoadingProgress();
                    }
                }).start();

            } else if (ConversationType.TT_BATCH_ASSISTANT.getText().equals(type)) {

                // Opens the group mail list and marks the conversation read right away.
                Phoenix.navigation(getActivity(), "delivery_group_mail_list").start();
                CNStatisticHelper.customHit("Page_CustomerInteraction_MessageCenter","Page_CustomerInteraction_MessageCenter-groupSendingMessage");
                readConversation(conversationId);

            } else if ("bgxsmstask".equals(type)) {

                // This type is matched against a literal string, not a ConversationType constant.
                Phoenix.navigation(getActivity(), "bgx_group_list").start();
                readConversation(conversationId);

            } else if (ConversationType.P2P.getText().equals(type)
                    || ConversationType.PublicAccount.getText().equals(type)
                    || ConversationType.WorkNotify.getText().equals(type)) {
                //客户沟通
                String url = "my_conversation"
                        +"?"+uri.getEncodedQuery()
                        +"&openSource="+ ConversationType.P2P.getText()
                        +"&namespace=message_box";
                Phoenix.navigation(getActivity(),url)
                        .thenExtra()
                        .putString("conversationId", conversation.getConversationId())
                        .putString("receiverAvatar", conversation.getSessionIcon())
                        .putString("receiverNick", conversation.getTitle())
                        .putString("openSource", ConversationType.P2P.getText())
                        .putString("conversationType", type)
                        .putString("namespace", "message_box")
                        .start();
                CNStatisticHelper.customHit("Page_CustomerInteraction_MessageCenter","Page_CustomerInteraction_MessageCenter-customerMessage");
            }
        }
    }

    /**
     * Builds the feedback URL from the current user's identifiers and the token, opens it, then
     * marks the conversation read.
     */
    final void gotoFeedback(String token, String conversationId) {
        User user = CourierSDK.instance().accountService().userInfo();

        StringBuilder builder = new StringBuilder("https://feedback.taobao.com/h5/m/feedbacks?productId=1082&source=AndroidNewDelivery");
        builder.append("&cfs_100716=").append(user.getOpenID())
                .append("&cfs_101061=").append(user.getCpCode())
                .append("&cfs_101062=").append(user.getUserId())
                .append("&cfs_101063=").append(user.getPhone())
                .append("&token=").append(token);
        Phoenix.navigation(this.getActivity(), builder.toString()).start();
        readConversation(conversationId);
    }

    private void readConversation(String conversationId) {
        // mark as read.
        IMServiceEngine.getInstance()
                .getConversationService().createReader().read(conversationId);
    }

    @Override
    public void afterSort(List<Conversation> conversations) {
        Conversation top1 = null;
        Conversation top2 = null;
        for (Conversation conversation : conversations) {
            String type = conversation.getConversationType();

            if (ConversationType.TT_BATCH_ASSISTANT.getText().equals(type)) {
                top1 = conversation;
            }

            if (ConversationType.Feedback.getText().equals(type)) {
                top2 = conversation;
            }
        }
        if (top1 != null) {
            conversations.remove(top1);
            conversations.add(0, top1);
        }
        if (top2 != null) {
            conversations.remove(top2);
            conversations.add(0, top2);
        }

    }
}
