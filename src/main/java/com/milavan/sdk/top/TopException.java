/*
 * Checked exception that carries the API method name, the parsed TopError and, through the second
 * constructor, the TopData of the failed call. toString prints all three together with the base
 * exception text.
 */
package com.milavan.sdk.top;

import com.milavan.sdk.top.model.TopData;
import com.milavan.sdk.top.model.TopError;

public class TopException extends Exception {

	public String apiName;
	public TopError topError;
	public TopData<?> topData;

	public TopException(String apiName, TopError topError) {
		super();
		this.apiName = apiName;
		this.topError = topError;
	}

	public TopException(String apiName, TopError topError, TopData<?> topData) {
		super();
		this.apiName = apiName;
		this.topError = topError;
		this.topData = topData;
	}

	@Override
	public String toString() {
		return "TopException{" +
				"apiName='" + apiName + '\'' +
				", topError=" + topError +
				", topData=" + topData +
				"} " + super.toString();
	}
}
