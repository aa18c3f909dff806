/*
 * View contract: shows the grouped catalog and the user's selected actions, and refreshes.
 */
package com.brivitro.ztohand.main.operation.operationcenter;

import com.brivitro.base.ui.IBaseView;

import java.util.List;

public interface OperationCenterView extends IBaseView {

    void showActions(List<BusinessAction.Item> items, List<BusinessAction.ActionInfo> actionInfos);

    void refresh();
}
