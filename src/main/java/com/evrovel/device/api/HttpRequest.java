/*
 * Reports a device to a remote callback service. getState builds a JSON status request from the
 * serial number, signs it with SignExtension.validate, and posts it through HttpHeper to
 * Config.url. A reply with code "4" and the no-record message makes the code call uploadData to
 * register the device. Code "1" with data "6" sets the shared Config.isStop flag. Each call blocks
 * until the POST returns or fails.
 */
package com.evrovel.device.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrovel.device.Config;
import com.evrovel.device.model.DeviceInfo;
import com.evrovel.device.model.RespResult;
import com.evrovel.device.tool.GsonUtils;
import com.evrovel.device.tool.HttpHeper;
import com.evrovel.device.tool.SignExtension;
import com.evrovel.hy.device.ProductInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

@NBSInstrumented
public class HttpRequest {
	private ProductInfo productInfo;
	private Gson gson;

	public HttpRequest() {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		productInfo = new ProductInfo();
		gson = new Gson();
	}

	public boolean getState(Context context) {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// On the X7 model the serial gets an "X7" prefix, and that prefixed value is signed, sent,
		// and passed on to uploadData.
		String snCode = productInfo.getSN(context);
		if(android.os.Build.MODEL.equals("X7")){
			snCode = "X7"+snCode;
		}
		// The signature covers this JSON without a signature field; reqHttpDeviceState rebuilds it
		// with the field inserted, so both strings must carry the same api and sncode values.
		String params = "{\"api\":\"postgetstatus\",\"sncode\":\"" + snCode + "\"}";
		String sign = SignExtension.validate(params);
		// With an empty signature no request is sent and the result is false.
		if (!TextUtils.isEmpty(sign)) {
			return reqHttpDeviceState(snCode, sign, context);
		}
		return false;
	}

	public void uploadData(String sn) {
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Registers the given serial with status 3, the device model as type, and fixed company
		// names; the reply is only logged.
		DeviceInfo deviceInfo = new DeviceInfo();
		deviceInfo.setDStatusEnum(3);
		deviceInfo.setAttr1(sn);
		deviceInfo.setSNCode(sn);
		deviceInfo.setDType(android.os.Build.MODEL);
		deviceInfo.setUseCompany("示例物流");//APP归属者
		deviceInfo.setBuyCompany("示例物流");//购买账号归属者
		Gson mGson = this.gson;
		String json = !(mGson instanceof Gson) ? mGson.toJson(deviceInfo)
				: NBSGsonInstrumentation.toJson(mGson, deviceInfo);
		// As in getState, the signature is computed over the body without a signature field, and
		// the sent body then inserts it between api and data.
		String params = "{\"api\":\"appinput\",\"data\":" + json + "}";
		String sign = SignExtension.validate(params);
		if (!TextUtils.isEmpty(sign)) {
			params = "{\"api\":\"appinput\",\"signature\":\"" + sign + "\",\"data\":" + json + "}";
			Log.d("gkdebug", "reqData=" + params);
			String result = HttpHeper.httpUrlConnectionPost(Config.url, params);
			Log.d("gkdebug", "result=" + result);
			if (!TextUtils.isEmpty(result) && result.contains("\"msg\": \"OK\"")) {
			}
		}
	}

	private boolean reqHttpDeviceState(String snCode, String sign, Context context){
		if (this == null) {
			ExistGuard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Returns true only for code "1" with data "6", after setting Config.isStop. A null or
		// empty reply, unparseable JSON, or any other code gives false, as does the registration
		// path.
		String info = "{\"api\":\"postgetstatus\",\"signature\":\"" + sign + "\",\"sncode\":\"" + snCode + "\"}";
		Log.d("gkdebug", "req="+info);
		String result = HttpHeper.httpUrlConnectionPost(Config.url, info);
		Log.d("gkdebug", "result="+result);
		if (!TextUtils.isEmpty(result)) {
			try{
				Gson mGson = GsonUtils.gson;
				// The anonymous TypeToken subclass keeps the generic RespResult<String> type so
				// Gson binds data as a String.
				Type type = new TypeToken<RespResult<String>>() {}.getType();
				RespResult<String> resultData = (RespResult<String>) (!(mGson instanceof Gson) ? mGson.fromJson(result, type)
						: NBSGsonInstrumentation.fromJson(mGson, result, type));
				if (resultData != null){
					if (resultData.getCode().equals("4") && resultData.getMsg().equals("无此SN记录")){
						uploadData(snCode);
						return false;
					}else if (resultData.getCode().equals("1") && resultData.getData().equals("6")){
						Config.isStop = true;
						return true;
					}
				}
			}catch(JsonSyntaxException j){
				return false;
			}

		}
		return false;
	}
}
