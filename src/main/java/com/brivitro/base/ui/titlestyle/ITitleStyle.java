/*
 * Contract for a title style applied to a ZZTBusinessActivity: implementations set its theme, fill
 * its options menu, set title and subtitle, and set the home-as-up icon.
 */
package com.brivitro.base.ui.titlestyle;

import android.content.Context;
import android.view.Menu;

import androidx.annotation.DrawableRes;

import com.brivitro.base.ui.ZZTBusinessActivity;

public interface ITitleStyle  {
    void setTheme(ZZTBusinessActivity activity);
    Menu setOptionMenu(Context context,Menu menu);
    void setTitleBar(ZZTBusinessActivity activity, String title, String subTitle);
    void setHomeAsUpIndicator(ZZTBusinessActivity activity, @DrawableRes int mBtnLeftRes);
}
