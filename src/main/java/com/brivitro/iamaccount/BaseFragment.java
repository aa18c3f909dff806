package com.brivitro.iamaccount;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * SDK 页面基类：按泛型参数创建 ViewModel，提供加载中提示
 */
public abstract class BaseFragment<VM extends ViewModel> extends Fragment {

    protected VM viewModel;
    private ProgressDialog loadingView;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type vm = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (vm instanceof Class && !Modifier.isAbstract(((Class<?>) vm).getModifiers())) {
                viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get((Class<VM>) vm);
            }
        }
    }

    protected void showLoadingView() {
        if (loadingView == null) {
            loadingView = new ProgressDialog(getActivity());
            loadingView.setCancelable(false);
        }
        loadingView.show();
    }

    protected void hideLoadingView() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }
}
