/*
 * Singleton that shows a drop-down list of certificate types under an anchor view and reports the
 * tapped one to a DocumentCallback. init stores the activity, anchor and callback, then calls
 * loadDocuments. loadDocuments takes the list from the static in-memory copy, else from the
 * "DocumentData" list in ShareManager, else from HandApiClient.getCertificateType behind a
 * progress dialog, caching a fetched list in both places. refreshList then builds a PopupWindow in
 * which the previously selected code is shown in blue. release drops the activity, anchor and
 * callback references that the singleton otherwise keeps holding.
 */
package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.brivitro.ztohand.api.entity.response.DocumentInfoResponse;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.HandApiClient;

public class DocumentSelector {

    private static final String ENCODED_STRINGS = "RG9jdW1lbnREYXRh~5q2j5Zyo5Yqg6L296K+B5Lu25L+h5oGv5pWw5o2u~";
    /**
     * Created eagerly. The fields below are shared by every screen that uses the selector.
     */
    private static DocumentSelector instance = new DocumentSelector();
    /**
     * Static, so the list outlives each init and release. Once it is filled, later inits show it
     * without reading storage or the network.
     */
    private static ArrayList<DocumentInfoResponse> documents = new ArrayList<>();

    /**
     * Codes currently selected. A tap clears the list before adding, so it holds at most one code.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Rebuilt from every document code each time a popup is created; refreshList shows the window
     * only when it is non-empty.
     */
    private List<String> pendingIds = new ArrayList<>();
    private Activity activity;
    /**
     * Number of loaded documents; while it is zero, refreshList shows nothing.
     */
    private int count = 0;
    private View anchorView;
    private DocumentCallback listener;
    private ProgressDialog progressDialog;

    /**
     * 回调接口
     */
    public interface DocumentCallback {
        void onDocumentChecked(DocumentInfoResponse response, boolean isChecked);
    }

    private DocumentSelector() {
    }

    /**
     * Builds one TextView row per document with 12dp padding converted to pixels; for example,
     * density 2.0 gives 24 px. Tapping a row dismisses the window, makes that code the only
     * selection and reports it as checked.
     */
    private View createPopupView(final PopupWindow window, List<String> ids) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        pendingIds.clear();
        for (final DocumentInfoResponse document : documents) {
            pendingIds.add(document.getCode());
            TextView item = new TextView(activity);
            item.setText(document.getName());
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(ids.contains(document.getCode()) ? Color.parseColor("#3C7BF6") : Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    selectedIds.clear();
                    selectedIds.add(document.getCode());
                    if (listener != null) {
                        listener.onDocumentChecked(document, true);
                    }
                }
            });
            layout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return layout;
    }

    public static DocumentSelector getInstance() {
        return instance;
    }

    private void setCount(int count) {
        this.count = count;
    }

    private void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    private void showMessage(String msg) {
        if (activity != null && !activity.isFinishing()) {
            ToastUtil.toast(activity, msg);
        }
    }

    private boolean hasPendingItems() {
        return !pendingIds.isEmpty();
    }

    /**
     * Tries sources from cheapest to most costly: memory, then stored list, then network. Each
     * path ends in refreshList, which shows the popup.
     */
    private void loadDocuments() {
        if (!documents.isEmpty()) {
            refreshList();
            return;
        }
        ArrayList<DocumentInfoResponse> cached = ShareManager.getList("DocumentData", DocumentInfoResponse.class);
        if (cached != null && !cached.isEmpty()) {
            documents.addAll(cached);
            setCount(documents.size());
            refreshList();
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("正在加载证件信息数据");
        progressDialog.show();
        HandApiClient.getInstance().getCertificateType(new NetCallback<Response<ArrayList<DocumentInfoResponse>>>() {
            @Override
            public void onSuccess(Response<ArrayList<DocumentInfoResponse>> response) {
                // The response can arrive after release, when activity is null. showMessage and
                // refreshList both return early in that case.
                dismissProgress();
                // On a null response, a failed status or a null result, only a message is shown
                // and nothing is cached, so the next init will try the sources again.
                if (response == null || !response.isStatus() || response.getResult() == null) {
                    showMessage(response == null ? "" : response.getMessage());
                    return;
                }
                // Clearing before adding prevents duplicate entries if the list was filled while
                // the request was running.
                documents.clear();
                documents.addAll(response.getResult());
                ShareManager.putList("DocumentData", documents);
                setCount(documents.size());
                refreshList();
            }

            @Override
            public void onFail(int errorCode, String message) {
                dismissProgress();
                showMessage(message);
            }
        });
    }

    /**
     * Does nothing when the activity is gone or finishing, no anchor is set, or no documents are
     * loaded. The window is focusable and closes when the user touches outside it.
     */
    private void refreshList() {
        if (activity == null || activity.isFinishing() || anchorView == null || count == 0) {
            return;
        }
        PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(createPopupView(window, selectedIds));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        if (hasPendingItems()) {
            window.showAsDropDown(anchorView, 0, 0, Gravity.START);
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Set to null even when the dialog was not showing, so a repeated call does nothing.
        progressDialog = null;
    }

    /**
     * count is taken from the static list before loading, so a list that is already loaded appears
     * immediately.
     */
    public void init(Activity activity, View anchor, DocumentCallback cb) {
        this.activity = activity;
        this.listener = cb;
        setAnchorView(anchor);
        setCount(documents.size());
        loadDocuments();
    }

    public List<DocumentInfoResponse> getDocuments() {
        return documents;
    }

    /**
     * Does not clear selectedIds or the static list. The last choice is kept and is highlighted
     * again after the next init.
     */
    public void release() {
        dismissProgress();
        activity = null;
        anchorView = null;
        listener = null;
        pendingIds.clear();
    }
}
