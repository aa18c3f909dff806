/*
 * Pairs the view and the presenter of the speech message screen. The presenter keeps the user's
 * field values for each template and two lists of constants. It sends them to the view through
 * showConstants, showSelected and showRecordResult, and submit builds the final message text
 * passed to showMessage. In SpeechPresenterImpl the constant lists start empty and are filled only
 * through fetchConstant, which the loadConstants reply calls for each item.
 */
package com.brivitro.ztohand.voicesms.contract;

import com.brivitro.base.ui.IBasePresenter;
import com.brivitro.base.ui.IOldBaseView;
import com.brivitro.ztohand.api.entity.request.SpeechConstantInfo;
import com.brivitro.ztohand.api.entity.request.TParam;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;
import com.brivitro.ztohand.voicesms.presenter.SpeechPresenterImpl;

import java.util.List;

public interface SpeechContract {

    interface SpeechView extends IOldBaseView {
        void showTemplate(SpeechTemplateResponse template, TParam constants);

        void showMessage(String appName, String content, String title);

        /**
         * The five values come in a fixed order that the implementation pairs by index with its
         * five storage suffixes, so the order must not change.
         */
        void showRecordResult(String api, String signal, String dialMode, String speed, String city);

        void showConstants(List<SpeechConstantInfo> constants);

        void showSelected(List<SpeechConstantInfo> constants);
    }

    interface SpeechPresenter extends IBasePresenter {
        SpeechTemplateResponse getTemplate();

        void fetchConstant(SpeechConstantInfo constantInfo, SpeechPresenterImpl.ResultCallback callback);

        void addField(String content, String dialMode);

        void sendSpeechRecord(String api, String signal, String dialMode, String speed, String city);

        void saveSetting(String key, String value, boolean readRecord);

        void setLoading(boolean loading);

        void setFlags(boolean... states);

        void loadConstants();

        void selectConstant(SpeechConstantInfo constantInfo, SpeechPresenterImpl.ResultCallback callback);

        void addMapping(String key, String value);

        void refreshContent();

        void submit();
    }
}
