package com.brivitro.ztohand.main.home.search.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivitro.ztohand.api.entity.response.LuDanListItem;
import com.brivitro.ztohand.main.home.search.SearchView;
import com.brivitro.ztohand.pickup.collection.historydetail.OrderRecordDetailActivity;
import com.evrovel.zto.sys.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的揽件记录：共几条，逐页加载（滑到底再搜下一页），点一条看详情。
 */
public class SearchOrderRecordFragment extends BaseFragment {

    private static final String ARG_CODE = "scanCode";
    private static final String ARG_TOTAL = "totalCount";
    private static final String ARG_PAGE = "nowPageCount";
    private static final String ARG_LIST = "luDanList";

    private final List<LuDanListItem> records = new ArrayList<>();
    private SearchOrderRecordAdapter adapter;
    private TextView tvCount;
    private String scanCode;
    private int totalCount;
    private int page;
    private boolean loading;

    public static SearchOrderRecordFragment newInstance(String scanCode, int totalCount, int nowPageCount, List<LuDanListItem> luDanList) {
        SearchOrderRecordFragment fragment = new SearchOrderRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CODE, scanCode);
        args.putInt(ARG_TOTAL, totalCount);
        args.putInt(ARG_PAGE, nowPageCount);
        args.putSerializable(ARG_LIST, new ArrayList<>(luDanList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.frag_search_record;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        tvCount = mRootView.findViewById(R.id.tv_record_count);
        RecyclerView recyclerView = mRootView.findViewById(R.id.rv_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchOrderRecordAdapter();
        adapter.setNewData(records);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(getContext(), OrderRecordDetailActivity.class);
                intent.putExtra("billCode", records.get(position).getBillCode());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!rv.canScrollVertically(1) && !loading && records.size() < totalCount
                        && getActivity() instanceof SearchView) {
                    loading = true;
                    ((SearchView) getActivity()).search(scanCode, page + 1);
                }
            }
        });
        Bundle args = getArguments();
        refresh(args.getString(ARG_CODE), args.getInt(ARG_TOTAL), args.getInt(ARG_PAGE),
                (List<LuDanListItem>) args.getSerializable(ARG_LIST));
    }

    /**
     * 第 1 页替换列表，后面的页接在后面
     */
    public void refresh(String scanCode, int totalCount, int nowPageCount, List<LuDanListItem> luDanList) {
        this.scanCode = scanCode;
        this.totalCount = totalCount;
        this.page = nowPageCount;
        this.loading = false;
        if (nowPageCount <= 1) {
            records.clear();
        }
        if (luDanList != null) {
            records.addAll(luDanList);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            tvCount.setText(getString(R.string.search_record_count, totalCount));
        }
    }
}
