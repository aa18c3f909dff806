package com.brivitro.ztohand.smssend.send;

import android.os.Bundle;

import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.voicesms.entity.VoiceEntity;

import java.util.List;

/**
 * 发送短信页的 presenter：收件人列表、模板、定时发送、草稿与发送
 */
public abstract class BasePresenter extends NewBasePresenter<SendSmsView> {

    /**
     * 提示框按钮
     */
    public interface IConfirmListener extends ZTODialog.OnClickListener {
        void onConfirm(Object object);

        @Override
        default void onClick(ZTODialog dialog, int which) {
            onConfirm(dialog);
        }
    }

    public BasePresenter(SendSmsView view) {
        super(view);
    }

    /** 页面参数：模板、扫描来的收件人、草稿序号、语音内容 */
    abstract void initData(Bundle bundle);

    public abstract void openScanner();

    public abstract void clearList();

    public abstract void confirmDelete(SendSMSEntity entity);

    /** 手输一个收件人：手机号与（或）单号 */
    public abstract void addEntry(String phoneString, String billString);

    public abstract void addEntities(List<NewSendSMSEntity> entityList);

    public abstract void addPhones(List<String> phoneList);

    public abstract void showTemplateContent();

    public abstract void setTemplate(PersonalTemplateEntity template, VoiceEntity voiceEntity);

    public abstract void fetchTemplates();

    /** 语音/文本计费提示 */
    abstract void updateFeeHint(boolean rejectable);

    abstract void onBackPressed(boolean confirmedByUser);

    /** transmitWay：0 文本，1 语音，2 微信；sendTime 为空表示立即发送 */
    abstract void sendSms(int transmitWay, String sendTime);

    abstract void onStop();

    abstract void saveDraft();

    /** 服务器时间：定时发送可选的时间 */
    public abstract void loadPersonalTemplate();

    public abstract void onTimeSelected(int optionDay, int hour, int mins);
}
