package com.brivitro.ztohand.pickup.collection.record.charge;

import com.brivitro.base.moduleexport.dto.ConfigureCode;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.ConfigUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.ztohand.pickup.api.bean.RecordInvoiceConfig;
import com.brivitro.ztohand.pickup.task.api.entity.ActivityDTOEntity;

import java.util.List;

/**
 * 按录单开票配置（record_invoice_client_config）判断：黑名单中的付款类型、活动、产品、订单类型不能在线收款；
 * 开票开关打开且下单渠道在白名单（白名单为空时不限）时须开票。
 */
public class DefaultChargeChecker implements ChargeChecker {

    static final String CONFIG_KEY = "record_invoice_client_config";

    private RecordInvoiceConfig config;
    private boolean invoiceSwitch;

    @Override
    public void init() {
        config = JsonUtil.fromJson(ConfigUtil.getConfigData(CONFIG_KEY), RecordInvoiceConfig.class);
        invoiceSwitch = ConfigUtil.getSwitchState(ConfigureCode.SwitchKey.RECORD_INVOICE_CLIENT_SWITCH);
    }

    @Override
    public boolean canPay(ChargeCheck.ChargeCheckParams params) {
        if (config == null || config.getBlackList() == null) {
            return true;
        }
        RecordInvoiceConfig.BlackList black = config.getBlackList();
        if (listed(black.getPaymentType(), params.getOrderPaymentType())
                || listed(black.getProductId(), params.getProductId())
                || listed(black.getOrderTypes(), params.getOrderType())) {
            return false;
        }
        if (params.getActivityDTOList() != null && black.getActivityId() != null) {
            for (ActivityDTOEntity activity : params.getActivityDTOList()) {
                if (activity != null && black.getActivityId().contains(activity.getActivityId())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean check(ChargeCheck.ChargeCheckParams params) {
        if (!invoiceSwitch || !canPay(params)) {
            return false;
        }
        List<String> partners = config == null || config.getWhiteList() == null ? null : config.getWhiteList().getPartnerId();
        return CollectionUtil.isEmpty(partners) || partners.contains(params.getPartnerId());
    }

    private static boolean listed(List<String> list, String value) {
        return list != null && value != null && list.contains(value);
    }
}
