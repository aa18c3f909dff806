/*
 * Pairs a display name with a third-party code and gives value equality on both fields, so
 * instances can be compared or used in hash-based collections.
 */
package com.brivitro.ztohand.delivery.thirdcode.bean;

public class ThirdCodeBean {
    private String name;
    private String thirdCode;

    public ThirdCodeBean(String name, String thirdCode) {
        this.name = name;
        this.thirdCode = thirdCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof ThirdCodeBean))
            return false;
        if (this == obj)
            return true;
        // Each field matches when both sides are null or both hold equal strings, so two beans
        // with null names and the same code are equal.
        boolean nameEquals = (name == null && ((ThirdCodeBean) obj).name == null) ||
                (name != null && name.equals(((ThirdCodeBean) obj).getName()));
        boolean thirdCodeEquals = (thirdCode == null && ((ThirdCodeBean) obj).thirdCode == null) ||
                (thirdCode != null && thirdCode.equals(((ThirdCodeBean) obj).getThirdCode()));
        return nameEquals && thirdCodeEquals;
    }

    @Override
    public int hashCode() {
        int result = name == null ? 0 : name.hashCode();
        result = 31 * result + (thirdCode == null ? 0 : thirdCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // For name "X" and code "123" this gives "123(X)"; a null field prints as "null".
        return thirdCode + "(" + name + ")";
    }
}
