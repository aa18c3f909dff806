package com.brivitro.base.ui.refresh;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivitro.base.app.BaseApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseRefreshFragmentTest {

    /** pages of a list as a server would hand them out */
    static List<List<String>> pages = new ArrayList<>();

    public static class ListPresenter extends BaseRefreshPresenterImp<IBaseRefreshView> {
        ListPresenter(IBaseRefreshView view) {
            super(view);
        }

        @Override
        public void refresh() {
            resetPageIndex();
            List<String> page = pages.isEmpty() ? Collections.emptyList() : pages.get(0);
            mView.showRefreshData(page);
            mView.loadComplete(pages.size() <= 1);
            nextPage();
        }

        @Override
        public void loadMore() {
            mView.showLoadMoreData(pages.get(getPageIndex() - 1));
            mView.loadComplete(getPageIndex() >= pages.size());
            nextPage();
        }
    }

    public static class ListFragment extends BaseRefreshFragment<String, ListPresenter, BaseQuickAdapter<String, BaseViewHolder>> {
        @Override
        protected BaseQuickAdapter<String, BaseViewHolder> createAdapter() {
            return new BaseQuickAdapter<String, BaseViewHolder>(com.brivitro.ztobase.R.layout.layout_recycle_empty) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(com.brivitro.ztobase.R.id.emptyText, item);
                }
            };
        }

        @Override
        public ListPresenter createRefreshPresenter() {
            return new ListPresenter(this);
        }
    }

    private ListFragment show() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(com.brivitro.ztobase.R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void theFirstPageIsShownOnOpenAndMorePagesAppend() {
        pages = Arrays.asList(Arrays.asList("a", "b"), Collections.singletonList("c"));
        ListFragment fragment = show();
        assertEquals(Arrays.asList("a", "b"), fragment.mRefreshAdapter.getData());
        fragment.mRefreshPresenter.loadMore();
        assertEquals(Arrays.asList("a", "b", "c"), fragment.mRefreshAdapter.getData());
        assertEquals(View.GONE, fragment.findViewById(com.brivitro.ztobase.R.id.emptyContainer).getVisibility());
    }

    @Test
    public void anEmptyListShowsTheEmptyView() {
        pages = new ArrayList<>();
        ListFragment fragment = show();
        fragment.setEmptyStringText("没有待揽件");
        assertEquals(0, fragment.mRefreshAdapter.getItemCount());
        assertEquals(View.VISIBLE, fragment.findViewById(com.brivitro.ztobase.R.id.emptyContainer).getVisibility());
    }

    @Test
    public void theListIsShownAgainWhenItsPageComesBack() {
        pages = Arrays.asList(Arrays.asList("a", "b"));
        ListFragment fragment = show();
        // another page over the list, then back
        androidx.fragment.app.FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        manager.beginTransaction().replace(android.R.id.content, new androidx.fragment.app.Fragment()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a", "b"), fragment.mRefreshAdapter.getData());
    }
}
