/*
 * A chain step that turns the previous step's check results into user prompts. Obstructed entries
 * are collected and removed from lastPreResult, which changes the caller's list in place. Their
 * messages are either toasted (prompt type "1") or gathered for a failure dialog. With no gathered
 * messages the callback gets onPassed with the pruned list. Otherwise it gets onBlocked at once,
 * followed by a dialog whose confirm passes the pruned list on and whose cancel reports
 * onCancelled. An empty previous result goes straight to passToNext.
 */
package com.brivitro.ztohand.pickup.preinspection;

import android.text.TextUtils;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordRequest;
import com.brivitro.ztohand.pickup.api.bean.PreCheckOfRecordResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pnf.this_.object.does.not.AccessBridge;
import pnf.this_.object.does.not.Exist;

/**
 * Description: 收寄件业务校验：根据校验结果决定应该怎样提示用户
 */

class RecordPreInspection extends BasePreInspection {

    RecordPreInspection() {
        super();
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
    }

    @Override
    void validateRecord(IBaseView view, PreCheckOfRecordRequest param, List<PreCheckOfRecordResponse> lastPreResult,
                        PreInspectionCallback callback) {
        if (this == null) {
            AccessBridge.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!shouldSkip(view, callback)) {
            // 没有需要处理的信息，交给下家处理
            if (CollectionUtil.isEmpty(lastPreResult)) {
                passToNext(callback);
            } else {
                // blockedList keeps every obstructed entry, including ones without a message,
                // while promptList holds only the messages meant for the dialog.
                final List<PreCheckOfRecordResponse> blockedList = new ArrayList<>();
                final ArrayList<String> promptList = new ArrayList<>();
                // 从上一个环节返回的结果中提取被拦截的信息
                int i = 0;
                for (Iterator<PreCheckOfRecordResponse> iterator = lastPreResult.iterator(); iterator.hasNext(); ) {
                    PreCheckOfRecordResponse responseBean = iterator.next();
                    // Null entries and unobstructed entries stay in lastPreResult, and they are
                    // what onPassed later receives.
                    if (responseBean != null && responseBean.getObstructed()) {
                        i++;
                        blockedList.add(responseBean);
                        // An obstructed entry with no message is still counted and blocked, but
                        // nothing is shown to the user for it.
                        if (StringUtil.isEmpty(responseBean.getObstructedErrorMsg())) {
                            iterator.remove();
                            continue;
                        }
                        // Type "1" toasts immediately and adds nothing to promptList, so if every
                        // obstructed entry is a toast type the step still passes.
                        if (TextUtils.equals("1", responseBean.getErrorMsgPromptType())) {
                            view.toast(responseBean.getObstructedErrorMsg());
                        } else {
                            promptList.add(responseBean.getObstructedErrorMsg());
                        }
                        iterator.remove();
                    }
                }
                // Example: three results, one obstructed with a toast-type message and two clean
                // ones. promptList stays empty, so onPassed receives the two clean entries.
                if (promptList.size() == 0) {
                    if (callback != null) {
                        callback.onPassed(lastPreResult);
                    }
                    return;
                }

                // onBlocked fires before the dialog appears, so a caller can receive it and later
                // also onPassed or onCancelled.
                if (callback != null) {
                    callback.onBlocked(blockedList);
                }

                // The number of waybills in the request, or 0 when the request or its list is null
                // or empty.
                int totalCount = (param != null && !CollectionUtil.isEmpty(param.getWaybillDTOList()))
                        ? param.getWaybillDTOList().size() : 0;
                StringBuilder builder = new StringBuilder();
                builder.append("订单处理失败");
                // The blocked count i is added only for multi-waybill requests. For example, 3
                // waybills with 2 obstructed gives 订单处理失败2个, while a single waybill leaves the
                // title bare.
                if (totalCount > 1) {
                    builder.append(i).append("个");
                }
                final OrderRecordFailDialog oderRecordFailDialog = OrderRecordFailDialog.newInstance(builder.toString(), promptList);
                oderRecordFailDialog.show(view.obtainFragmentManager(), "订单处理失败");
                // Confirming overrides the block and sends the pruned lastPreResult onward, while
                // cancelling ends the flow with onCancelled.
                oderRecordFailDialog.setFailCallback(new OrderRecordFailDialog.FailCallback() {
                    @Override
                    public void onConfirmed() {
                        if (callback != null) {
                            callback.onPassed(lastPreResult);
                        }
                    }
                    @Override
                    public void onCancelled() {
                        if (callback != null) {
                            callback.onCancelled();
                        }
                    }
                });
            }
        }
    }

}
