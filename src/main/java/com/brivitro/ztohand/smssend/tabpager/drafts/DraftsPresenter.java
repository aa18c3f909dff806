/*
 * Presenter contract for the drafts tab: loads data and reads arguments.
 */
package com.brivitro.ztohand.smssend.tabpager.drafts;

import android.os.Bundle;

public interface DraftsPresenter {
	void loadData();

	/**
	 * 为界面准备数据
	 */
	void readArguments(Bundle arguments);
}
