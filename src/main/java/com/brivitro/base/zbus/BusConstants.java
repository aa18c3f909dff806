/*
 * Defines string route keys grouped by module in nested interfaces, each value shaped as
 * prefix/kind/name, so "zaccount/sync/getOnlineUser" splits into "zaccount", "sync" and
 * "getOnlineUser". Fields of an interface are implicitly public static final, so every key is a
 * compile-time constant that callers can inline or use as a switch label. The holder has no logic
 * and no state.
 */
package com.brivitro.base.zbus;

public interface BusConstants {

    /**
     * Keys under the "zaccount" prefix; here the middle segment is only "sync" or "async", and it
     * matches each constant's _SYNC or _ASYNC suffix.
     */
    interface Account {
        String GET_ONLINE_USER_SYNC = "zaccount/sync/getOnlineUser";
        String INIT_ACCOUNT_SYNC = "zaccount/sync/initAccount";

        String GET_ALL_USER_SYNC = "zaccount/sync/getAllUser";
        String UPDATE_ONLINE_USER_ASYNC = "zaccount/async/updateUser";
        String ADD_USER_ASYNC = "zaccount/async/addUser";

        String SWITCH_SSO_URL_SYNC = "zaccount/sync/switchSsoUrl";

        String SET_WEB_FROM_ADD_ACCOUNT_TAG_SYNC = "zaccount/sync/setWebFromAddAccountTAG";
        String WEB_FROM_ADD_ACCOUNT_TAG_SYNC = "zaccount/sync/isWebFromAddAccount";

        String QUERY_USER_INFO_ASYNC = "zaccount/async/queryUserInfo";

        String QUERY_USER_INFO_FROM_BAO_HE_ASYNC = "zaccount/async/queryUserInfoFromBaoHe";

        String TO_LOGIN_SYNC = "zaccount/sync/toLogin";
    }

    /**
     * Keys under "zapp", where the middle segment is one of data, action, sync or async and is not
     * set by the name suffix, for example GET_CONTACT_RULE_SYNC holds "zapp/data/getContactRule"
     * and SHOW_FLOATING_ASYNC holds "zapp/action/showFloating".
     */
    interface App {
        String GET_CALL_RECORD_FRAGMENT_SYNC = "zapp/data/getCallRecordFragment";
        String GET_CONTACT_RULE_SYNC = "zapp/data/getContactRule";
        String GET_CONTACTS_FOR_VOIP_SYNC = "zapp/data/getContactsForVoip";

        String SHOW_FLOATING_ASYNC = "zapp/action/showFloating";
        String REMOVE_FLOATING_ASYNC = "zapp/action/removeFloating";
        String HIDE_FLOATING_ASYNC = "zapp/action/hideFloating";

        String BEFORE_SWITCH_ACCOUNT_SYNC = "zapp/sync/beforeSwitchAccount";
        String AFTER_SWITCH_ACCOUNT_SYNC = "zapp/sync/afterSwitchAccount";

        String BEFORE_ADD_ACCOUNT_SYNC = "zapp/sync/beforeAddAccount";
        String AFTER_ADD_ACCOUNT_SYNC = "zapp/sync/afterAddAccount";

        String BEFORE_LOGOUT_SYNC = "zapp/sync/beforeLogout";

        String LOGIN_SUCCESS_SYNC = "zapp/sync/loginSuccess";
        String SWITCH_SUCCESS_SYNC = "zapp/sync/switchSuccess";

        /**
         * The last segment is not built from the constant name either, as
         * VOIP_CONTACT_RULE_TAG_SYNC holds "isVoipContactRule", so a new key must copy its value
         * exactly.
         */
        String VOIP_CONTACT_RULE_TAG_SYNC = "zapp/data/isVoipContactRule";
        String MOBILE_CONTACT_RULE_TAG_SYNC = "zapp/data/isMobileContactRule";
        String IS_MOBILE_PHONE_RULE_SYNC = "zapp/data/isMobilePhone";
        String SWITCH_CALL_TO_WAIT_STATE_ASYNC = "zapp/action/switchCallToWaitState";
        String SWITCH_CALL_TO_SPEAKING_STATE_ASYNC = "zapp/action/switchCallToSpeakingState";

        String ADD_ACCOUNT_SUCCESS_SYNC = "zapp/sync/addAccountSuccess";

        String GET_VOIP_NOTIFCATION_CONFIG_SYNC = "zapp/data/getVoipNotifcationConfig";

        String HAS_UPLOAD_DATA_TAG_SYNC = "zapp/sync/hasUploadDataTag";
        String QUERY_WAYBILL_VAS_ASYNC = "zapp/data/queryWaybillVas";

        String OPEN_WALLET_ASYNC = "zapp/async/openWallet";

    }

    /**
     * Keys under "zvoip": constants starting with DATA_ use the "data" segment, and those ending
     * in _ASYNC use "action".
     */
    interface VOIP {
        String DATA_GET_VOIP_INTENT = "zvoip/data/getVoipIntent";

        String BIND_TOKEN_ASYNC = "zvoip/action/bindToken";

        String START_VOIP_ASYNC = "zvoip/action/startVoip";

        String INIT_VOIP_ASYNC = "zvoip/action/initVoip";

        String DATA_GET_CALL_STATE = "zvoip/data/getVoipCallState";

        String DATA_GET_CALL_BACK_NUMBER = "zvoip/data/getCallBackNumber";

        String DATA_IS_CALLING_PAGE = "zvoip/data/isInVoipCallingPage";

    }

    /**
     * Keys under "zcontacts": ACTION_ names map to the "async" segment and DATA_ names to "sync",
     * and the FIND in a name becomes "get" in the value.
     */
    interface Contacts {
        String ACTION_QUERY_ADDRESS_LIST = "zcontacts/async/queryAddressList";

        String DATA_FIND_ADDRESS_BY_NAME = "zcontacts/sync/getAddressByName";

        String DATA_FIND_ADDRESS_BY_CODE = "zcontacts/sync/getAddressByCode";

        String DATA_FIND_ADDRESS_EXACT_BY_NAME = "zcontacts/sync/getAddressExactByName";

        String ACTION_FIND_ADDRESS_BY_LOCATION = "zcontacts/async/getAddressByLocation";
    }

    /**
     * 配置管理
     */
    interface Config {
        /**
         * ACTION_ constants use the "action" segment and the rest use "data"; observer keys come
         * in add and remove pairs for config, bill rule, switch and system rule.
         */
        String ACTION_REMOVE_CONFIG_OBSERVER = "zconfig/action/removeConfigObserver";

        String ACTION_REMOVE_BILLRULE_OBSERVER = "zconfig/action/removeBillRuleObserver";

        String ACTION_ADD_BILLRULE_OBSERVER = "zconfig/action/addBillRuleObserver";

        String ACTION_REMOVE_SWITCH_OBSERVER = "zconfig/action/removeSwitchObserver";

        String ACTION_ADD_SWITCH_OBSERVER = "zconfig/action/addSwitchObserver";

        String ACTION_ADD_CONFIG_OBSERVER = "zconfig/action/addConfigObserver";

        String ACTION_QUERY_CONFIG = "zconfig/action/queryConfig";

        String ACTION_RESETALL = "zconfig/action/resetAll";

        String ACTION_REMOVE_SYSTEMRULE_OBSERVER = "zconfig/action/removeSystemRuleObserver";

        String ACTION_ADD_SYSTEMRULE_OBSERVER = "zconfig/action/addSystemRuleObserver";

        String SYSTEM_RULE_DATA = "zconfig/data/getSystemRule";

        String ACTION_CLEAR_CACHE = "zconfig/action/clearAllCache";

        String CONFIG_DATA = "zconfig/data/getConfig";
        String BILL_RULE_DATA = "zconfig/data/getBillRule";
        String SWITCH_DATA = "zconfig/data/getSwitchData";
        String SWITCH_FLAG = "zconfig/data/getSwitchFlag";
        String BILL_CODE_CHECK = "zconfig/data/judgeBillCode";

        /**
         * Differs from SWITCH_DATA and SWITCH_FLAG only in its last segment, "getSwitch" against
         * "getSwitchData" and "getSwitchFlag", so they are three separate keys.
         */
        String SWITCH = "zconfig/data/getSwitch";


    }
}
