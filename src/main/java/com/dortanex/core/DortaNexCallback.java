package com.dortanex.core;

import java.util.ArrayList;

/**
 * Package-private, so only code in com.dortanex.core can implement or call it.
 */
interface DortaNexCallback {
	
	/**
	 * 对方接听通知
	 */
	public void notifyPeerAccept();
	
	/**
	 * Notifies that the call has been released.
	 */
	public void notifyCallRelease();
	
	/**
	 * Notifies that login succeeded.
	 */
	public void loginSuccess();

	/** 
	 * 扬声器状态改变通知
	 * 
	 * @param isSpeakerOut
	 */
	public void notifySpeakerChanged(int isSpeakerOut);

	/**
	 * 警告通知
	 *
	 * @param msg
	 */
	public void warning(String msg);
	
	/**
	 * 呼叫失败
	 * @param errCode
	 * @param errorInfo
	 */
	void callFail(SVSDK_ERR_DEF errCode, String errorInfo);
	
	/**
	 * 登录失败
	 * @param errCode
	 */
	void loginFail(SVSDK_ERR_DEF errCode);
	
	/**
	 * Notifies that an outgoing call succeeded, with its CallInfo.
	 */
	void callSuccess(CallInfo callinfo);

	/**
	 * 呼入通知
	 * @param callinfo
	 */
	void notifyCallin(CallInfo callinfo);

	/**
	 * 接听成功
	 */
	void acceptSuccess();

	/**
	 * 接听失败
	 * @param errCode
	 */
	void acceptFail(SVSDK_ERR_DEF errCode);

	/**
	 * 挂断成功
	 */
	void hangupSuccess();
	
	/**
	 * 挂断失败
	 * @param errCode
	 */
	void hangupFail(SVSDK_ERR_DEF errCode);

	/**
	 * 通话状态改变通知
	 * @param before, 之前状态
	 * @param after, 之后状态
	 */
	void notifyCallStateChanged(CALL_STATE before, CALL_STATE after);

	/**
	 * 发送双音频信号成功
	 */
	void sendDtmfSuccess();
	
	/**
	 * 发送双音频信号失败
	 * 
	 * @param errCode, 错误码
	 */
	void sendDtmfFail(SVSDK_ERR_DEF errCode);
	
	/**
	 * 获取到本地通话记录
	 * 
	 * @param inCallogs 呼叫记录
	 */
	void onGetLocalCallLog(ArrayList<LocalCallLog> inCallogs);
}
