/*
 * Plain string keys that name each scanning or manual-entry scene, held as the implicit public
 * static final fields of an interface.
 */
package com.brivitro.ztohand.constants.scene;

public interface SceneConstants {
    /**
     * Values are lowercase with underscores, and the scan and hand-input forms of a scene share a
     * prefix.
     */
    String RECEIVE_SCAN = "receive_scan";//收件扫描
    String RECEIVE_SCAN_HAND_INPUT = "receive_scan_hand_input";//收件手工录入
    String DELIVERY_HAND_INPUT = "delivery_hand_input";//派件手工录入
    String DELIVERY_SCAN = "delivery_scan";//派件扫描
    String ARRIVE_DISPATCH_SCAN_HAND_INPUT = "arrive_dispatch_scan_hand_input";//到件手工录入
    String ARRIVE_DISPATCH_SCAN = "arrive_dispatch_scan";//到件扫描
    String SIGN_SCAN = "sign_scan";//签收扫描
    String SIGN_SCAN_HAND_INPUT = "sign_scan_hand_input";//签收手工录入
    String ELE_SIGN_SCAN = "ele_sign_scan";//电子签收
    String RETURN_SCAN = "return_scan";//退件扫描
    String RETURN_SCAN_HAND_INPUT = "return_scan_hand_input";//退件手工录入
    String EXPRESS_QUERY = "express_query";//普通查件
    String ISSUE_SCAN = "issue_scan";//问题件扫描
    String ISSUE_SCAN_HAND_INPUT = "issue_scan_hand_input";//问题件手工录入
    /**
     * Unlike the other keys, this value is uppercase and equals its constant name.
     */
    String AGENT_COUNT_APP = "AGENT_COUNT_APP";
    String PICKUP_REC = "pickup_rec";//揽件接单
    String PICKUP_BATCH_REC = "pickup_batch_rec";//揽件批量接单

}
