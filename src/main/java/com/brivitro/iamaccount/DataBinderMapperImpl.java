package com.brivitro.iamaccount;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivitro.iamaccount.databinding.IamaccountLoginBinding;
import com.brivitro.iamaccount.databinding.IamaccountSmsloginBinding;

/**
 * The IAM SDK's data-binding mapper (layout id -> binding), as the data-binding compiler writes it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.iamaccount_smslogin) {
            return new IamaccountSmsloginBinding(component, view);
        } else if (layoutId == R.layout.iamaccount_login) {
            return new IamaccountLoginBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no merge-root layouts here
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/iamaccount_smslogin_0".equals(tag)) {
            return R.layout.iamaccount_smslogin;
        } else if ("layout/iamaccount_login_0".equals(tag)) {
            return R.layout.iamaccount_login;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
