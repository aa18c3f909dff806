/*
 * Describes one dictionary entry: an integer type, a display name and two strings for the name's
 * text color and background. It is a plain holder with a getter and setter per field and a
 * toString, and ScanVasConfigBean keeps a list of these entries. It is neither Serializable nor
 * marked @Keep, and the three strings start as null.
 */
package com.brivitro.base.moduleexport.dto;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class VasDictionary {

    /**
     * Defaults to 0, so an entry whose setType was never called cannot be told apart from one with
     * type 0.
     */
    private int type;
    private String name;
    /**
     * Kept as a raw string along with nameBackground; nothing here parses either one as a color,
     * so a bad value is found only by the code that uses it.
     */
    private String nameTextColor;
    private String nameBackground;

    public VasDictionary() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    public int getType() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return type;
    }

    /**
     * Any int is accepted; there is no check against a set of known types.
     */
    public void setType(int type) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.type = type;
    }

    public String getName() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return name;
    }

    public void setName(String name) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.name = name;
    }

    public String getNameTextColor() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return nameTextColor;
    }

    public void setNameTextColor(String nameTextColor) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.nameTextColor = nameTextColor;
    }

    public String getNameBackground() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return nameBackground;
    }

    public void setNameBackground(String nameBackground) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        this.nameBackground = nameBackground;
    }

    @Override
    public String toString() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Quotes the three strings but not type, so an entry with only its type set to 2 prints as
        // VasDictionary{type=2, name='null', nameTextColor='null', nameBackground='null'}.
        return "VasDictionary{" + "type=" + type + ", name='" + name + '\'' + ", nameTextColor='" + nameTextColor + '\'' + ", nameBackground='" + nameBackground + '\'' + '}';
    }
}
