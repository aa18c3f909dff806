/*
 * Holds a third-party courier's name together with the main code the user typed. Equality requires
 * both fields to match, and toString renders them as "code(name)".
 */
package com.brivitro.ztohand.ui.scanner.delivery.thirdcode;

import androidx.annotation.Keep;

/**
 * @ClassName: ThirdCodeBean
 * @Description: 第三方快递公司主码bean
 */
@Keep
public class ThirdCodeBean {

    private String name; //名称
    private String thirdCode; //输入的快递主码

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
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ThirdCodeBean)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        // Each field matches when both values are null or when they are equal strings, so ("X",
        // null) equals ("X", null) but not ("X", "1").
        return (name == null && ((ThirdCodeBean) o).name == null || (name != null && name.equals(((ThirdCodeBean) o).getName()))) &&
                (thirdCode == null && ((ThirdCodeBean) o).thirdCode == null || (thirdCode != null && thirdCode.equals(((ThirdCodeBean) o).getThirdCode())));
    }

    @Override
    public String toString() {
        // For example, thirdCode "A1" and name "X" give "A1(X)". A null field prints as "null".
        return thirdCode + "(" + name + ")";
    }
}
