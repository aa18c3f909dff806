package com.milavan.sdk.taking.home;

public class HomeActivity {
}
