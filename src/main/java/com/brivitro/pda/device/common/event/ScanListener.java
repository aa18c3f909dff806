package com.brivitro.pda.device.common.event;

/**
 * 扫描板事件监听
 * 
 *
 */

public interface ScanListener {

    /**
     * 扫描数据
     * 
     * @param code
     */
    void onScanData(String code);

    /**
     * 获取PDA SN 号
     * 
     * @param sn
     */
    void onSn(String sn);

    /**
     * 停止扫描
     * 
     * @param stop
     */
    void onStopScan(boolean stop);

    /**
     * 设置系统时间返回数据
     * 
     * @param result
     */
    void onSystimeSet(boolean result);

    /**
     * 设置扫描间隔
     * 
     * @param result
     */
    void onScanIntervalSet(boolean result);

    /**
     * 禁用、开启状态栏
     * 
     * @param result
     */
    void onStatusbarSet(boolean result);

    /**
     * 禁用、开启home按钮
     * 
     * @param result
     */
    void onHomeKeySet(boolean result);

    /**
     * 设置扫描时是否允许补光
     * 
     * @param result
     */
    void onScanLightSet(boolean result);

    /**
     * 设置扫描输出模式
     * 
     * @param result
     */
    void onScanOutputModeSet(boolean result);
}
