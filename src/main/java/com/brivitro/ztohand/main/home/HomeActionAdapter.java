package com.brivitro.ztohand.main.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivitro.ztohand.main.operation.operationcenter.BusinessAction;
import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 首页业务九宫格：用户的常用操作，最后一格是“更多”（打开业务中心）。
 */
public class HomeActionAdapter extends RecyclerView.Adapter<HomeActionAdapter.Holder> {

    public interface OnItemClickListener {
        void onOperationItemClick(HomeActionAdapter adapter, View view, int position);
    }

    private final List<BusinessAction.ActionInfo> actions;
    private OnItemClickListener onItemClickListener;

    public HomeActionAdapter(List<BusinessAction.ActionInfo> actions) {
        this.actions = actions;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public BusinessAction.ActionInfo getItem(int position) {
        return position < actions.size() ? actions.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return actions.size() + 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_action, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        BusinessAction.ActionInfo action = getItem(position);
        if (action == null) {
            holder.icon.setImageResource(R.drawable.home_action_more);
            holder.title.setText(R.string.home_more);
        } else {
            holder.icon.setImageResource(action.getIconRes());
            holder.title.setText(action.getTitleRes());
        }
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onOperationItemClick(this, v, holder.getAdapterPosition());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_action_icon);
            title = itemView.findViewById(R.id.tv_action_title);
        }
    }
}
