/*
 * Drives a screen that collects message recipients (phone numbers and waybill codes, each tagged
 * with a sequence number from SendCounter), previews the chosen template with placeholder icons
 * and a character count, lets the user pick a scheduled time, and submits the list through
 * SmsApi.sendNotice. initData must run first: it captures the clock, loads the online user and
 * fills sendList either from a saved draft (drafts_list_index) or from a template and scan results
 * in the bundle. sendList is the shared state that the add, delete, query and send methods rewrite
 * and saveDraft stores, with mView.refreshData redrawing it after most changes. Drafts live in
 * draftList, and draftIndex marks the one being edited, with -1 meaning a fresh session. Waybill
 * codes without a phone are resolved asynchronously by queryBillCode, whose callbacks merge the
 * result back into sendList.
 */
package com.brivitro.ztohand.smssend.send;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.scanner.config.ScanEventTracker;
import com.brivitro.sso.R;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.api.SmsTemplateApi;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.util.SmsTemplateUtil;
import com.brivitro.ztohand.smssend.api.template.TemplateRecorder;
import com.brivitro.ztohand.smssend.api.entity.HoursBean;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.request.DaysBean;
import com.brivitro.ztohand.smssend.api.entity.request.NewDraftsEntity;
import com.brivitro.ztohand.smssend.api.entity.request.NoticeRequest;
import com.brivitro.ztohand.smssend.api.entity.request.Receivers;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.ui.widget.IconSpan;
import com.brivitro.ztohand.utils.DraftsCache;
import com.brivitro.ztohand.utils.SmsEntityConverter;
import com.brivitro.ztohand.utils.ValidationUtils;
import com.brivitro.ztohand.voicesms.entity.VoiceEntity;
import com.telrovik.RecordLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendSmsPresenter extends BasePresenter {

    /**
     * Chosen send time: loadPersonalTemplate sets its hour to the next full hour, and
     * onTimeSelected rebuilds it from today's date plus the picked day offset, hour and minute.
     */
    Calendar sendTime;
    /**
     * Moment initData ran; the fixed base for day offsets and the fallback hour when the server
     * time is unavailable.
     */
    Calendar today;
    /**
     * Recipient entries; initData hands this same list to showSendList, so edits appear after
     * refreshData.
     */
    List<NewSendSMSEntity> sendList = new ArrayList<>();
    private User user;
    /**
     * Billed segment count, 1 or 2, recomputed by showContentWithSpans from the preview length and
     * read by updateFeeHint.
     */
    private int segmentCount = 1;
    /**
     * Stays true until updateFeeHint receives rejectable true; passed to filterValidEntities as
     * isNormalSend and stored in drafts through setSendMsg.
     */
    private boolean transmitNow = true;
    boolean voiceFeeRejectable;
    /**
     * Three parallel picker tables from buildTimeOptions: dayOptions[d] is a day label,
     * hourOptions[d][h] an hour string and minuteOptions[d][h][m] a minute string, so one index
     * triple selects one time.
     */
    ArrayList<DaysBean> dayOptions = new ArrayList<>();
    ArrayList<ArrayList<String>> hourOptions = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<String>>> minuteOptions = new ArrayList<>();
    private List<NewDraftsEntity> draftList = new ArrayList<>();
    /**
     * -1 marks a new session; 0 or more is the position in draftList of the draft being edited,
     * and saveDraft moves that draft to 0.
     */
    private int draftIndex;
    /**
     * Replaced by setTemplate whenever a non-null template arrives.
     */
    private PersonalTemplateEntity template = new PersonalTemplateEntity();
    private VoiceEntity voiceEntity;

    public SendSmsPresenter(SendSmsView sendSmsView) {
        super(sendSmsView);
    }

    @Override
    void initData(Bundle bundle) {
        // 获取当前时间
        sendTime = Calendar.getInstance();
        today = Calendar.getInstance();
        // May be null; sendSms checks it before reading the mobile number.
        user = ManagerContainer.get(UserManager.class).getOnLineUser();
        mView.showSendList(sendList);
        // Without a bundle only the empty list is shown and nothing is loaded.
        if (bundle != null){
            // A missing key yields -1, which selects the template-and-scan branch below.
            draftIndex = bundle.getInt("drafts_list_index", -1);
            // Every cached draft is copied in, not just the edited one, because saveDraft writes
            // the whole cache back from draftList.
            List<NewDraftsEntity> draftEntities = DraftsCache.getNewDrafts();
            if (!CollectionUtil.isEmpty(draftEntities)){
                draftList.addAll(draftEntities);
            }
            if (draftIndex > -1){
                if (CollectionUtil.isEmpty(draftList)) {
                    mView.finishView();
                } else {
                    // draftIndex is taken as a valid position in the cached list.
                    NewDraftsEntity entity = draftList.get(draftIndex);
                    if (entity == null){
                        mView.obtainActivity().finish();
                    } else {
                        // The template is rebuilt from the draft; the id is set only when a code
                        // was saved, otherwise the template keeps its existing id.
                        if (!TextUtils.isEmpty(entity.getTplCode())) template.setId(entity.getTplCode());
                        template.setTemplateContent(entity.getSmsContent());
                        template.setName(entity.getTitle());
                        // This branch does not assign voiceEntity, so the call passes whatever the
                        // field already holds.
                        setTemplate(template, voiceEntity);
                        List<NewSendSMSEntity> drafts = entity.getList();
                        if (!CollectionUtil.isEmpty(drafts)){
                            //恢复本地序号
                            SendCounter.getInstance().updateFromEntities(drafts);
                        }
                        // Draft entries keep their saved numbers; no new counter values are drawn
                        // here.
                        sendList.addAll(drafts);
                        mView.refreshData();
                    }
                }
            } else {
                // Fresh session: template, scanned entries and voice data all come from the
                // bundle, and setTemplate fills the voice values into the template before the
                // preview is built.
                template = (PersonalTemplateEntity) bundle.getSerializable("smsTemplate");
                List<SendSMSEntity> tempList  = (List<SendSMSEntity>) bundle.getSerializable("sendScanDataList");
                List<NewSendSMSEntity> scanSendList = SmsEntityConverter.convertSmsList(tempList);
                voiceEntity = bundle.getParcelable("extra_voice_data");
                setTemplate(template, voiceEntity);
                if (!CollectionUtil.isEmpty(scanSendList)) {
                    sendList.addAll(scanSendList);
                    List<NewSendSMSEntity> filterList = new ArrayList<>();
                    // Every entry, duplicates included, gets the next counter number and the
                    // view's template content as its date field; filterList keeps one of each as
                    // decided by contains, so a duplicate is looked up once but stays in sendList.
                    for (NewSendSMSEntity sendSMS : sendList){
                        sendSMS.setNumber(SendCounter.getInstance().nextCounter());
                        sendSMS.setDate(mView.getTemplateContent());
                        if (!filterList.contains(sendSMS)) filterList.add(sendSMS);
                    }
                    //查询订单
                    for (NewSendSMSEntity sendSMSEntity : filterList) {
                        // Only entries with a bill code and no phone need a lookup; false
                        // suppresses per-entry sounds so the single success sound below plays once
                        // for the batch.
                        if (TextUtils.isEmpty(sendSMSEntity.getPhone()) && !TextUtils.isEmpty(sendSMSEntity.getBillCode())) {
                            queryBillCode(sendSMSEntity, false);
                        }
                    }
                    mView.refreshData();
                    SoundUtil.play(R.raw.right);
                }
            }
        }
    }


    @Override
    public void openScanner() {
        // Opens the number scanner as a fragment that is given sendList through setEntities; the
        // tracker closes the scanner when scanning finishes.
        ScanEventTracker tracker = new ScanEventTracker();
        tracker.setTitle(getString(com.evrovel.zto.sys.R.string.number_scan));
        SendSMSScanFragment fragment = new SendSMSScanFragment();
        fragment.setEntities(sendList);
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        tracker.setFragment(fragment);
        tracker.setCloseOnFinish(true);
        mView.showScanResult(tracker);
    }

    @Override
    public void clearList() {
        // Empties the list without calling refreshData.
        sendList.clear();
    }

    @Override
    public void confirmDelete(SendSMSEntity entity) {
        // Removal happens only on the delete button; cancel has no listener and leaves the list
        // alone.
        mView.showAlertDialog(getString(R.string.isDelete), getString(R.string.cancel), null, getString(R.string.delete),
                new BasePresenter.IConfirmListener() {
                    @Override
                    public void onConfirm(Object object) {
                        sendList.remove(entity);
                        mView.refreshData();
                    }
                });
    }

    @Override
    public void addEntry(String phoneString, String billString) {
        // Checks run in order and each failure returns early: sequence number present and
        // non-zero, at least one of phone or bill code given, phone accepted by
        // ValidationUtils.hasNonDigit, bill code passing RuleUtil.allBillRule, and neither value
        // already in sendList.
        if (TextUtils.isEmpty(mView.getPhoneNumber())) {
            mView.toast("编号不能为空");
            return;
        }
        // The number field must parse as an integer; "007" gives 7 and passes, "0" is rejected
        // here.
        if (Integer.valueOf(mView.getPhoneNumber()) == 0) {
            mView.toast("编号不能为0");
            SoundUtil.play(R.raw.wrong);
            return;
        }
        // Nothing to add is ignored silently, unlike the other checks.
        if (TextUtils.isEmpty(phoneString) && TextUtils.isEmpty(billString)) {
            return;
        }
        if (!TextUtils.isEmpty(phoneString) && !ValidationUtils.hasNonDigit(phoneString)) {
            mView.toast(com.evrovel.zto.sys.R.string.input_real_phone);
            SoundUtil.play(R.raw.wrong);
            return;
        }
        if (!TextUtils.isEmpty(billString)) {
            if (!RuleUtil.allBillRule(billString)) {
                mView.toast(com.evrovel.zto.sys.R.string.error_waybill_not);
                SoundUtil.play(R.raw.wrong);
                return;
            }
        }
        // One pass checks both duplicate kinds; a match on either returns before any entity is
        // created.
        for (SendSMSEntity entity : sendList) {
            if (!TextUtils.isEmpty(billString) && TextUtils.equals(billString, entity.getBillCode())) {
                mView.toast(com.evrovel.zto.sys.R.string.error_waybill_repeat);
                SoundUtil.play(R.raw.repeat);
                return;
            }

            if (!TextUtils.isEmpty(phoneString) && TextUtils.equals(phoneString, entity.getPhone())) {
                mView.toast(com.evrovel.zto.sys.R.string.error_phone_number_repeat);
                SoundUtil.play(R.raw.repeat);
                return;
            }
        }
        NewSendSMSEntity sendSMSEntity = new NewSendSMSEntity();
        sendSMSEntity.setPhone(phoneString);
        sendSMSEntity.setBillCode(billString);
        // A bill code without a phone is resolved first; queryBillCode's callbacks call
        // addOrSendEntity, so the entry appears only after the network answers.
        if (!TextUtils.isEmpty(sendSMSEntity.getBillCode()) && TextUtils.isEmpty(sendSMSEntity.getPhone())) {
            queryBillCode(sendSMSEntity, true);
        } else {
            addOrSendEntity(sendSMSEntity, true);
        }
    }

    @Override
    public void addEntities(List<NewSendSMSEntity> entityList) {
        // Entries are appended as given: their numbers are kept, no duplicate check is made, and
        // only the date field is overwritten from the template content.
        for (NewSendSMSEntity sendSMSEntity : entityList) {
            sendSMSEntity.setDate(mView.getTemplateContent());
        }
        sendList.addAll(entityList);
        mView.refreshData();
    }

    @Override
    public void addPhones(List<String> phoneList) {
        // Numbering restarts from the value typed in the number field, so the batch's first phone
        // gets whatever nextCounter returns after rewindCounter with that value.
        if (!TextUtils.isEmpty(mView.getPhoneNumber())) SendCounter.getInstance().rewindCounter(Integer.valueOf(mView.getPhoneNumber()));
        boolean isRepeatPhone = false;
        for (int i = 0; i < phoneList.size(); i++) {
            String phone = phoneList.get(i);
            // Phones that hasNonDigit does not accept are dropped without any message.
            if (ValidationUtils.hasNonDigit(phone)) {
                // containsPhone scans sendList, which already holds phones added earlier in this
                // loop, so a phone repeated within the batch is caught too.
                if (containsPhone(phone)) {
                    isRepeatPhone = true;
                    continue;
                }
                NewSendSMSEntity entity = new NewSendSMSEntity();
                entity.setPhone(phone);
                entity.setNumber(SendCounter.getInstance().nextCounter());
                entity.setDate(mView.getTemplateContent());
                sendList.add(entity);
            }
        }
        // One toast and sound cover all skipped repeats; the other phones in the batch are still
        // added.
        if (isRepeatPhone) {
            mView.toast("手机号重复");
            SoundUtil.play(R.raw.repeat);
            mView.dismissDialog();
        }
        mView.refreshData();
    }

    @Override
    public void showTemplateContent() {
        // Only a template without an id has its content sent to showNumber; with an id, or with no
        // template, an empty string is shown.
        String content = "";
        if (template != null) {
            if (TextUtils.isEmpty(template.getId())) {
                content = template.getTemplateContent();
            }
        }
        mView.showNumber(content);
    }

    @Override
    public void setTemplate(PersonalTemplateEntity tempTemplate, VoiceEntity voiceEntity) {
        // A null template is ignored and leaves both fields unchanged; voice values are
        // substituted before the preview so the character count includes them.
        if (tempTemplate != null) {
            this.template = tempTemplate;
            this.voiceEntity = voiceEntity;
            fillVoiceParams(voiceEntity);
            showContentWithSpans(this.template);
        }
    }

    @Override
    public void fetchTemplates() {
        SmsTemplateApi.getInstance().requestTemplates(new NetUtil.Callback<List<PersonalTemplateEntity>>() {
            @Override
            public void success(List<PersonalTemplateEntity> tplList) {
                mView.setTemplateList(tplList);
            }

            @Override
            public void fail(String errorMessage) {

            }
        });
    }

    /**
     * 根据用户选择，设置短信与语音互转所需的内容
     * @param rejectable 是否语音或文本
     */
    @Override
    void updateFeeHint(boolean rejectable) {
        // Example: with segmentCount 2, rejectable true and voiceFeeRejectable true the hint reads
        // 按1条语音计费，拒接后按2条短信计费; with rejectable false it stays 此短信按2条计费. The flag also flips
        // transmitNow, which changes what filterValidEntities accepts.
        String voiceCostHint = "此短信按" + segmentCount + "条计费";
        transmitNow = !rejectable;
        if (rejectable) {
            if (voiceFeeRejectable) {
                voiceCostHint = "按1条语音计费，拒接后按" + segmentCount + "条短信计费";
            } else {
                voiceCostHint = "按1条语音计费";
            }

        }
        mView.showMessage(voiceCostHint);
    }

    @Override
    void onBackPressed(boolean confirmedByUser) {
        // Three cases: a non-empty list in a fresh session without confirmation prompts to save a
        // draft; a non-empty list with confirmation prompts and warns that saving cancels the
        // schedule; an empty list, or an edited draft without confirmation, finishes directly.
        if (!CollectionUtil.isEmpty(sendList) && draftIndex == -1 && !confirmedByUser) {
            mView.showAlertDialog(true, "返回提醒", "返回后编辑过的内容不会保留，是否需要保存到草稿箱？", "不用",
                    new BasePresenter.IConfirmListener() {
                        @Override
                        public void onConfirm(Object object) {
                            mView.finishView();
                        }
                    }, "好的",
                    new BasePresenter.IConfirmListener() {
                        @Override
                        public void onConfirm(Object object) {
                            saveDraftAndFinish();
                        }
                    });
        } else if (!CollectionUtil.isEmpty(sendList) && confirmedByUser) {
            mView.showAlertDialog(true, "返回提醒", "返回后编辑过的内容不会保留，保存草稿箱将取消定时，是否需要保存到草稿箱？", "不用",
                    new BasePresenter.IConfirmListener() {
                        @Override
                        public void onConfirm(Object object) {
                            mView.finishView();
                        }
                    }, "好的",
                    new BasePresenter.IConfirmListener() {
                        @Override
                        public void onConfirm(Object object) {
                            saveDraftAndFinish();
                        }
                    });
        } else {
            mView.finishView();
        }
    }

    /**
     * 存储草稿箱并返回
     */
    final void saveDraftAndFinish() {
        // The toast is shown before saving; showSelectedDays(888) is the same call sendSms makes
        // after a fully successful send.
        mView.toast("保存成功，在消息发送首页查看");
        saveDraft();
        mView.showSelectedDays(888);
    }

    /**
     * 发送短信
     * @param transmitWay 0文本，1语音，2微信
     * @param sendTime 指定时间
     */
    @Override
    void sendSms(final int transmitWay, String sendTime) {
        // A non-empty sendTime means a scheduled send, and it must pass
        // DateUtil.compareToCurrentTime against the current time.
        final boolean isOnTime = !TextUtils.isEmpty(sendTime);
        if (CollectionUtil.isEmpty(sendList)) {
            mView.toast("请添加收件人手机号");
        } else if (isOnTime && !DateUtil.compareToCurrentTime(sendTime)) {
            mView.toast("设置的定时时间早于当前时间");
        } else {
            // allCount is captured before filtering so the callbacks can tell how many entries
            // were skipped as invalid.
            final int allCount = sendList.size();
            final List<NewSendSMSEntity> entityList = filterValidEntities(transmitNow);
            // filterValidEntities has already shown a toast when nothing is sendable.
            if (CollectionUtil.isEmpty(entityList)) return;
            mView.showProgress(com.evrovel.zto.sys.R.string.sending_sms);
            // Only the user's own templates are recorded as used.
            if (template.isMyTemplate()) TemplateRecorder.recordUse(template);
            NoticeRequest noticeRequest = new NoticeRequest();
            // Content is template plus extension passed through SmsTemplateUtil.buildContent; each
            // ${BusinessManMobile} is then replaced by the online user's mobile, or removed when
            // there is none.
            noticeRequest.setContent(SmsTemplateUtil.buildContent(template.getTemplateContent() + template.getExtendContext()).replaceAll("\\$\\{BusinessManMobile\\}", user != null && !TextUtils.isEmpty(user.getMobile()) ? user.getMobile() : ""));
            noticeRequest.setTransmitMode(transmitWay);
            noticeRequest.setExecuteTime(sendTime);
            noticeRequest.setReceiverParam(buildReceivers(entityList));
            noticeRequest.setTemplateCode(template.getId());
            SmsApi.getInstance().sendNotice(noticeRequest, new NetCallback<Response<List<Receivers>>>() {
                @Override
                public void onSuccess(Response<List<Receivers>> response) {
                    mView.dismiss();
                    if (response.isStatus()) {//成功
                        // When every entry was sent the list is cleared; otherwise only the sent
                        // ones are removed, leaving the locally rejected entries for correction,
                        // and their count is reported.
                        if (entityList.size() == allCount) {
                            if (isOnTime) {
                                mView.toast("请在定时发送时间后查发送记录!");
                            } else {
                                mView.toast("发送成功");
                                logSend(transmitWay, "----短信发送成功--sendData---" + JsonUtil.toJson(sendList));
                            }
                            sendList.clear();
                            mView.showSelectedDays(888);
                        } else {
                            sendList.removeAll(entityList);
                            mView.toast("发送失败" + sendList.size() + "条！");
                            logSend(transmitWay, "----短信发送失败，失败原因--手机号非法---failData---" + JsonUtil.toJson(sendList));
                        }
                        mView.refreshData();
                    } else {
                        // Only for WeChat sends (2) with a returned list: each returned receiver
                        // is matched back to an entry by phone and bill code, an entry without a
                        // bill code matching an empty one.
                        if (transmitWay == 2 && response.getResult() != null && !CollectionUtil.isEmpty(response.getResult())) {
                            List<Receivers> failed = response.getResult();
                            List<NewSendSMSEntity> failData = new ArrayList<>();
                            for (Receivers item : failed) {
                                for (NewSendSMSEntity sendSMSEntity : sendList) {
                                    if (TextUtils.equals(sendSMSEntity.getPhone(), item.getMobile()) && TextUtils.equals(TextUtils.isEmpty(sendSMSEntity.getBillCode()) ? "" : sendSMSEntity.getBillCode(), item.getBillCode())) {
                                        failData.add(sendSMSEntity);
                                        break;
                                    }
                                }
                            }
                            // Failures are the skipped entries plus the server-rejected ones: with
                            // allCount 10, 8 sent and 3 returned, the toast says 5.
                            int err = allCount - entityList.size() + failData.size();

                            mView.toast("发送失败" + err + "条！");

                            // failData was taken from sendList before removal, so rejected entries
                            // are removed and appended again after the skipped entries that stay
                            // in place.
                            sendList.removeAll(entityList);
                            sendList.addAll(failData);
                            mView.refreshData();
                        } else {
                            // Any other failure only shows the server message; sendList stays
                            // intact.
                            mView.toast(response.getMessage());
                        }
                        logSend(transmitWay, "---短信发送失败，失败原因--" + response.getMessage() + "--failData--" + JsonUtil.toJson(response.getResult()));
                    }
                }

                @Override
                public void onFail(int errorNo, String errorMsg) {
                    // A transport failure counts the whole list as failed and leaves it unchanged.
                    mView.dismiss();
                    mView.toast("发送失败" + allCount + "条！");
                    logSend(transmitWay, "--短信发送失败，失败原因--" + errorMsg + "----failData---" + JsonUtil.toJson(sendList));
                }
            });
        }
    }

    @Override
    void onStop() {
        // While a draft is being edited every stop writes it back; the counter is saved in all
        // cases so numbering survives.
        if (draftIndex > -1) saveDraft();
        SendCounter.getInstance().saveCounter();
    }

    /**
     * 保存草稿箱
     */
    @Override
    void saveDraft() {
        // Removing the current draft first and inserting the new one at 0 makes repeated saves
        // replace the same draft instead of adding copies.
        if (draftList != null && draftList.size() > draftIndex && draftIndex > -1) {
            //移除当前编辑的草稿，稍后重新插入到首位
            CollectionUtil.remove(draftList, draftIndex);
        }
        // With an empty sendList nothing is inserted, so the edited draft is only removed; the
        // whole draftList, other drafts included, is then written to the cache.
        if (sendList != null && sendList.size() > 0) {
            NewDraftsEntity draftsEntity = new NewDraftsEntity();
            draftsEntity.setList(sendList);
            // The template text plus extension is saved as smsContent, which initData restores as
            // the template content when the draft is reopened.
            draftsEntity.setSmsContent(template.getTemplateContent() + template.getExtendContext());
            draftsEntity.setTplCode(template.getId());
            draftsEntity.setSendMsg(transmitNow);
            draftsEntity.setSaveTime(new Date());
            draftsEntity.setTitle(template.getName());
            draftList.add(0, draftsEntity);
            draftIndex = 0;
        }
        DraftsCache.saveNewDrafts(draftList);
    }

    @Override
    public void loadPersonalTemplate() {
        // The picker is based on the server clock: the hour is the text before the first colon, so
        // "14:37:05" gives 14, and an empty time falls back to today's hour.
        SmsApi.getInstance().queryServerTime(new NetCallback<Response<ServerTimeEntity>>() {
            @Override
            public void onSuccess(Response<ServerTimeEntity> response) {
                if (response != null) {
                    String time = response.getResult().getTime();
                    if (!TextUtils.isEmpty(time)) {
                        time = time.split(":")[0];
                    } else {
                        time = String.valueOf(today.get(Calendar.HOUR_OF_DAY));
                    }
                    int hour = Integer.parseInt(time);
                    // The default send time is the next full hour; in buildTimeOptions mins 9
                    // divided by 10 is 0, so the first offered hour still starts at minute 00.
                    sendTime.set(Calendar.HOUR_OF_DAY, hour + 1);
                    buildTimeOptions(hour + 1, 9);

                    mView.showDaysOptions(dayOptions, hourOptions, minuteOptions);
                    mView.showDate(sendTime);
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                // Same defaults, computed from the device time captured in initData.
                int hour = today.get(Calendar.HOUR_OF_DAY);
                sendTime.set(Calendar.HOUR_OF_DAY, hour + 1);
                buildTimeOptions(hour + 1, 9);

                mView.showDaysOptions(dayOptions, hourOptions, minuteOptions);
                mView.showDate(sendTime);
            }
        });
    }

    @Override
    public void onTimeSelected(int optionDay, int hour, int mins) {
        // The indices come from the picker and address the three parallel tables built by
        // buildTimeOptions.
        String gt1 = dayOptions.get(optionDay).getPickerViewText();
        String gt2 = hourOptions.get(optionDay).get(hour);
        String gt3 = minuteOptions.get(optionDay).get(hour).get(mins);
        Log.i("day_houer", ":" + gt1 + ";" + gt2 + ";" + gt3);
        // Day offsets are added to today's date, also when the next full hour has carried sendTime
        // into the next month. The lenient Calendar carries any overflow into the next month.
        sendTime.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // 今 is offset 0, 明 1, 后 2 and 三 3; an unknown label keeps today's date. Hour and minute
        // strings such as "08" parse to 8.
        if (TextUtils.equals("今", gt1)) {
            sendTime.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        } else if (TextUtils.equals("明", gt1)) {
            sendTime.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 1);
        } else if (TextUtils.equals("后", gt1)) {
            sendTime.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 2);
        } else if (TextUtils.equals("三", gt1)) {
            sendTime.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) + 3);
        }
        sendTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(gt2));
        sendTime.set(Calendar.MINUTE, Integer.valueOf(gt3));
        mView.showDate(sendTime);
        Log.i("day_houer", "最终时间" + sendTime.toString());
    }

    /**
     * 构建时间
     */
    private void buildTimeOptions(int hour, int mins) {
        // Example with hour 15 and mins 9: day 今 offers hours 15 to 23, day 明 0 to 23 and day 后 0
        // to 15. Each hour offers 00, 10 up to 50, except the final hour of the last day, which
        // stops at slot mins/10 = 0 and offers only 00.
        minuteOptions.clear();
        hourOptions.clear();
        dayOptions.clear();
        int maxDay = 3;//最大的天数
        ArrayList<DaysBean> datas = new ArrayList<>();
        // maxDay 3 gives days 0 to 2; the last day ends at the hour the first day starts, so the
        // range covers 48 hours.
        for (int i = 0; i <= maxDay - 1; i++) {
            DaysBean daysBean = new DaysBean();
            ArrayList<HoursBean> hoursList = new ArrayList<>();
            int startHour = 0;
            if (i == 0) {
                startHour = hour;
            }
            int endHour = 23;
            if (i == maxDay - 1) {
                endHour = hour;
            }
            //构造每一天的小时与分钟
            for (int daysIndex = startHour; daysIndex <= endHour; daysIndex++) {
                int minsStart = 0;
                if (i == 0 && daysIndex == hour) {
                    minsStart = mins;
                }
                HoursBean hoursBean = new HoursBean();
                ArrayList<String> minList = new ArrayList<>();
                // Minute slots step by ten; the upper bound shrinks only at the final hour of the
                // last day.
                for (int m = minsStart / 10; m <= ((i == maxDay - 1 && daysIndex == hour) ? mins / 10 : 5); m++) {
                    // Formats two digits: slot 0 becomes "00", slot 3 becomes "30".
                    minList.add(m * 10 > 9 ? "" + (m * 10) : "0" + (m * 10));
                }
                hoursBean.setMinsList(minList);
                hoursBean.setHours(daysIndex > 9 ? "" + daysIndex : ("0" + daysIndex));
                hoursList.add(hoursBean);
            }
            // With hour 0 or more the labels run 今, 明, 后; the remaining branches apply only to a
            // negative hour.
            if (i == 0 && hour >= 0) {
                daysBean.setDays("今");
            } else if ((i == 1 && hour >= 0) || (i == 0)) {
                daysBean.setDays("明");
            } else if ((i == 2 && hour >= 0) || (i == 1)) {
                daysBean.setDays("后");
            } else if (i == 2) {
                daysBean.setDays("三");
            }
            daysBean.setHoursList(hoursList);
            datas.add(daysBean);
        }
        // Flattens the beans into string tables for the picker; an hour with no minutes gets one
        // empty string so every hour has at least one minute entry.
        for (int i = 0; i < datas.size(); i++) {
            ArrayList<String> hourList = new ArrayList<>();
            ArrayList<ArrayList<String>> minuteList = new ArrayList<>();
            for (int j = 0; j < datas.get(i).getHoursList().size(); j++) {
                hourList.add(datas.get(i).getHoursList().get(j).getHours());
                ArrayList<String> minsList = new ArrayList<>();
                if (datas.get(i).getHoursList().get(j).getMinsList() != null && datas.get(i).getHoursList().get(j).getMinsList().size() != 0) {
                    for (int k = 0; k < datas.get(i).getHoursList().get(j).getMinsList().size(); k++) {
                        minsList.add(datas.get(i).getHoursList().get(j).getMinsList().get(k));
                    }
                } else {
                    minsList.add("");
                }
                minuteList.add(minsList);
            }
            minuteOptions.add(minuteList);
            hourOptions.add(hourList);
        }
        // dayOptions is replaced by the new list rather than filled, so a reference to the old
        // list does not see the new days.
        dayOptions = datas;
    }

    /**
     * 展示模板界面
     *
     * @param personalTemplateEntity 模板
     */
    private void showContentWithSpans(PersonalTemplateEntity personalTemplateEntity) {
        if (personalTemplateEntity != null) {
            // A sample signature is prepended so the preview looks like a sent message; its length
            // is taken off the count at the end.
            String text = "【示例物流】" + personalTemplateEntity.getTemplateContent() + (TextUtils.isEmpty(personalTemplateEntity.getExtendContext()) ? "" : personalTemplateEntity.getExtendContext());
            int textLength = text.length();
            final SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // 占位符以图标显示，并按替换后的长度计算字数
            Pattern p1 = Pattern.compile("\\{单号\\}");
            Matcher m1 = p1.matcher(text);
            while (m1.find()) {
                ssb.setSpan(new IconSpan(mView.obtainContext(), com.evrovel.zto.sys.R.mipmap.danhao, 2), m1.start(), m1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Example: content 您的快递{单号}已到 gives 16 characters with the prefix; the bill
                // placeholder counts as 15 instead of 4, giving 27, minus the 6-character prefix
                // leaves 21, shown as 21/128 with segmentCount 1.
                textLength = textLength - "{单号}".length() + 15;
            }
            Pattern p1_1 = Pattern.compile("\\{编号\\}");
            Matcher m1_1 = p1_1.matcher(text);
            while (m1_1.find()) {
                ssb.setSpan(new IconSpan(mView.obtainContext(), com.evrovel.zto.sys.R.mipmap.bianhao, 2), m1_1.start(), m1_1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The number placeholder counts as 7 characters and the courier phone placeholder
                // below as 11.
                textLength = textLength - "{编号}".length() + 7;
            }
            Pattern p1_2 = Pattern.compile("\\{快递员电话\\}");
            Matcher m1_2 = p1_2.matcher(text);
            while (m1_2.find()) {
                ssb.setSpan(new IconSpan(mView.obtainContext(), com.evrovel.zto.sys.R.mipmap.shoujihao, 2), m1_2.start(), m1_2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textLength = textLength - "{快递员电话}".length() + 11;
            }
            textLength = textLength - "【示例物流】".length();
            mView.fillTemplate(personalTemplateEntity, ssb, textLength + "/128");
            // Over 64 counted characters bills two segments; no higher count is produced however
            // long the text is.
            if (textLength > 64) {
                segmentCount = 2;
            } else {
                segmentCount = 1;
            }
            if (voiceEntity != null) {
                mView.showTemplateName(voiceEntity.getAddress());
                mView.showTemplateName(voiceEntity.getTime());
            }
        }
    }

    /**
     * 把语音传递过来的数据，填充到模板内容
     * @param voiceEntity 传递的数据
     */
    private void fillVoiceParams(VoiceEntity voiceEntity) {
        // Substitution writes back into the template, so after one call the filled placeholders
        // are gone and a later call finds nothing to replace; an empty voice value leaves its
        // placeholder in place.
        if (template == null || voiceEntity == null) return;
        String content = template.getTemplateContent();
        if (!TextUtils.isEmpty(voiceEntity.getAddress())) {
            content = content.replaceAll("\\{地址\\}", voiceEntity.getAddress());
        }
        if (!TextUtils.isEmpty(voiceEntity.getTime())) {
            content = content.replaceAll("\\{时间\\}", voiceEntity.getTime());
        }
        template.setTemplateContent(content);
    }

    /**
     * 修改短信实体并刷新界面，可选择是否播放成功提示音
     *
     * @param sendSMSEntity 要修改的实体
     * @param sendSms 是否播放提示音
     */
    private void addOrSendEntity(NewSendSMSEntity sendSMSEntity, boolean sendSms) {
        // Number 0 marks an entity not yet numbered; scanned and draft entries already carry one
        // and keep it.
        if (sendSMSEntity.getNumber() == 0) {
            int num = Integer.valueOf(mView.getPhoneNumber());
            // If the typed number equals the counter's next value, nextCounter consumes it so the
            // automatic numbering moves on; setCounter then records the number used.
            if (num == SendCounter.getInstance().peekNextCounter()) {
                num = SendCounter.getInstance().nextCounter();
            }
            sendSMSEntity.setNumber(num);
            sendSMSEntity.setDate(mView.getTemplateContent());
            SendCounter.getInstance().setCounter(sendSMSEntity.getNumber());
        }

        //添加或修改list
        replaceOrAddEntity(sendSMSEntity);

        mView.refreshData();
        // Batch lookups from initData pass false so no sound plays per entry.
        if (sendSms) {
            SoundUtil.play(R.raw.right);
        }
    }

    /**
     * 添加或修改列表中的短信实体
     *
     * @param sendSMSEntity 要添加或修改的实体
     */
    private void replaceOrAddEntity(NewSendSMSEntity sendSMSEntity) {
        // Matching uses only non-empty bill codes, so a looked-up entry replaces the entry with
        // the same code, while entries without a bill code are always appended.
        for (int i = 0; i < sendList.size(); i++) {
            SendSMSEntity tempData = sendList.get(i);
            if (!TextUtils.isEmpty(tempData.getBillCode()) && tempData.getBillCode().equals(sendSMSEntity.getBillCode())) {
                sendList.set(i, sendSMSEntity);
                return;
            }
        }
        sendList.add(sendSMSEntity);
    }

    /**
     * 判断收件人列表中是否有该手机号
     *
     * @param phoneString 要检查的手机号
     * @return 是否存在
     */
    private boolean containsPhone(String phoneString) {
        // TextUtils.equals treats two nulls as equal, so a null argument matches any entry without
        // a phone.
        for (SendSMSEntity entity : sendList) {
            if (TextUtils.equals(phoneString, entity.getPhone())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询单号并刷新收件人列表
     *
     * @param entity 要更新的实体
     * @param sendSms  是否播放提示音
     */
    private void queryBillCode(final NewSendSMSEntity entity, final boolean sendSms) {
        if (entity != null) {
            // Both outcomes mark the entity sendable and add it: success stores the result as both
            // status and phone (empty when absent), failure leaves the phone unchanged and records
            // the error message.
            SmsApi.getInstance().queryIsTaobao(entity.getBillCode(), new NetCallback<Response<String>>() {
                @Override
                public void onSuccess(Response<String> response) {
                    entity.setStatus(response.getResult());
                    entity.setPhone((TextUtils.isEmpty(response.getResult())) ? "" : response.getResult());
                    entity.setCanSend(true);
                    addOrSendEntity(entity, sendSms);
                }

                @Override
                public void onFail(int errorNo, String errorMsg) {
                    entity.setErrorMessage(errorMsg);
                    entity.setCanSend(true);
                    addOrSendEntity(entity, sendSms);
                }
            });
        }
    }

    /**
     * 构造发送短信的参数
     *
     * @param entityList 短信实体集合
     * @return 收件人参数列表
     */
    private List<Receivers> buildReceivers(List<NewSendSMSEntity> entityList) {
        List<Receivers> receiversList = new ArrayList<>();
        for (NewSendSMSEntity entity : entityList) {
            Receivers receivers = new Receivers();
            // The receiver code is date, a dash and number, so date "A" with number 12 gives
            // "A-12"; with an empty date it is just "12".
            receivers.setCode(TextUtils.isEmpty(entity.getDate()) ? String.valueOf(entity.getNumber()) : entity.getDate() + "-" + entity.getNumber());
            // Defaults to an empty string so every receiver carries a bill code.
            receivers.setBillCode("");
            if (!TextUtils.isEmpty(entity.getBillCode())) {
                receivers.setBillCode(entity.getBillCode());
            }
            String mobile = entity.getPhone();
            // The mobile is copied only when this condition holds; entries reaching here already
            // passed the 11-character, leading-1 check in filterValidEntities.
            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 || mobile.startsWith("1")) {
                receivers.setMobile(mobile);
            }
            receiversList.add(receivers);
        }
        return receiversList;
    }

    /**
     * 筛选收件人列表中可发送的短信实体
     *
     * @return 可发送的短信实体，为空时已提示用户
     */
    private List<NewSendSMSEntity> filterValidEntities(boolean isNormalSend) {
        List<NewSendSMSEntity> filterList = new ArrayList<>();
        boolean canSend = true;
        // Entries without a phone are skipped silently and only decide the final message;
        // malformed phones toast each time and are marked unsendable; well-formed phones pass when
        // isNormalSend is true or the entity supports voice messages.
        for (NewSendSMSEntity entity : sendList) {
            if (entity == null || StringUtil.isEmpty(entity.getPhone())) {
                canSend = false;
                continue;
            }
            // Trimmed in place, so the trimmed number stays in sendList and is what gets sent.
            entity.setPhone(entity.getPhone().trim());
            if (entity.getPhone().length() != 11 || !entity.getPhone().startsWith("1")) {
                mView.toast("请填写正确的手机号码");
                entity.setCanSend(false);
                continue;
            }
            if (entity.isSupportVoMessage() || isNormalSend) {
                entity.setCanSend(true);
                filterList.add(entity);
            }
        }
        // An empty result shows 请补充手机号 when some entry lacked a phone, and 请添加收件人手机号 otherwise.
        if (filterList.size() == 0) {
            if (canSend) {
                mView.toast("请添加收件人手机号");
            } else {
                mView.toast("请补充手机号");
            }
            return filterList;
        }
        return filterList;
    }

    private void logSend(int sentType, String result) {
        // Mode 1 is logged as voice, 2 as WeChat and any other value as text; the record's two
        // timestamps are both the current time.
        String methodType = "文本短信发送";
        if (sentType == 1){
            methodType = "语音短信发送";
        } else if (sentType == 2){
            methodType = "微信消息发送";
        }
        RecordLogger.record(this.getClass().getName(), "短信发送方法", "", new Date(),
                        new Date(), methodType + result);
    }
}
