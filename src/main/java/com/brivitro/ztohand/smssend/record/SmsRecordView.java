/*
 * Screen contract for the send-record list: refreshable, with edit mode switching and a data
 * reload.
 */
package com.brivitro.ztohand.smssend.record;

import com.brivitro.base.ui.refresh.IBaseRefreshView;

/**
 * description: 发送记录视图
 */
public interface SmsRecordView extends IBaseRefreshView {

    void setEditMode(boolean editMode);

    void refreshData();
}
