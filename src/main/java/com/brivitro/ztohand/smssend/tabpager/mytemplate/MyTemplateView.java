/*
 * View contract for the personal-template tab, showing a collection of PersonalTemplateEntity.
 */
package com.brivitro.ztohand.smssend.tabpager.mytemplate;

import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.ui.CollectionView;

public interface MyTemplateView extends CollectionView<PersonalTemplateEntity> {
}
