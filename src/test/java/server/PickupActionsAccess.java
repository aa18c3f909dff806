package server;

import com.google.gson.JsonObject;

/**
 * Lets tests read what the pickup stand-in stored: order status, waybills, print logs.
 */
public final class PickupActionsAccess {
    private PickupActionsAccess() {
    }

    public static int orderStatus(String orderCode) {
        return PickupActions.running.orderStatus(orderCode);
    }

    public static boolean isRefused(String orderCode) {
        return orderStatus(orderCode) == PickupActions.REFUSED;
    }

    public static boolean isPickedUp(String orderCode) {
        return orderStatus(orderCode) == PickupActions.PICKED;
    }

    public static JsonObject waybill(String billCode) {
        return PickupActions.running.storedWaybill(billCode);
    }

    public static int printLogCount() {
        return PickupActions.running.printLogs().size();
    }

    public static JsonObject appeal(String orderCode) {
        return PickupActions.running.appealOf(orderCode);
    }
}
