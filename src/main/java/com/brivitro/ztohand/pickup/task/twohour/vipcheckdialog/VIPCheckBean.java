package com.brivitro.ztohand.pickup.task.twohour.vipcheckdialog;

import java.io.Serializable;

/**
 * One kind of goods a VIP two-hour order lists: its name, how many the order says and how many
 * the courier counted at the door.
 */
public class VIPCheckBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private int number;
    private int currentNumber;

    public VIPCheckBean() {
    }

    public VIPCheckBean(String title, int number) {
        this.title = title;
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCurrentNumber() {
        return currentNumber;
    }

    public void setCurrentNumber(int currentNumber) {
        this.currentNumber = Math.max(0, Math.min(number, currentNumber));
    }

    /** Whether the courier counted all of them. */
    public boolean isChecked() {
        return currentNumber == number;
    }
}
