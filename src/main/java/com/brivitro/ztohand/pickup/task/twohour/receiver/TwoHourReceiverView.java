package com.brivitro.ztohand.pickup.task.twohour.receiver;

import com.brivitro.base.ui.IBaseView;

/** The two-hour sender/receiver form as its presenter ({@link TwoHourReceiverPresenter}) fills it. */
public interface TwoHourReceiverView extends IBaseView {

    void showTitle(String title);

    void fillForm(PersonBean data);

    void setPhoneEnabled(boolean enabled);

    void showSafePhone(PersonBean data);

    void checkSafePhone();

    void uncheckSafePhone();

    String getReceiverName();

    String getDetailAddress();

    String getPhone();

    void closePage();

    /** The edited person goes back to the order screen. */
    void returnResult(PersonBean person);
}
