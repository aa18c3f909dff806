package com.brivitro.ztohand.user.account;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.security.inner.enhance.x;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.UserManager;

/**
 * List adapter over the stored users, with an edit-mode flag that starts out false.
 */
public class AccountAdapter extends BaseQuickAdapter {
    private boolean editMode;
    private UserManager userManager;

    public AccountAdapter(@LayoutRes int i, UserManager userManager) {
        // The user list is read once at construction; a null userManager throws
        // NullPointerException here.
        super(i, userManager.getAllUser());
        this.userManager = userManager;
    }

    public void refresh() {
        x.v(83886855, this);
    }

    protected void convertUser(BaseViewHolder holder, User user) {
        x.v(83886856, this, holder, user);
    }

    /**
     * setEditMode takes the new mode as its argument, and the adapter keeps it in editMode.
     */
    public void setEditMode(boolean z) {
        x.v(83886857, this, z);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object obj) {
        x.v(83886858, this, holder, obj);
    }
}
