package com.brivitro.ztohand.voicesms.presenter;

import android.content.Context;

import com.security.inner.enhance.x;
import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.api.entity.request.SpeechConstantInfo;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;
import com.brivitro.ztohand.voicesms.contract.SpeechContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the voice-message template screen. It keeps two working lists of constants next to
 * the template it was built with.
 */
public class SpeechPresenterImpl extends BasePresenterImpl implements SpeechContract.SpeechPresenter {

    private SpeechContract.SpeechView view;
    private SpeechTemplateResponse template;
    private String empCode;
    private ApiManager apiManager;
    private List<SpeechConstantInfo> speechList;
    private List<SpeechConstantInfo> recordList;
    private boolean firstLoad;
    /**
     * Static and not final, so all instances share these five suffixes in this order.
     */
    private static String[] FIELD_SUFFIXES = {"_BILLCODE", "_CODE", "_TIME", "_ADDRESS", "_BUSINESSMANMOBILE"};
    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "~5YaF5a655qCh6aqM5LitLi4u~";

    /**
     * The view is kept both here and in the base class. The template is stored exactly as the
     * caller passes it.
     */
    public SpeechPresenterImpl(Context context, SpeechContract.SpeechView view, SpeechTemplateResponse speechTemplateResponse) {
        super(context, view);
        this.apiManager = ApiManager.getInstance();
        // Both lists start empty, never null, after construction.
        this.speechList = new ArrayList();
        this.recordList = new ArrayList();
        this.firstLoad = true;
        this.view = view;
        this.template = speechTemplateResponse;
        // The employee code is read once here, so a later change of logged-in user is not seen by
        // this instance.
        this.empCode = ShareManager.getInstance().getUserInfo().getEmpCode();
    }

    @Override
    public SpeechTemplateResponse getTemplate() {
        return (SpeechTemplateResponse) x.l(83887163, this);
    }

    @Override
    public void fetchConstant(final SpeechConstantInfo speechConstantInfo, final ResultCallback resultCallback) {
        x.v(83887164, this, speechConstantInfo, resultCallback);
    }

    @Override
    public void addField(final String s, final String s2) {
        x.v(83887165, this, s, s2);
    }

    @Override
    public void sendSpeechRecord(String api, String signal, String dialMode, String speed, String city) {
        x.v(83887166, this, api, signal, dialMode, speed, city);
    }

    @Override
    public void saveSetting(final String s, String s2, boolean b) {
        x.v(83887167, this, s, s2, b);
    }

    private void submitFields(String key, String phone) {
        x.v(83887162, this, key, phone);
    }

    private void saveField(String content, String dialMode) {
        x.v(83887159, this, content, dialMode);
    }

    /**
     * Varargs, so this may be called with no keys at all.
     */
    private void clearFields(String... keys) {
        x.v(83887157, this, keys);
    }

    @Override
    public void setLoading(boolean b) {
        x.v(83887168, this, b);
    }

    @Override
    public void setFlags(boolean... array) {
        x.v(83887169, this, array);
    }

    @Override
    public void loadConstants() {
        x.v(83887170, this);
    }

    private void addItem(List<SpeechConstantInfo> list, SpeechConstantInfo constantInfo) {
        x.v(83887156, this, list, constantInfo);
    }

    @Override
    public void selectConstant(final SpeechConstantInfo info, final ResultCallback callback) {
        x.v(83887171, this, info, callback);
    }

    @Override
    public void addMapping(final String key, final String value) {
        x.v(83887172, this, key, value);
    }

    private void updateList(int position, List<SpeechConstantInfo> list) {
        x.v(83887152, this, position, list);
    }

    @Override
    public void refreshContent() {
        x.v(83887173, this);
    }

    @Override
    public void submit() {
        x.v(83887174, this);
    }

    private String buildFieldValue(String options) {
        return (String) x.l(83887151, this, options);
    }

    /**
     * Carries a single boolean outcome back to callers of fetchConstant and selectConstant.
     */
    public interface ResultCallback {
        void onResult(boolean b);
    }
}
