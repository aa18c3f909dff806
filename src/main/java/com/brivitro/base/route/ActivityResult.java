/*
 * Value object that bundles the request code, result code and returned Intent of a finished
 * activity so they can be passed around as one result. All three fields can be changed through
 * setters.
 */
package com.brivitro.base.route;

import android.content.Intent;

public class ActivityResult {
    private int requestCode;// 请求码
    private int resultCode;// 结果码
    private Intent data;// Intent携带的数据

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * data may be null, since Android can deliver a result without an Intent.
     */
    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ActivityResult{" +
                "requestCode=" + requestCode +
                ", resultCode=" + resultCode +
                ", data=" + data +
                '}';
    }
}
