package com.milavan.sdk;

import com.milavan.sdk.top.model.ApiModel;

import java.util.List;
import java.util.Map;

/**
 * The answer of the prevention (security rule) request: success and the rule set.
 */
public class SecurityResult implements ApiModel {
    private boolean success;
    private List<Map<String, Object>> ruleSet;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Map<String, Object>> getRuleSet() {
        return ruleSet;
    }

    public void setRuleSet(List<Map<String, Object>> ruleSet) {
        this.ruleSet = ruleSet;
    }
}
