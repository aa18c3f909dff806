/*
 * Contract for a menu: supply a menu resource id and handle a selected item with its Activity and
 * extras; being Serializable, an implementation can be stored in a Bundle.
 */
package com.brivitro.ztohand.web.menu;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.view.MenuItem;

import java.io.Serializable;

/**
 * 菜单操作接口
 */

public interface IMenuControl extends Serializable {

    @MenuRes
    int getMenuResId();

    void onHandleMenu(Activity target, MenuItem item, Bundle extras);
}
