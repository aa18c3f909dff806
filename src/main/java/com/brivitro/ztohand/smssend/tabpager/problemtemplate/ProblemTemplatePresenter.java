/*
 * Presenter contract for the problem-template tab: loads data, reads arguments, selects a
 * ProblemTemplateBean and shows a list of reason items.
 */
package com.brivitro.ztohand.smssend.tabpager.problemtemplate;

import android.os.Bundle;

import com.brivitro.ztohand.smssend.api.entity.ProblemReasonTempListItem;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;

import java.util.List;

public interface ProblemTemplatePresenter {
	void loadData();

	/**
	 * 为界面准备数据
	 */
	void readArguments(Bundle arguments);

	void selectTemplate(ProblemTemplateBean template);

	void showReasonList(List<ProblemReasonTempListItem> items);
}
