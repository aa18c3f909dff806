/*
 * Contract for anything that can be closed with one dismiss call.
 */
package com.brivitro.ztohand.ui;

public interface Dismissable {
    void dismiss();
}
