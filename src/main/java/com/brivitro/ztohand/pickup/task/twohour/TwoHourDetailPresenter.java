package com.brivitro.ztohand.pickup.task.twohour;

import com.brivitro.ui.gallery.models.entity.Photo;
import com.brivitro.ztohand.pickup.task.api.entity.OrderInfoBean;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;

import java.io.Serializable;
import java.util.ArrayList;

/** What the two-hour order screen asks of its presenter. */
public interface TwoHourDetailPresenter {

    void initData(Serializable data);

    void loadData();

    void resume();

    void refreshStatus();

    void verifyCode(String code);

    void onCodeVerified();

    /** A number the courier typed (key "HM47": the freight). */
    void paramCount(String key, double value);

    void updateWeight(double weight);

    void selectPayType(int payType);

    boolean isValueAddedSelected();

    void chooseValueAdded();

    void onValueAddedChosen(Serializable data);

    void selectOptionalService(ValueAddedInfo optionalService);

    void chooseGoodsName();

    void query(ArrayList<Photo> photos);

    void cancelUpload();

    void chooseGoodsValue();

    void setGoodsValue(String goodsValue);

    void setAssessmentImage(String image);

    void setAssessment(String valueText, String valueImage);

    void modifyReceiver();

    void modifySender();

    void onReceiverEdited(Serializable data);

    void onSenderEdited(Serializable data);

    void onReceiverUpdated(OrderInfoBean order);

    void callSender();

    void setOnlineCharge(boolean checked);

    void toggleInspected();

    /** -1: a time agreed with the customer; otherwise the new time (epoch ms). */
    void updatePickupTime(long time);

    void onToolbarRightClick();

    void confirm(boolean inspected, boolean printSenderPage, boolean onlineCharge, boolean invoice);

    void onPrintFinished();

    void handleBack();
}
