/*
 * Plain data holder for one status string, read and written through its accessor pair; toString
 * renders it as SendSmsEntity{status='...'}.
 */
package com.brivitro.account.bean;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class SendSmsEntity {

    /**
     * Stays null until setStatus is called, and toString then prints null inside the quotes;
     * nothing here checks or limits the value.
     */
    private String status;

    public SendSmsEntity() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getStatus() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return status;
    }

    public void setStatus(String status) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.status = status;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return "SendSmsEntity{" +
                "status='" + status + '\'' +
                '}';
    }
}
