package com.milavan.pickview;

public class TimePickerView {
}
