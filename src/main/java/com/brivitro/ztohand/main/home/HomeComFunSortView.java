package com.brivitro.ztohand.main.home;

/**
 * 常用功能排序页
 */
public interface HomeComFunSortView {

    void refreshData();

    void close();
}
