package com.brivitro.ztohand.main.operation.operationcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务中心：“我的应用”（首页九宫格里的那些）与全部业务（分区）。点一项打开它；“编辑”时点一项
 * 加入或移出我的应用，“完成”时保存（按账号，键为标题）。
 */
public class OperationCenterActivity extends ZZTActivity implements OperationCenterView {

    private final List<BusinessAction.ActionInfo> myActions = new ArrayList<>();
    private final List<BusinessAction.Item> allItems = new ArrayList<>();
    private ItemAdapter mineAdapter;
    private ItemAdapter allAdapter;
    private boolean editing;

    @Override
    public int getContentViewId() {
        return R.layout.activity_operation_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pageCode = "operation_center_page";
        initTitleBar(R.string.operation_center);
        setToolbarRight(R.string.operation_edit, v -> toggleEdit());
        mineAdapter = new ItemAdapter(false);
        allAdapter = new ItemAdapter(true);
        setupGrid(R.id.rv_my_actions, mineAdapter);
        setupGrid(R.id.rv_all_actions, allAdapter);
        refresh();
    }

    private void setupGrid(int id, final ItemAdapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeader(position) ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        showActions(ActionProvider.getAllItems(), ActionProvider.getUserActions());
    }

    @Override
    public void showActions(List<BusinessAction.Item> items, List<BusinessAction.ActionInfo> actionInfos) {
        allItems.clear();
        allItems.addAll(items);
        myActions.clear();
        myActions.addAll(actionInfos);
        mineAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
    }

    private void toggleEdit() {
        editing = !editing;
        setToolbarRight(editing ? R.string.operation_done : R.string.operation_edit, null);
        if (!editing) {
            save();
        }
    }

    private void onActionClick(BusinessAction.ActionInfo action, boolean fromCatalogue) {
        if (!editing) {
            BusinessAction.launch(action, this);
            return;
        }
        int index = indexOf(action);
        if (index >= 0) {
            myActions.remove(index);
        } else if (fromCatalogue) {
            myActions.add(action);
        }
        mineAdapter.notifyDataSetChanged();
        allAdapter.notifyDataSetChanged();
    }

    private int indexOf(BusinessAction.ActionInfo action) {
        for (int i = 0; i < myActions.size(); i++) {
            if (myActions.get(i).getKey() == action.getKey()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 保存我的应用：键为账号工号加 key_my_actions，值为各项的标题
     */
    private void save() {
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        List<String> keys = new ArrayList<>();
        for (BusinessAction.ActionInfo action : myActions) {
            keys.add(Util.getString(action.getKey()));
        }
        ShareManager.putList((user == null ? "" : user.getEmpCode()) + "key_my_actions", keys);
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final boolean catalogue;

        ItemAdapter(boolean catalogue) {
            this.catalogue = catalogue;
        }

        boolean isHeader(int position) {
            return catalogue && allItems.get(position).isHeader();
        }

        @Override
        public int getItemCount() {
            return catalogue ? allItems.size() : myActions.size();
        }

        @Override
        public int getItemViewType(int position) {
            return isHeader(position) ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? R.layout.item_operation_header : R.layout.item_home_action;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isHeader(position)) {
                TextView title = (TextView) holder.itemView;
                title.setText(allItems.get(position).title);
                title.setBackgroundResource(allItems.get(position).color);
                return;
            }
            final BusinessAction.ActionInfo action = catalogue ? allItems.get(position).actionInfo : myActions.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.iv_action_icon)).setImageResource(action.getIconRes());
            TextView title = holder.itemView.findViewById(R.id.tv_action_title);
            title.setText(action.getTitleRes());
            holder.itemView.setSelected(editing && indexOf(action) >= 0);
            holder.itemView.setOnClickListener(v -> onActionClick(action, catalogue));
        }
    }
}
