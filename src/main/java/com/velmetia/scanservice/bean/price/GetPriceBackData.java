/*
 * Top-level price result holding a success flag, error and plain message strings, a signature
 * string, and a data field. The data field points at the price-package DataBean that holds the
 * PriceListBean list. It matches MyOrderBackData field for field but is a separate type with no
 * shared parent, so neither can be passed where the other is expected. Values go in through
 * setters and come back unchanged, with no validation.
 */
package com.velmetia.scanservice.bean.price;

import android.support.annotation.Keep;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class GetPriceBackData {
    private DataBean data;
    private String errorMessage;
    private String message;
    /**
     * False until setSuccess(true) runs, so a freshly built object reads as unsuccessful.
     */
    private boolean success;
    private String signature;

    public GetPriceBackData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    /**
     * Returns null when no data was set, so a caller reading getData().getPriceList() must guard
     * both levels.
     */
    public DataBean getData() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return data;
    }

    public void setData(DataBean data) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.data = data;
    }

    public String getErrorMessage() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.errorMessage = errorMessage;
    }

    public String getMessage() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return message;
    }

    public void setMessage(String message) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.message = message;
    }

    public boolean isSuccess() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return success;
    }

    public void setSuccess(boolean success) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.success = success;
    }

    public String getSignature() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return signature;
    }

    public void setSignature(String signature) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.signature = signature;
    }

    /**
     * Output nests the DataBean and list text. For example, with only success set it gives
     * GetPriceBackData{data=null, errorMessage='null', message='null', success=true,
     * signature='null'}.
     */
    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "GetPriceBackData{" +
                "data=" + data +
                ", errorMessage='" + errorMessage + '\'' +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", signature='" + signature + '\'' +
                '}';
    }
}
