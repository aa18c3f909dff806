/*
 * Lets a ViewPager take its height from the page currently shown, and keeps horizontal swipes from
 * being taken over by a vertically scrolling parent. Page selection and the return to the idle
 * scroll state call measureChildHeights and requestLayout. The onMeasure that follows finds the
 * current page, measures it and sizes the pager through measureHeight. measurePending is shared
 * with setRefreshViewPagerHeight: once measureChildHeights runs, the flag stays off until a caller
 * sets it true again.
 */
package com.brivitro.ztohand.ui.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerPages;

import com.brivitro.base.zlog.OpRecordUntil;
import com.brivitro.toolbox.util.ExceptionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.toolbox.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AutoAdjustHeightViewPager
 * @Description:ViewPager可根据内容自动调节高度
 */
public class AutoAdjustHeightViewPager extends ViewPager {

    private static final String TAG = "AutoAdjustHeightViewPager";
    /**
     * Heights recorded by measureChildHeights in child index order; null children add no entry, so
     * later indexes shift.
     */
    List<Integer> childHeights = new ArrayList<>();
    /**
     * Starts true, so the first page selection or idle state runs a measuring pass.
     */
    private boolean measurePending = true;
    /**
     * Touch-down coordinates, compared with each move to decide the swipe direction.
     */
    private float downX;
    private float downY;

    public AutoAdjustHeightViewPager(Context context) {
        this(context, null);
    }

    public AutoAdjustHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPageListener();
    }

    /** 获得每个页面的高度 */
    final void measureChildHeights() {
        // Runs only while measurePending is set; it is cleared below, so repeat calls do nothing
        // until setRefreshViewPagerHeight(true).
        if (measurePending) {
            childHeights.clear();
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                if (childView != null) {
                    // A spec of 0 is UNSPECIFIED with size 0, so each child reports the height its
                    // content wants, not a height limited by the pager.
                    childView.measure(0, 0);
                    int chlidHeight = childView.getMeasuredHeight();
                    childHeights.add(chlidHeight);
                }
            }
            measurePending = false;
            LogUtil.log(TAG, "---------compChlidViewHeight---" + JsonUtil.toJson(childHeights));
        }
    }

    /** 监听页面切换，重新计算并绘制高度 */
    private void addPageListener() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                LogUtil.log(TAG, "onPageSelected");
                measureChildHeights();
                // requestLayout leads to onMeasure, which is what actually resizes the pager to
                // the newly selected page.
                requestLayout();
                //重新绘制布局
                postInvalidateOnAnimation();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 2 and 0 are ViewPager's settling and idle scroll states; only idle re-measures,
                // which covers the end of a swipe as well as onPageSelected.
                if (state == 2) {
                    LogUtil.log(TAG, "仅触摸滑动");
                } else if (state == 0) {
                    LogUtil.log(TAG, "触摸后放手");
                    measureChildHeights();
                    //重新绘制布局
                    postInvalidateOnAnimation();
                    requestLayout();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // getAction is not masked, so multi-touch actions such as a second finger going down
            // fall into default and change nothing.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    //让父view，ViewPager的父view不要拦截此viewpager的事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The horizontal move wins only when strictly larger, e.g. dx 30 and dy 10
                    // keeps the event here; a tie lets the parent intercept.
                    if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                        //如果是横向滑动，则此viewpager拦截事件（不允让父View拦截）
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        //如果是纵向滑动，则此viewpager不拦截事件（允让父View拦截）
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.getMessage();
            OpRecordUntil.eventRecord("LOG_TYPE_ERROR", "try_catch_exception", ExceptionUtil.format(e));
        }
        // Reached only after an exception; false reports the event as not handled.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtil.log(TAG, "---onMeasure---");
        // 子View的下标不是页码（页面按加载先后加入、离开时移除），按页码找当前页
        View childView = null;
        for (int i = 0; i < getChildCount(); i++) {
            // If more than one child matches the current item, the last one found is kept.
            if (ViewPagerPages.positionOf(this, getChildAt(i)) == getCurrentItem()) {
                childView = getChildAt(i);
            }
        }
        if (childView != null) {
            // Re-measured with the pager's own specs, so its measured height reflects the space
            // this pager was given.
            childView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int height = measureHeight(heightMeasureSpec, childView);
        // Width stays as super.onMeasure set it; only the height is replaced.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    /**
     * EXACTLY uses the spec size, AT_MOST caps the page height (page 800 with limit 600 gives
     * 600), and UNSPECIFIED uses the page height; with no page found the result is 0 unless
     * EXACTLY.
     */
    private int measureHeight(int measureSpec, View childView) {

        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            int childHeight = 0;
            if (childView != null) {
                childHeight = childView.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                // Take the minimum of the two viewport
                result = Math.min(childHeight, specSize);
            } else {
                // We can grow as big as we want
                result = childHeight;
            }
        }
        return result;
    }


    /** 设置是否重新计算ViewPager的高度 */
    public void setRefreshViewPagerHeight(boolean refresh) {
        // Setting true lets the next page selection or idle state run measureChildHeights again.
        measurePending = refresh;
    }

}
