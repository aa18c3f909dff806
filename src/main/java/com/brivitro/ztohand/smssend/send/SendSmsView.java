/*
 * Contract a send-SMS screen gives its presenter: enabling submit, showing template, days, date,
 * scan results, progress and messages, filling a template, and showing or clearing the send list.
 */
package com.brivitro.ztohand.smssend.send;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.scanner.config.ScanEventTracker;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.request.DaysBean;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public interface SendSmsView extends IBaseView {

    void setSubmitEnabled(boolean enabled);

    void showTemplateName(String content);

    void showScanResult(ScanEventTracker scanEventTracker);

    /**
     * The days picker receives a flat list of DaysBean items plus option lists nested two and
     * three levels deep.
     */
    void showDaysOptions(ArrayList<DaysBean> items, ArrayList<ArrayList<String>> options1Items, ArrayList<ArrayList<ArrayList<String>>> options2Items);

    void showSelectedDays(int selectedDays);

    void showDate(Calendar calendar);

    void refreshData();

    void showBillCodeError(String message);

    void finishView();

    void showProgress();

    void dismissDialog();

    void showMessage(String msg);

    void clearList();

    /**
     * The only two members that return data to the presenter; every other member pushes state to
     * the screen.
     */
    String getPhoneNumber();

    String getTemplateContent();

    void showNumber(String numberStr);

    void showSendList(List<NewSendSMSEntity> mNewSendSMSEntity);

    void clearInput();

    void fillTemplate(PersonalTemplateEntity selectedTemplate, CharSequence inputCharSequence, String indemnityMoney);

    void setTemplateList(List<PersonalTemplateEntity> templates);
}
