package androidx.viewpager.widget;

import android.view.View;

/**
 * 子 View 显示的是 ViewPager 的第几页：ViewPager 只在本包内给出（infoForChild），子 View 的
 * 下标并不是页码。不是页面的子 View（装饰等）为 -1。
 */
public final class ViewPagerPages {

    private ViewPagerPages() {
    }

    public static int positionOf(ViewPager pager, View child) {
        ViewPager.ItemInfo info = pager.infoForChild(child);
        return info == null ? -1 : info.position;
    }
}
