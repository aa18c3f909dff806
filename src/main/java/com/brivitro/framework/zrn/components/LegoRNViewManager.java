package com.brivitro.framework.zrn.components;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;

/**
 * ZRN 组件（原生视图）的基类：getName 为 JS 端的组件名，属性由 @ReactProp 方法设置
 */
public abstract class LegoRNViewManager<T extends View> extends SimpleViewManager<T> {
}
