package com.brivitro.ztohand.config;

import com.brivitro.base.net.Response;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.api.entity.response.RuleResponse;

/**
 * 单号规则（GET_BILL_RULE）：拉取后存入本地，单号校验（RuleUtil、zconfig/data/getBillRule）都读这份规则。
 */
public class BillRuleConfig extends BaseConfig {

    private static final BillRuleConfig instance = new BillRuleConfig();

    private BillRuleConfig() {
    }

    public static BillRuleConfig getInstance() {
        return instance;
    }

    @Override
    public void register() {
        HandApiClient.getInstance().getBillRule(new CallbackAdapter<Response<RuleResponse>>() {
            @Override
            public void onSuccess(Response<RuleResponse> response) {
                // A failed or empty answer keeps the rule stored before.
                if (response != null && response.isSuccess() && response.getResult() != null) {
                    ShareManager.getInstance().saveRule(response.getResult());
                    notifyChange();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                log(t);
            }
        });
    }
}
