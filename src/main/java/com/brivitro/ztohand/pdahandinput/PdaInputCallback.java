/*
 * Defines the input callback: an enabled check, a reset, and delivery of each input string.
 */
package com.brivitro.ztohand.pdahandinput;

public interface PdaInputCallback {

    boolean isEnabled();

    void onReset();

    void onInput(String input);
}
