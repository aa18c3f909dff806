/*
 * Page-change listener for a ViewImagePopWindow's pager that shows a short toast with the selected
 * page's index each time a page is selected. The scroll callbacks do nothing. The window and a
 * context are stored at construction.
 */
package com.milavan.sdk.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

@NBSInstrumented
class ViewImagePopWindowPageListener implements ViewPager.OnPageChangeListener {

    final ViewImagePopWindow popWindow;
    /**
     * Used to build the toast on each page selection.
     */
    final Context context;

    ViewImagePopWindowPageListener(ViewImagePopWindow popWindow, Context context) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        this.popWindow = popWindow;
        this.context = context;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
    }

    @Override
    public void onPageSelected(int position) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Shows the zero-based page position followed by a space, for example "2 " for the third
        // page.
        Toast.makeText(context, position + " ", Toast.LENGTH_SHORT).show();
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (this == null) {
            NullGuard.onNullThis();
        }
        Exist.started();
    }
}
