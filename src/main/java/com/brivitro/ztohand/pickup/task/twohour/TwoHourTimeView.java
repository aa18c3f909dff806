/*
 * Declares display callbacks for a two-hour time section. Data and message updates each come in
 * show, append, replace and update forms, next to visibility, enablement, error, retry, empty and
 * loading states. isActive lets callers ask the implementation whether it is active.
 */
package com.brivitro.ztohand.pickup.task.twohour;

import java.io.Serializable;

public interface TwoHourTimeView {
    void appendData(Serializable bean);
    void appendMessage(String message);
    void showData(Serializable bean);
    void showMessage(String message);
    void replaceData(Serializable bean);
    void replaceMessage(String message);
    void updateData(Serializable bean);
    void updateMessage(String message);
    void clearContent();
    void setIconRes(int iconId);
    void setVisible(boolean visible);
    void showAmount(double amount);
    void disableActions();
    void enableActions();
    void showError();
    void hideError();
    void setEnabledState(boolean enabled, boolean warnEmpty);
    void showRetry();
    void hideRetry();
    void showEmptyView();
    void showTitledMessage(String title, String message);
    void hideContent();
    void showLoading();
    void hideLoading();
    boolean isActive();
    void refreshLayout();
}
