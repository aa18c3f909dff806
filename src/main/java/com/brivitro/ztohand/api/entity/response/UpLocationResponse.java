package com.brivitro.ztohand.api.entity.response;

import lombok.Getter;
import lombok.Setter;

/**
 * APP_SYSTEM 的返回：系统参数（定位上报间隔、各类校验规则、H5 部署版本……）
 */
@Getter
@Setter
public class UpLocationResponse {
    private boolean status;
    private String statusCode;
    private String message;
    private SystemConfig result;

    @Getter
    @Setter
    public static class SystemConfig {
        private String GIS_UPLOAD_TIMES;
        private String GIS_LOCATION_TIMES;
        private String GIS_UPLOAD_URL;
        private String H5_DEPLOY_VERSION;
        private String THIRD_SORT_CODE;
        private String CONTACT_RULE;
        private String IDCARD_RULE;
        private String REALNAME_CONTACT_RULE;
        private String MOBILE_RULE;
        private String PRINT_RULE;
        private String TRANS_ORDER_CAUSE_TYPE;
        private String CN_AI_CALL_PROMPT;
        private String IN_DUPLICATE_QR_URL;
        private String LOVE_SINGLE_SURFACE_PROVINCE;
        private String USER_OPERATE_SWITCH;
        private String NETWORKPHONE_RATE_SINGLE;
        private String NETWORKPHONE_RATE_DOUBLE;
        private String NETWORKPHONE_TIP_PHOTO_URL;
        private String NETWORKPHONE_REGULAR;
    }
}
