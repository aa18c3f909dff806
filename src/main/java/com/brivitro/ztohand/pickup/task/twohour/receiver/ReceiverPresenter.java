/*
 * Drives the receiver edit screen around one shared PersonBean. loadArguments fills it from the
 * incoming Bundle and records the region and safe number as they were at entry. savePerson
 * validates the typed fields before returning the bean, and requestSafePhone and cancelSafePhone
 * bind or unbind a safe number through HandApiClient, updating the bean in their callbacks.
 * handleBack compares the bean and the view's fields with the entry snapshot. loadArguments must
 * run first, because setRegion, savePerson and both safe-phone methods dereference person without
 * a null check.
 */
package com.brivitro.ztohand.pickup.task.twohour.receiver;

import android.os.Bundle;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.api.BaseApiCallBackWrapper;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.ValidateException;
import com.brivitro.ztohand.api.entity.request.CancelSafePhoneRequest;
import com.brivitro.ztohand.api.entity.request.GetSafePhoneRequest;
import com.brivitro.ztohand.api.entity.response.BaseCacheResponse;
import com.brivitro.ztohand.api.entity.response.BusInfoResponse;
import com.brivitro.ztohand.api.entity.response.GetSafePhoneResponse;
import com.brivitro.ztohand.api.entity.response.UnBindSafePhoneResponse;
import com.brivitro.ztohand.api.entity.response.UnBindSafePhoneResultResponse;
import com.brivitro.ztohand.utils.ValidationUtils;

public class ReceiverPresenter extends NewBasePresenter<ReceiverView> {
	PersonBean person;
	/**
	 * Only set when a person arrived in the Bundle.
	 */
	private String originalRegion;
	String originalSafePhone;

	public ReceiverPresenter(ReceiverView view) {
		super(view);
	}


	public void loadArguments(Bundle data)
	{
		// The caller's title under "EXTRA_ARGS1" wins; otherwise the receiverInfo string is used.
		mView.setTitle(data != null ? data.getString("EXTRA_ARGS1",getString(R.string.receiverInfo)) : getString(R.string.receiverInfo));
	    if (data != null)
		{
			person = (PersonBean)data.getSerializable("EXTRA_DATA");
			if (person != null)
			{
				mView.showPerson(person);
				mView.setSafePhoneVisible(TextUtils.isEmpty(person.getSafePhone()));
				// Plain concatenation, so a null part becomes "null", e.g. "A"+"B"+null gives
				// "ABnull"; handleBack rebuilds the same string to compare.
				originalRegion = person.getProvince() + person.getCity() + person.getCounty();
				originalSafePhone = person.getSafePhone();
				return;
			}
		}
		// Reached when there is no Bundle or it held no person; an existing bean is kept,
		// otherwise an empty one is created so later setters have a target.
		if (person == null) {
			person = new PersonBean();
		}
	}

	//设置省市区
	public void setRegion(String province,String city,String county)
	{
		person.setProvince(province);
		person.setCity(city);
		person.setCounty(county);
	}
	
	/**
	 * 保存
	 * @param name
	 * @param phone
	 * @param address
	 */
	public void savePerson(String name,String phone,String address)
	{
		// Checks run in the order phone, name, address, and the first failure only toasts; person
		// is modified only after all three pass.
		if (!ValidationUtils.isDecimal(phone)){
			mView.toast(R.string.phone_error);
		}else if (!ValidationUtils.isShortDecimal(name)){
			mView.toast(R.string.name_is_error);
		}else if (!ValidationUtils.isShortDecimal(address)){
			mView.toast(R.string.address_is_error);
		}else{
            person.setName(name);
            person.setPhone(phone);
            person.setAddress(address);
            mView.returnResult(person);
		}
	}

	
	public void requestSafePhone()
	{
		// Visibility reflects the state before this call; the callbacks refresh the view once the
		// number changes.
		mView.setSafePhoneVisible(TextUtils.isEmpty(person.getSafePhone()));
		if (TextUtils.isEmpty(person.getSafePhone()))
		{
			// Validates the phone stored in person through setPhone, not the text currently in the
			// view.
			if (!ValidationUtils.isDecimal(person.getPhone()))
			{
				mView.toast("手机号码不正确");
				mView.dismissProgress();
			}else
			{
				mView.showProgress("正在获取安全号码...");
				GetSafePhoneRequest request = new GetSafePhoneRequest();
				request.setPhone(person.getPhone());
				HandApiClient.getInstance().bindOrderSafePhone(request, new BaseApiCallBackWrapper<BaseCacheResponse<GetSafePhoneResponse>>() {
					@Override
					public void onSuccess(BaseCacheResponse<GetSafePhoneResponse> getSafePhoneResponse,boolean isFromCache) {
						try {
							// A non-success status or null data leaves person unchanged without a
							// message; the finally block hides progress even if a view call
							// throws.
							if (getSafePhoneResponse.getStatus() == BusInfoResponse.RESPONSE_STATUS_SUCCESS && getSafePhoneResponse.getData() != null) {
								person.setSafePhone(getSafePhoneResponse.getData().getXphone());
								mView.refreshSafePhone();
								mView.showEditedPerson(person);
							}
						} finally {
							mView.dismissProgress();
						}
					}

					@Override
					public void onError(ValidateException e) {
						mView.toast(e.getMsg());
						mView.dismissProgress();
					}
				});
			}
		}
	}
	/**
	 * 	解绑安全号码
	 * @param callBack
	 */
	public void cancelSafePhone(final Runnable callBack){
		mView.setSafePhoneVisible(TextUtils.isEmpty(person.getSafePhone()));
		if(!TextUtils.isEmpty(person.getSafePhone())){
			mView.showProgress("正在解绑安全号码...");
			CancelSafePhoneRequest request = new CancelSafePhoneRequest();
			request.setXphone(person.getSafePhone());
			HandApiClient.getInstance().cancelOrderSafePhone(request, new BaseApiCallBackWrapper<BaseCacheResponse<UnBindSafePhoneResultResponse>>() {
				@Override
				public void onSuccess(BaseCacheResponse<UnBindSafePhoneResultResponse> response,boolean isFromCache) {
					try{
						// The server message is shown whatever the status.
						mView.toast(response.getMessage());
						if(response.getStatus() == UnBindSafePhoneResponse.RESPONSE_STATUS_SUCCESS){
							person.setSafePhone(null);
							// When a callback is given it replaces the view refresh, so the caller
							// must update the screen itself.
							if(callBack != null){
								callBack.run();
							}else {
								mView.refreshSafePhone();
								mView.showEditedPerson(person);
							}
						}
					}finally {
						mView.dismissProgress();
					}
				}

				@Override
				public void onError(ValidateException e) {
					mView.toast(e.getMsg());
					mView.dismissProgress();
				}
			});
		}
	}

	// Asks before discarding unsaved edits; returns true when the prompt is shown
	public boolean handleBack()
	{
		boolean backHandled = false;
		// Counts as edited if the region differs from the snapshot, the view's address, name or
		// phone differs from person, or the safe number went from empty to bound or back; only
		// emptiness is compared, so a changed number alone does not count.
		if (person != null && (!TextUtils.equals(person.getProvince() + person.getCity() + person.getCounty(), originalRegion)
				|| !TextUtils.equals(person.getAddress(), mView.getAddress()) || !TextUtils.equals(person.getName(), mView.getName()) || !TextUtils.equals(person.getPhone(), mView.getPhone()) || StringUtil.isEmpty(originalSafePhone) != StringUtil.isEmpty(person.getSafePhone()))) {
			backHandled = true;
			// Only the "是" button has a listener, and it closes the view.
			mView.showAlertDialog("是否放弃本次编辑", "否", null, "是", new ZTODialog.OnClickListener() {
				@Override
				public void onClick(ZTODialog dialog, int which) {
					mView.closeView();
				}
			});
		}
		return backHandled;
	}

	//设置手机号码
	public void setPhone(String phone) {
		// Null-guarded, so it is harmless before loadArguments has created a person.
		if (person != null)
			person.setPhone(phone);
	}




}
