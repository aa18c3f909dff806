/*
 * Shows the operations offered after a search that found nothing, each leading to another screen
 * with the searched text. The search string and operations come through newInstance's arguments,
 * which initView reads and feeds to an OperationAdapter in a vertical RecyclerView. updateData
 * later replaces both and redraws the list.
 */
package com.brivitro.ztohand.main.home.search.frag;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;
import com.brivitro.base.ui.BaseFragment;
import com.brivitro.ztohand.api.entity.response.Operation;
import com.brivitro.ztohand.web.WebLauncher;
import com.brivitro.ztohand.web.WebUrls;

import java.util.Arrays;

public class EmptySearchFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_possible)
    TextView tvPossible;
    @BindView(R.id.operateRecycler)
    RecyclerView operateRecycler;
    private String searchStr = "";
    private Operation[] operations;
    private OperationAdapter adapter;

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

    public static EmptySearchFragment newInstance(String source, Operation... operations) {
        EmptySearchFragment fragment = new EmptySearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchStr", source);
        bundle.putSerializable("type", operations);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.frag_search_empty;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pageCode = "scan_Result_page";
        searchStr = getArguments().getString("searchStr");
        // The array is stored under the key "type" in newInstance.
        operations = (Operation[]) getArguments().getSerializable("type");
        adapter = new OperationAdapter();
        operateRecycler.setLayoutManager(new LinearLayoutManager(obtainContext()));
        operateRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshOperations(operations);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String route = this.adapter.getItem(position).getRoute();
        logPageAction(this.adapter.getItem(position).getOperation());
        // The web-view route opens the origin-manager page with searchStr as billCode. Any other
        // non-empty route goes through ARouter with searchStr as an extra, and an empty route only
        // logs the action.
        if ("/web/webView".equals(route)) {
            WebLauncher.start(context, context.getString(R.string.gr_originManager), false, true, WebUrls.ORIGIN_MANAGER_URL + "?billCode=" + searchStr);
        } else if (!TextUtils.isEmpty(route)) {
            ARouter.getInstance().build(route)
                    .withString("searchStr", searchStr)
                    .navigation(context);
        }
    }

    /**
     * Relies on initView having created the adapter and bound tvPossible.
     */
    public void updateData(String searchStr, Operation... operations) {
        this.searchStr = searchStr;
        this.operations = operations;
        refreshOperations(operations);
    }

    private void refreshOperations(Operation... operations) {
        // The hint text shows only when at least one operation exists; with zero operations the
        // list is empty.
        tvPossible.setVisibility(operations.length > 0 ? View.VISIBLE : View.GONE);
        adapter.setNewData(Arrays.asList(operations));
    }
}
