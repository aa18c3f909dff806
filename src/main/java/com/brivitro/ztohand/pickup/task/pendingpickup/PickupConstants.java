package com.brivitro.ztohand.pickup.task.pendingpickup;

/** Values the pending-pickup screens compare orders with. */
public final class PickupConstants {

    /** Order sources (partner ids) whose senders may pay online through Alipay. */
    public static final String[] ALIPAY_PARENT_IDS = {"alipay", "alipayMiniZtoHelper", "alipayMiniZtoHelper_starunion"};

    private PickupConstants() {
    }
}
