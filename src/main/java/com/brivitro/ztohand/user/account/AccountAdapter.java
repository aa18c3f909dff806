/*
 * Lists every account held by UserManager, showing name with employee code, site, an online badge
 * and, in edit mode, a delete icon. refresh reloads rows from UserManager, and setEditMode redraws
 * all rows so the icons follow the flag.
 */
package com.brivitro.ztohand.user.account;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.UserManager;

public class AccountAdapter extends BaseQuickAdapter {
    private boolean editMode;
    private UserManager userManager;

    public AccountAdapter(@LayoutRes int i, UserManager userManager) {
        super(i, userManager.getAllUser());
        this.userManager = userManager;
    }

    public void refresh() {
        setNewData(userManager.getAllUser());
    }

    protected void convertUser(BaseViewHolder holder, User user) {
        // Name and code are joined as name（code）, with full-width parentheses.
        holder.setText(R.id.tv_account_name, user.getEmpName() + "（" + user.getEmpCode() + "）");
        holder.setText(R.id.tv_account_site, user.getSiteName());
        // setGone shows the badge when the flag is true and removes it otherwise, so only online
        // users display it.
        holder.setGone(R.id.tv_account_online, user.isOnLine());
        // 编辑状态下可删除非当前账号
        holder.setGone(R.id.iv_account_delete, editMode && !user.isOnLine());
        // The delete icon is the only child registered here, so any child click the activity
        // receives comes from it.
        holder.addOnClickListener(R.id.iv_account_delete);
    }

    public void setEditMode(boolean z) {
        editMode = z;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Object obj) {
        convertUser(holder, (User) obj);
    }
}
