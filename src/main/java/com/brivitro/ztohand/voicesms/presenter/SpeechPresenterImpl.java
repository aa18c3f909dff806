/*
 * Runs the speech message screen for one template. Field values live in ShareManager under the
 * employee code, the template id and a suffix, so each user and template has a separate set; all
 * reads and writes go through saveField and buildFieldValue. Constants from the server are split
 * into two lists by type and matched by content. selectConstant picks the checked item of a list,
 * and the first refreshContent restores it from storage. refreshContent sends the lists, the
 * checked items and the five stored values to the view, and submit fills the template text from
 * the stored time and address.
 */
package com.brivitro.ztohand.voicesms.presenter;

import android.content.Context;

import android.text.TextUtils;

import com.brivitro.base.ui.BasePresenterImpl;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.api.entity.request.SpeechConstantInfo;
import com.brivitro.ztohand.api.entity.request.TParam;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;
import com.brivitro.ztohand.voicesms.contract.SpeechContract;

import java.util.ArrayList;
import java.util.List;

public class SpeechPresenterImpl extends BasePresenterImpl implements SpeechContract.SpeechPresenter {

    SpeechContract.SpeechView view;
    private SpeechTemplateResponse template;
    /**
     * Part of every storage key. It is read once at construction, so this instance does not see a
     * later change of user.
     */
    private String empCode;
    private ApiManager apiManager;
    /**
     * Constants of type 2, whose selection is stored as the _TIME field.
     */
    private List<SpeechConstantInfo> speechList;
    /**
     * Constants of any other type, whose selection is stored as the _ADDRESS field.
     */
    private List<SpeechConstantInfo> recordList;
    /**
     * True until the first refreshContent restores the stored selections; setFlags can set it
     * again.
     */
    private boolean firstLoad;
    /**
     * Storage key suffixes, in the order sendSpeechRecord and showRecordResult use. Indexes 2 and
     * 3 are also the time and address fields that submit reads.
     */
    private static String[] FIELD_SUFFIXES = {"_BILLCODE", "_CODE", "_TIME", "_ADDRESS", "_BUSINESSMANMOBILE"};
    // Encoded string table read by the protection runtime
    private static final String ENCODED_STRINGS = "~5YaF5a655qCh6aqM5LitLi4u~";

    public SpeechPresenterImpl(Context context, SpeechContract.SpeechView view, SpeechTemplateResponse speechTemplateResponse) {
        super(context, view);
        this.apiManager = ApiManager.getInstance();
        this.speechList = new ArrayList();
        this.recordList = new ArrayList();
        this.firstLoad = true;
        this.view = view;
        this.template = speechTemplateResponse;
        this.empCode = ShareManager.getInstance().getUserInfo().getEmpCode();
    }

    @Override
    public SpeechTemplateResponse getTemplate() {
        return template;
    }

    @Override
    public void fetchConstant(final SpeechConstantInfo speechConstantInfo, final ResultCallback resultCallback) {
        List<SpeechConstantInfo> list = speechConstantInfo.getType() == 2 ? speechList : recordList;
        int before = list.size();
        addItem(list, speechConstantInfo);
        if (resultCallback != null) {
            resultCallback.onResult(list.size() > before);
        }
    }

    @Override
    public void addField(final String s, final String s2) {
        // The first argument is the value and the second the key suffix, the reverse of
        // saveSetting's order.
        saveField(s, s2);
        refreshContent();
    }

    @Override
    public void sendSpeechRecord(String api, String signal, String dialMode, String speed, String city) {
        // Paired by index with FIELD_SUFFIXES; an empty value clears its field by writing an empty
        // string.
        String[] values = {api, signal, dialMode, speed, city};
        for (int i = 0; i < values.length; i++) {
            submitFields(FIELD_SUFFIXES[i], values[i]);
        }
        // The view gets the raw arguments, not values read back from storage.
        view.showRecordResult(api, signal, dialMode, speed, city);
    }

    @Override
    public void saveSetting(final String s, String s2, boolean b) {
        // An empty value clears the key; passing true also pushes the new state to the view.
        submitFields(s, s2);
        if (b) {
            refreshContent();
        }
    }

    private void submitFields(String key, String phone) {
        // TextUtils.isEmpty treats null and "" alike, so both end up stored as "".
        if (TextUtils.isEmpty(phone)) {
            clearFields(key);
        } else {
            saveField(phone, key);
        }
    }

    private void saveField(String content, String dialMode) {
        // Example key: employee code "E1", template id 5 and suffix "_TIME" give "E15_TIME".
        ShareManager.getInstance().putString(empCode + template.getId() + dialMode, content);
    }

    private void clearFields(String... keys) {
        // With no arguments every field suffix is cleared; this class always passes exactly one
        // key.
        for (String key : keys.length == 0 ? FIELD_SUFFIXES : keys) {
            saveField("", key);
        }
    }

    @Override
    public void setLoading(boolean b) {
        if (b) {
            view.showWaiting();
        } else {
            view.dismiss();
        }
    }

    @Override
    public void setFlags(boolean... array) {
        // Only the first flag counts, and an empty call sets firstLoad to true.
        firstLoad = array.length == 0 || array[0];
    }

    @Override
    public void loadConstants() {
        // The reply handler SpeechPresenterImpl$1 closes this dialog on every outcome.
        setLoading(true);
        apiManager.querySpeechConstant(new SpeechPresenterImpl$1(this));
    }

    private void addItem(List<SpeechConstantInfo> list, SpeechConstantInfo constantInfo) {
        // Content is compared with TextUtils.equals, so two null contents count as equal.
        for (SpeechConstantInfo item : list) {
            if (TextUtils.equals(item.getContent(), constantInfo.getContent())) {
                return;
            }
        }
        list.add(constantInfo);
    }

    @Override
    public void selectConstant(final SpeechConstantInfo info, final ResultCallback callback) {
        List<SpeechConstantInfo> list = info.getType() == 2 ? speechList : recordList;
        // Stays -1 when nothing matches. In that case nothing is stored or refreshed, and the
        // callback still hears false.
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getContent(), info.getContent())) {
                position = i;
            }
        }
        if (position >= 0) {
            updateList(position, list);
            // Type 2 writes the time field and every other type the address field, the same split
            // fetchConstant uses for the lists.
            submitFields(info.getType() == 2 ? FIELD_SUFFIXES[2] : FIELD_SUFFIXES[3], info.getContent());
            refreshContent();
        }
        if (callback != null) {
            callback.onResult(position >= 0);
        }
    }

    @Override
    public void addMapping(final String key, final String value) {
        setLoading(true);
        // The key must parse as an int. The callback also keeps it to choose the event code.
        apiManager.addSpeechConstant(Integer.parseInt(key), value, new SpeechPresenterImpl$2(this, key, value));
    }

    private void updateList(int position, List<SpeechConstantInfo> list) {
        // Leaves exactly the item at position checked and clears every other item in that list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(i == position);
        }
    }

    @Override
    public void refreshContent() {
        // Runs only on the first call, unless setFlags arms it again. The stored time and address
        // pick the checked item in each list. Example: a stored time "9:00" with speech contents
        // ["8:00","9:00"] checks index 1. A stored value that matches nothing leaves the checks as
        // they are.
        if (firstLoad) {
            firstLoad = false;
            String[] saved = {buildFieldValue(FIELD_SUFFIXES[2]), buildFieldValue(FIELD_SUFFIXES[3])};
            // Index 0 pairs speechList with the time value, and index 1 pairs recordList with the
            // address value.
            for (int i = 0; i < 2; i++) {
                List<SpeechConstantInfo> list = i == 0 ? speechList : recordList;
                for (int j = 0; j < list.size(); j++) {
                    if (TextUtils.equals(list.get(j).getContent(), saved[i])) {
                        updateList(j, list);
                    }
                }
            }
        }
        // Speech constants come first in both lists sent to the view.
        List<SpeechConstantInfo> constants = new ArrayList<>(speechList);
        constants.addAll(recordList);
        List<SpeechConstantInfo> selected = new ArrayList<>();
        for (SpeechConstantInfo info : constants) {
            if (info.isChecked()) {
                selected.add(info);
            }
        }
        view.showConstants(constants);
        view.showSelected(selected);
        // Unset fields reach the view as empty strings, from buildFieldValue.
        view.showRecordResult(buildFieldValue(FIELD_SUFFIXES[0]), buildFieldValue(FIELD_SUFFIXES[1]), buildFieldValue(FIELD_SUFFIXES[2]),
                buildFieldValue(FIELD_SUFFIXES[3]), buildFieldValue(FIELD_SUFFIXES[4]));
    }

    @Override
    public void submit() {
        TParam tParam = new TParam();
        tParam.setTime(buildFieldValue(FIELD_SUFFIXES[2]));
        tParam.setAddress(buildFieldValue(FIELD_SUFFIXES[3]));
        // Every occurrence of a placeholder is replaced. Example: "Arrive ${Time} at ${Address}"
        // with "9:00" and "Gate 2" becomes "Arrive 9:00 at Gate 2". A null template text gives "".
        String content = template.getContent() == null ? "" : template.getContent()
                .replace("${Time}", tParam.getTime()).replace("${Address}", tParam.getAddress());
        view.showTemplate(template, tParam);
        // The application label is read through the package manager and passed as the first
        // argument.
        view.showMessage(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString(), content, template.getTitle());
    }

    private String buildFieldValue(String options) {
        String value = ShareManager.getInstance().getString(empCode + template.getId() + options);
        // A missing key reads as "", so callers never get null.
        return value == null ? "" : value;
    }

    /**
     * Reports whether fetchConstant added the item or selectConstant found it.
     */
    public interface ResultCallback {
        void onResult(boolean b);
    }
}
