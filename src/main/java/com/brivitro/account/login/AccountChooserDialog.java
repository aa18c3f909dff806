package com.brivitro.account.login;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.brivitro.sso.entity.SsoInfoEntity;

import java.util.List;

/**
 * Lets the user pick which of the accounts behind one SSO login to use.
 */
public class AccountChooserDialog {

    public interface OnAccountRequiredListener {
        void onAccountRequired(String accountName);
    }

    private final Activity activity;
    private final List<SsoInfoEntity.UserListBean> users;
    private final OnAccountRequiredListener listener;

    public AccountChooserDialog(Activity activity, List<SsoInfoEntity.UserListBean> users, OnAccountRequiredListener listener) {
        this.activity = activity;
        this.users = users;
        this.listener = listener;
    }

    public void showDialog() {
        final String[] names = new String[users.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = users.get(i).getUsername();
        }
        new AlertDialog.Builder(activity).setTitle("请选择登录账号")
                .setItems(names, (dialog, which) -> listener.onAccountRequired(names[which]))
                .setNegativeButton("取消", null)
                .show();
    }
}
