/*
 * Receives page events from a configured WebView; ZtoWebSetting calls onPageFinish and setTitle.
 */
package com.brivitro.zrnmodule.web;

public interface IWebViewCallBack {
    void onPageFinish(String url);

    void onPageStart();

    void setTitle(String title);
}
