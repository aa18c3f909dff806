/*
 * Contract for list items that carry a checked flag and a bill code.
 */
package com.brivitro.ztohand.data.bean;

import java.io.Serializable;

public interface IBaseShowBean extends Serializable {

    boolean isChecked();

    void setChecked(boolean checked);

    String getBillCode();
}
