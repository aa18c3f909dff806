/*
 * Screen contract the receiver presenter drives: it pushes person data, title, progress and
 * safe-phone visibility, and reads back the typed name, phone and address.
 */
package com.brivitro.ztohand.pickup.task.twohour.receiver;

import com.brivitro.base.ui.IBaseView;

public interface ReceiverView extends IBaseView {
    void closeView();

    void refreshSafePhone();

    void showEditedPerson(PersonBean person);

    void dismissProgress();

    void returnResult(PersonBean person);

    String getName();

    String getPhone();

    String getAddress();

    void showPerson(PersonBean person);

    void setTitle(String title);

    void setSafePhoneVisible(boolean visible);
}
