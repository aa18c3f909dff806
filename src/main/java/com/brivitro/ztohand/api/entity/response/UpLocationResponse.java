package com.brivitro.ztohand.api.entity.response;

/**
 * APP_SYSTEM 的返回：系统参数（定位上报间隔、各类校验规则、H5 部署版本……）
 */
public class UpLocationResponse {
    private boolean status;
    private String statusCode;
    private String message;
    private SystemConfig result;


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

        public String getGIS_UPLOAD_TIMES() {
            return GIS_UPLOAD_TIMES;
        }

        public String getGIS_LOCATION_TIMES() {
            return GIS_LOCATION_TIMES;
        }

        public String getGIS_UPLOAD_URL() {
            return GIS_UPLOAD_URL;
        }

        public String getH5_DEPLOY_VERSION() {
            return H5_DEPLOY_VERSION;
        }

        public String getTHIRD_SORT_CODE() {
            return THIRD_SORT_CODE;
        }

        public String getCONTACT_RULE() {
            return CONTACT_RULE;
        }

        public String getIDCARD_RULE() {
            return IDCARD_RULE;
        }

        public String getREALNAME_CONTACT_RULE() {
            return REALNAME_CONTACT_RULE;
        }

        public String getMOBILE_RULE() {
            return MOBILE_RULE;
        }

        public String getPRINT_RULE() {
            return PRINT_RULE;
        }

        public String getTRANS_ORDER_CAUSE_TYPE() {
            return TRANS_ORDER_CAUSE_TYPE;
        }

        public String getCN_AI_CALL_PROMPT() {
            return CN_AI_CALL_PROMPT;
        }

        public String getIN_DUPLICATE_QR_URL() {
            return IN_DUPLICATE_QR_URL;
        }

        public String getLOVE_SINGLE_SURFACE_PROVINCE() {
            return LOVE_SINGLE_SURFACE_PROVINCE;
        }

        public String getUSER_OPERATE_SWITCH() {
            return USER_OPERATE_SWITCH;
        }

        public String getNETWORKPHONE_RATE_SINGLE() {
            return NETWORKPHONE_RATE_SINGLE;
        }

        public String getNETWORKPHONE_RATE_DOUBLE() {
            return NETWORKPHONE_RATE_DOUBLE;
        }

        public String getNETWORKPHONE_TIP_PHOTO_URL() {
            return NETWORKPHONE_TIP_PHOTO_URL;
        }

        public String getNETWORKPHONE_REGULAR() {
            return NETWORKPHONE_REGULAR;
        }

        public void setGIS_UPLOAD_TIMES(String GIS_UPLOAD_TIMES) {
            this.GIS_UPLOAD_TIMES = GIS_UPLOAD_TIMES;
        }

        public void setGIS_LOCATION_TIMES(String GIS_LOCATION_TIMES) {
            this.GIS_LOCATION_TIMES = GIS_LOCATION_TIMES;
        }

        public void setGIS_UPLOAD_URL(String GIS_UPLOAD_URL) {
            this.GIS_UPLOAD_URL = GIS_UPLOAD_URL;
        }

        public void setH5_DEPLOY_VERSION(String H5_DEPLOY_VERSION) {
            this.H5_DEPLOY_VERSION = H5_DEPLOY_VERSION;
        }

        public void setTHIRD_SORT_CODE(String THIRD_SORT_CODE) {
            this.THIRD_SORT_CODE = THIRD_SORT_CODE;
        }

        public void setCONTACT_RULE(String CONTACT_RULE) {
            this.CONTACT_RULE = CONTACT_RULE;
        }

        public void setIDCARD_RULE(String IDCARD_RULE) {
            this.IDCARD_RULE = IDCARD_RULE;
        }

        public void setREALNAME_CONTACT_RULE(String REALNAME_CONTACT_RULE) {
            this.REALNAME_CONTACT_RULE = REALNAME_CONTACT_RULE;
        }

        public void setMOBILE_RULE(String MOBILE_RULE) {
            this.MOBILE_RULE = MOBILE_RULE;
        }

        public void setPRINT_RULE(String PRINT_RULE) {
            this.PRINT_RULE = PRINT_RULE;
        }

        public void setTRANS_ORDER_CAUSE_TYPE(String TRANS_ORDER_CAUSE_TYPE) {
            this.TRANS_ORDER_CAUSE_TYPE = TRANS_ORDER_CAUSE_TYPE;
        }

        public void setCN_AI_CALL_PROMPT(String CN_AI_CALL_PROMPT) {
            this.CN_AI_CALL_PROMPT = CN_AI_CALL_PROMPT;
        }

        public void setIN_DUPLICATE_QR_URL(String IN_DUPLICATE_QR_URL) {
            this.IN_DUPLICATE_QR_URL = IN_DUPLICATE_QR_URL;
        }

        public void setLOVE_SINGLE_SURFACE_PROVINCE(String LOVE_SINGLE_SURFACE_PROVINCE) {
            this.LOVE_SINGLE_SURFACE_PROVINCE = LOVE_SINGLE_SURFACE_PROVINCE;
        }

        public void setUSER_OPERATE_SWITCH(String USER_OPERATE_SWITCH) {
            this.USER_OPERATE_SWITCH = USER_OPERATE_SWITCH;
        }

        public void setNETWORKPHONE_RATE_SINGLE(String NETWORKPHONE_RATE_SINGLE) {
            this.NETWORKPHONE_RATE_SINGLE = NETWORKPHONE_RATE_SINGLE;
        }

        public void setNETWORKPHONE_RATE_DOUBLE(String NETWORKPHONE_RATE_DOUBLE) {
            this.NETWORKPHONE_RATE_DOUBLE = NETWORKPHONE_RATE_DOUBLE;
        }

        public void setNETWORKPHONE_TIP_PHOTO_URL(String NETWORKPHONE_TIP_PHOTO_URL) {
            this.NETWORKPHONE_TIP_PHOTO_URL = NETWORKPHONE_TIP_PHOTO_URL;
        }

        public void setNETWORKPHONE_REGULAR(String NETWORKPHONE_REGULAR) {
            this.NETWORKPHONE_REGULAR = NETWORKPHONE_REGULAR;
        }
    }

    public boolean isStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public SystemConfig getResult() {
        return result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(SystemConfig result) {
        this.result = result;
    }
}
