/*
 * Presenter contract for the write-and-send tab: loads data and reads arguments.
 */
package com.brivitro.ztohand.smssend.tabpager.writesend;

import android.os.Bundle;

public interface WriteAndSendPresenter {
	void loadData();

	/**
	 * 为界面准备数据
	 */
	void readArguments(Bundle arguments);
}
