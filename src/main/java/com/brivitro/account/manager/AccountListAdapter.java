package com.brivitro.account.manager;

import com.brivitro.account.R;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 账号列表：当前账号有标记，编辑状态下非当前账号可删除
 */
public class AccountListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    private boolean editMode;

    public AccountListAdapter(int layoutResId) {
        super(layoutResId, ManagerContainer.get(UserManager.class).getAllUser());
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void refreshData() {
        setNewData(ManagerContainer.get(UserManager.class).getAllUser());
    }

    @Override
    protected void convert(BaseViewHolder helper, User user) {
        helper.setText(R.id.tv_account_name, user.getEmpName() + "（" + user.getEmpCode() + "）");
        helper.setText(R.id.tv_account_site, user.getSiteName());
        helper.setGone(R.id.tv_account_online, user.isOnLine());
        helper.setGone(R.id.iv_account_delete, editMode && !user.isOnLine());
        helper.addOnClickListener(R.id.iv_account_delete);
    }
}
