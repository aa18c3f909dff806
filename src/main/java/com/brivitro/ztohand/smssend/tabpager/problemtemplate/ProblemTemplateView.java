/*
 * View contract for the problem-template tab: shows reason items as a collection and can apply a
 * PersonalTemplateEntity.
 */
package com.brivitro.ztohand.smssend.tabpager.problemtemplate;

import com.brivitro.ztohand.smssend.api.entity.ProblemReasonTempListItem;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.ui.CollectionView;

public interface ProblemTemplateView extends CollectionView<ProblemReasonTempListItem> {
	void applyPersonalTemplate(PersonalTemplateEntity entity);
}
