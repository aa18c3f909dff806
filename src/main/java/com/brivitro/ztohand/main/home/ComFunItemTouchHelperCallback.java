package com.brivitro.ztohand.main.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.ztohand.main.home.bean.HomeFunSortListBean;

import java.util.Collections;
import java.util.List;

/**
 * 拖拽排序：两个功能互换位置；分割线（第 0 行和第 splitIndex 行）不动，所以首页显示的功能个数不变
 */
public class ComFunItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter adapter;
    private final List<HomeFunSortListBean> data;
    private final int splitIndex;

    public ComFunItemTouchHelperCallback(RecyclerView.Adapter adapter, List<HomeFunSortListBean> data, int splitIndex) {
        this.adapter = adapter;
        this.data = data;
        this.splitIndex = splitIndex;
    }

    private boolean isDivider(int position) {
        return position == 0 || position == splitIndex;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isDivider(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        return !isDivider(target.getAdapterPosition());
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        Collections.swap(data, from, to);
        // the dragged item goes to "to", then the one it replaced goes back to "from"
        adapter.notifyItemMoved(from, to);
        if (Math.abs(from - to) > 1) {
            adapter.notifyItemMoved(from < to ? to - 1 : to + 1, from);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
