package com.milavan.pickview;

public class CityPickerView {
}
