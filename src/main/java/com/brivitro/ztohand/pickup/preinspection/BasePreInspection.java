package com.brivitro.ztohand.pickup.preinspection;

import android.app.Activity;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordResponse;

import java.util.List;

/**
 * 揽件前预检的一环：检查通过后交给下一环，最后一环通过即整个预检通过
 */
abstract class BasePreInspection {

    private BasePreInspection next;
    private IBaseView view;
    private PreCheckOfRecordRequest param;
    private List<PreCheckOfRecordResponse> lastPreResult;

    BasePreInspection() {
    }

    BasePreInspection setNext(BasePreInspection next) {
        this.next = next;
        return next;
    }

    abstract void validateRecord(IBaseView view, PreCheckOfRecordRequest param, List<PreCheckOfRecordResponse> lastPreResult,
                                 PreInspectionCallback callback);

    /** 从这一环开始检查；lastPreResult 为业务预检接口的结果 */
    final void start(IBaseView view, PreCheckOfRecordRequest param, List<PreCheckOfRecordResponse> lastPreResult,
                     PreInspectionCallback callback) {
        this.view = view;
        this.param = param;
        this.lastPreResult = lastPreResult;
        validateRecord(view, param, lastPreResult, callback);
    }

    /** 页面已关闭时不再检查，整个预检作取消 */
    final boolean shouldSkip(IBaseView view, PreInspectionCallback callback) {
        Activity activity = view == null ? null : view.obtainActivity();
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onCancelled();
            }
            return true;
        }
        return false;
    }

    final void passToNext(PreInspectionCallback callback) {
        if (next != null) {
            next.start(view, param, lastPreResult, callback);
        } else if (callback != null) {
            callback.onPassed(lastPreResult);
        }
    }
}
