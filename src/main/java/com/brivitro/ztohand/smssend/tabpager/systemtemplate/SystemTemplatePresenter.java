/*
 * Presenter contract for the system-template tab: loads data and reads arguments.
 */
package com.brivitro.ztohand.smssend.tabpager.systemtemplate;

import android.os.Bundle;

public interface SystemTemplatePresenter {
	void loadData();

	/**
	 * 为界面准备数据
	 */
	void readArguments(Bundle arguments);
}
