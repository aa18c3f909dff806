/*
 * Receives a hotfix list, which UpgradeHelper passes on when an upgrade dialog is declined.
 */
package com.brivitro.framework.upgrade.callback;

import com.brivitro.framework.upgrade.entity.HotFix;

import java.util.List;

public interface HotFixListCallback {

    void onHotFixList(List<HotFix> hotfixList);
}
