/*
 * Hands out SMS sequence numbers from 1 to 9999, stored per online employee code and restarted
 * each day. getInstance rebuilds the shared counter whenever the online user's key changes, and
 * the constructor loads the stored value and zeroes it on a new day. nextCounter takes numbers,
 * rewindCounter gives one back, and updateFromEntities lifts the counter past numbers already in
 * use. Only saveCounter writes the value back.
 */
package com.brivitro.ztohand.smssend.send;

import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.DateUtil;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.smssend.api.entity.NewSendSMSEntity;

import java.util.Calendar;
import java.util.List;

/**
 * 处理发送短信时的排序编号
 */
public class SendCounter {
	public static final int MAX_COUNTER = 9999;
	//数字从1开始编号
	public static final int MIN_COUNTER = 1;

	private static final String TAKE_CODE_PREFIX = "take_code";
	private static volatile SendCounter instance;

	public static SendCounter getInstance() {
		String key = TAKE_CODE_PREFIX + ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode();
		// Double-checked under the class lock; after a login change the key differs, so a fresh
		// counter is built for the new user.
		if (instance == null || !key.equals(instance.counterKey)) {
			synchronized (SendCounter.class) {
				if (instance == null || !key.equals(instance.counterKey)) {
					instance = new SendCounter();
				}
			}
		}
		return instance;
	}

	private String counterKey;
	private int counter;
	private int maxNumber;

	private SendCounter(){
		String empCode = ManagerContainer.get(UserManager.class).getOnLineUser().getEmpCode();
		this.counterKey = TAKE_CODE_PREFIX + empCode;
		//按帐号保存递增编号
		counter = ShareManager.getInstance().getInt(counterKey);
		long currentTime = Calendar.getInstance().getTimeInMillis();
		long sendTime = ShareManager.getInstance().getLong("SMS_SEND_OPEN_TIME" + empCode);
		boolean isToday = DateUtil.isSameDay(sendTime, currentTime);
		// The day stamp is stored at once, but the zeroed counter is only stored when saveCounter
		// runs.
		if (!isToday) {
			counter = 0;
			ShareManager.getInstance().putLong(("SMS_SEND_OPEN_TIME" + empCode), currentTime);
		}
		if (counter == -1) {
			counter = 0;
		}
		wrapCounter();
	}

	private void wrapCounter() {
		if (counter > MAX_COUNTER){
			counter = MIN_COUNTER;
		}
	}

	public void setCounter(int counter) {
		this.counter = counter;
		wrapCounter();
	}

	public void updateFromEntities(List<NewSendSMSEntity> numberList) {
		maxNumber = maxNumberOf(numberList);
		if (maxNumber > counter) {
			counter = maxNumber;
		}
	}

	public int nextCounter() {
		counter++;
		// Example: 9999 steps to 10000 and wraps to 1.
		wrapCounter();
		return counter;
	}

	public int peekNextCounter(){
		if (counter >= MAX_COUNTER){
			return MIN_COUNTER;
		}
		return counter + 1;
	}

	public void rewindCounter(int number) {
		// Leaves the counter one below number so nextCounter hands it out again; for 1 the counter
		// becomes 9999, which wraps back to 1.
		if (number == MIN_COUNTER) {
			counter = MAX_COUNTER;
		} else {
			counter = number - 1;
		}
	}

	public int maxNumberOf(List<NewSendSMSEntity> entities) {
		int number = 0;
		if (!CollectionUtil.isEmpty(entities)) {
			for(NewSendSMSEntity send : entities) {
				number = number < send.getNumber() ? send.getNumber() : number;
			}
		}
		return  number;
	}

	public void saveCounter() {
		ShareManager.getInstance().putInt(counterKey, counter);
	}
}
