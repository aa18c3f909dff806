package com.brivitro.base.ui;

/**
 * 业务页面的基类
 */
public abstract class ZZTBusinessActivity extends ZZTActivity {
}
