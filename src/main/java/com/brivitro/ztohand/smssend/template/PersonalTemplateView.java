/*
 * View contract for a refreshable screen that receives one personal template entity to show.
 */
package com.brivitro.ztohand.smssend.template;

import com.brivitro.base.ui.refresh.IBaseRefreshView;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;

public interface PersonalTemplateView extends IBaseRefreshView {
    void showPersonalTemplate(PersonalTemplateEntity entity);
}
