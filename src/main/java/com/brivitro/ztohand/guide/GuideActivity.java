package com.brivitro.ztohand.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.splash.SplashActivity;
import com.evrovel.zto.sys.R;

/**
 * 新版本引导页：翻到最后一页点“立即体验”，记下已看过的引导版本，回到启动页继续（登录或首页）。
 */
public class GuideActivity extends BaseActivity {

    /** 与启动页比较的引导版本 */
    public static final String GUIDE_VERSION = "6.6.2";

    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    private ViewPager pager;
    private View btnStart;

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pager = findViewById(R.id.guide_pager);
        btnStart = findViewById(R.id.btn_guide_start);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                btnStart.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnStart.setOnClickListener(v -> {
            ShareManager.getInstance().putString("guide_version", GUIDE_VERSION);
            startActivity(SplashActivity.class);
            finish();
        });
    }
}
