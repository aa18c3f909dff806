/*
 * Holds one telAXB string with accessors; toString prints it quoted inside the class name in
 * braces.
 */
package com.brivitro.ztohand.delivery.task.api.data;

public class AXBBean {
    private String telAXB;

    public String getTelAXB() {
        return telAXB;
    }

    public void setTelAXB(String telAXB) {
        this.telAXB = telAXB;
    }

    @Override
    public String toString() {
        return "AXBBean{" +
                "telAXB='" + telAXB + '\'' +
                '}';
    }
}
