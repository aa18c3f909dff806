package com.brivitro.ztohand.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.PopupWindow;

import com.brivitro.ztohand.api.entity.response.DocumentInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Single holder for the document list, selection state and popup, used through getInstance since
 * the constructor is private.
 */
public class DocumentSelector {

    private static final String ENCODED_STRINGS = "RG9jdW1lbnREYXRh~5q2j5Zyo5Yqg6L296K+B5Lu25L+h5oGv5pWw5o2u~";
    /**
     * Created eagerly when the class loads, so there is one instance from the start.
     */
    private static DocumentSelector instance = new DocumentSelector();
    /**
     * Static, so its contents are shared by every use of the class rather than tied to one init
     * call.
     */
    private static ArrayList<DocumentInfoResponse> documents = new ArrayList<>();

    private List<String> selectedIds = new ArrayList<>();
    private List<String> pendingIds = new ArrayList<>();
    private Activity activity;
    private int count = 0;
    private View anchorView;
    private DocumentCallback listener;
    private ProgressDialog progressDialog;

    /**
     * 回调接口
     */
    public interface DocumentCallback {
        /**
         * Reports a document and the checked state it now has.
         */
        void onDocumentChecked(DocumentInfoResponse response, boolean isChecked);
    }

    /**
     * Private so no second selector can be built outside this class.
     */
    private DocumentSelector() {
    }

    private View createPopupView(PopupWindow window, List<String> ids) {
        return (View) com.security.inner.enhance.x.l(83887042, this, window, ids);
    }

    public static DocumentSelector getInstance() {
        return (DocumentSelector) com.security.inner.enhance.x.l(83887043);
    }

    private void setCount(int count) {
        com.security.inner.enhance.x.v(83887045, this, count);
    }

    private void setAnchorView(View anchorView) {
        com.security.inner.enhance.x.v(83887046, this, anchorView);
    }

    private void showMessage(String msg) {
        com.security.inner.enhance.x.v(83887050, this, msg);
    }

    private boolean hasPendingItems() {
        return com.security.inner.enhance.x.z(83887055, this);
    }

    private void loadDocuments() {
        com.security.inner.enhance.x.v(83887056, this);
    }

    private void refreshList() {
        com.security.inner.enhance.x.v(83887057, this);
    }

    private void dismissProgress() {
        com.security.inner.enhance.x.v(83887058, this);
    }

    public void init(Activity activity, View anchor, DocumentCallback cb) {
        com.security.inner.enhance.x.v(83887059, this, activity, anchor, cb);
    }

    public List<DocumentInfoResponse> getDocuments() {
        return (List) com.security.inner.enhance.x.l(83887060, this);
    }

    public void release() {
        com.security.inner.enhance.x.v(83887061, this);
    }
}
