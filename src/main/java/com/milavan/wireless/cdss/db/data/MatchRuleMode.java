package com.milavan.wireless.cdss.db.data;

/**
 * How a column rule reads a value: a top-level property, a property of a nested object, or a
 * property of each element of an array.
 */
public class MatchRuleMode {

    public static final MatchRuleMode PROPERTIES_MODE = new MatchRuleMode(1);
    public static final MatchRuleMode FIELD_MODE = new MatchRuleMode(2);
    public static final MatchRuleMode ARRAY_FIELD_MODE = new MatchRuleMode(3);

    public int mode;
    public String fieldKey;
    public String arrayFieldKey;
    public String propertiesKey;

    public MatchRuleMode() {
    }

    private MatchRuleMode(int mode) {
        this.mode = mode;
    }

    public boolean isMatch() {
        return mode != 0;
    }
}
