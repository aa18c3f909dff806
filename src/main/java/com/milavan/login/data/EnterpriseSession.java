package com.milavan.login.data;

/**
 * A courier company (CP) account logged in beside the personal one; at most one is the available
 * CP (the one aligned with alignCPCode).
 */
public class EnterpriseSession extends PersonalSession {
    private boolean availableCP;

    public boolean isAvailableCP() {
        return availableCP;
    }

    public void setAvailableCP(boolean availableCP) {
        this.availableCP = availableCP;
    }
}
