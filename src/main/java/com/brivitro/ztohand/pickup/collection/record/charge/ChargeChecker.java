package com.brivitro.ztohand.pickup.collection.record.charge;

/**
 * 运费能否在线收款、收款时是否开票
 */
public interface ChargeChecker {

    /** 读取配置 */
    void init();

    /** 可以在线收款 */
    boolean canPay(ChargeCheck.ChargeCheckParams params);

    /** 在线收款须开票 */
    boolean check(ChargeCheck.ChargeCheckParams params);
}
