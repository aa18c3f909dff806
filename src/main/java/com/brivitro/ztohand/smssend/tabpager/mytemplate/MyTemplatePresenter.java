/*
 * Presenter contract for the personal-template tab: loads data, reads arguments, selects
 * templates, updates one by list position, and adds and deletes templates.
 */
package com.brivitro.ztohand.smssend.tabpager.mytemplate;

import android.os.Bundle;

import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;

public interface MyTemplatePresenter  {
	void loadData();

	/**
	 * 为界面准备数据
	 */
	void readArguments(Bundle arguments);

	void selectTemplate(PersonalTemplateEntity entity);

	void updateTemplateAt(PersonalTemplateEntity entity,int position);

	void addTemplate(String templateName,int business);

	void deleteTemplate(PersonalTemplateEntity entity);
}
