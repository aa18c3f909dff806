/*
 * Carries a priority string and a list of reminder entries, where each entry pairs a type with a
 * message and a voice value. The outer class and the inner RecordRemindBean are plain holders with
 * a getter and setter per field and a toString. RecordRemindBean is an inner, non-static class, so
 * each entry is tied to an enclosing RecordRemindConfigBean, and code that creates one directly
 * must write outer.new RecordRemindBean(). Every field starts as null, and the list is kept by
 * reference.
 */
package com.brivitro.base.moduleexport.dto;

import androidx.annotation.Keep;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@Keep
public class RecordRemindConfigBean {

    /**
     * Stored as free text; nothing in this class parses or range-checks it.
     */
    private String priority;

    /**
     * Holds entries of the inner type below; it is null until set and is shared with the caller
     * rather than copied.
     */
    private List<RecordRemindBean> remindList;

    public RecordRemindConfigBean() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public String getPriority() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return priority;
    }

    public void setPriority(String priority) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.priority = priority;
    }


    public List<RecordRemindBean> getRemindList() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return remindList;
    }

    public void setRemindList(List<RecordRemindBean> remindList) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.remindList = remindList;
    }


    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // priority is quoted but remindList is not; the list part uses the list's own toString,
        // which in turn calls RecordRemindBean.toString for each entry.
        return "PaymentType{" + "priority='" + priority + '\'' + ", remindList=" + remindList + '}';
    }

    /**
     * As a non-static inner class, every instance keeps a hidden reference to the
     * RecordRemindConfigBean it was created from and cannot be built without one.
     */
    @Keep
    public class RecordRemindBean {
        private String type;
        private String remindMsg;
        private String remindVoice;

        public RecordRemindBean() {
            if (this == null) {
                Guard.access$0();
            }
            Exist.started();
        }

        public String getType() {
            if (this == null) {
                Guard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return type;
        }

        public void setType(String type) {
            if (this == null) {
                Guard.access$0();
            }
            Exist.started();
            this.type = type;
        }


        public String getRemindMsg() {
            if (this == null) {
                Guard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return remindMsg;
        }

        public void setRemindMsg(String remindMsg) {
            if (this == null) {
                Guard.access$0();
            }
            Exist.started();
            this.remindMsg = remindMsg;
        }


        public String getRemindVoice() {
            if (this == null) {
                Guard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return remindVoice;
        }

        public void setRemindVoice(String remindVoice) {
            if (this == null) {
                Guard.access$0();
            }
            Exist.started();
            this.remindVoice = remindVoice;
        }

        @Override
        public String toString() {
            if (this == null) {
                Guard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            // Wraps each of the three strings in single quotes, so a null field shows as 'null'
            // and an empty one as ''.
            return "RemindBean{" + "type='" + type + '\'' + ", remindMsg='" + remindMsg + '\'' + ", remindVoice='" + remindVoice + '\'' + '}';
        }
    }
}
