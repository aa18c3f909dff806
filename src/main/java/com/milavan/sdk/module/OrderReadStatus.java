package com.milavan.sdk.module;

/**
 * That the courier has read an order (read_action 1) or its receiver's words (2), as the read
 * status managers queue it and post it to milavan.yima.dispatch.updatereadstatus. One status per
 * order and action is kept.
 */
public class OrderReadStatus {
    private String order_id;
    private int read_action;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getRead_action() {
        return read_action;
    }

    public void setRead_action(int read_action) {
        this.read_action = read_action;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OrderReadStatus)) {
            return false;
        }
        OrderReadStatus other = (OrderReadStatus) o;
        return read_action == other.read_action
                && (order_id == null ? other.order_id == null : order_id.equals(other.order_id));
    }

    @Override
    public int hashCode() {
        return 31 * (order_id == null ? 0 : order_id.hashCode()) + read_action;
    }
}
