package com.brivitro.ztohand.main.home.search.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.base.ui.BaseFragment;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.main.home.search.SearchView;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的默认内容：最近搜索过的文字，点一条再搜一次，可清空。
 */
public class DefaultSearchFragment extends BaseFragment {

    private static final String KEY_SEARCH_HISTORY = "KEY_HOME_SEARCH_HISTORY";
    private static final int MAX_HISTORY = 10;

    private LinearLayout historyList;
    private View historyTitle;

    /**
     * 记一条搜索历史：最新的在前，去重，最多 10 条
     */
    public static void addHistory(String text) {
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        List<String> history = getHistory();
        history.remove(text.trim());
        history.add(0, text.trim());
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        ShareManager.putList(KEY_SEARCH_HISTORY, history);
    }

    static List<String> getHistory() {
        List<String> history = ShareManager.getList(KEY_SEARCH_HISTORY, String.class);
        return history == null ? new ArrayList<>() : new ArrayList<>(history);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.frag_search_default;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        historyList = mRootView.findViewById(R.id.ll_search_history);
        historyTitle = mRootView.findViewById(R.id.rl_search_history_title);
        mRootView.findViewById(R.id.tv_clear_history).setOnClickListener(v -> {
            ShareManager.putList(KEY_SEARCH_HISTORY, new ArrayList<String>());
            showHistory();
        });
        showHistory();
    }

    private void showHistory() {
        List<String> history = getHistory();
        historyTitle.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        historyList.removeAllViews();
        for (final String text : history) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_history, historyList, false);
            item.setText(text);
            item.setOnClickListener(v -> {
                if (getActivity() instanceof SearchView) {
                    ((SearchView) getActivity()).search(text, 1);
                }
            });
            historyList.addView(item);
        }
    }
}
