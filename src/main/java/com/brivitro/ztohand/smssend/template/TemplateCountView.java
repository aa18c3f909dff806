/*
 * View contract for a refreshable screen that shows a template count.
 */
package com.brivitro.ztohand.smssend.template;

import com.brivitro.base.ui.refresh.IBaseRefreshView;

public interface TemplateCountView extends IBaseRefreshView {
    void showCount(int count);
}
