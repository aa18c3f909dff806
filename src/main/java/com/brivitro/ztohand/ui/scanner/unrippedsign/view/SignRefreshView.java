/*
 * Refresh-capable view contract that adds message display, a loading flag and reload to
 * IBaseRefreshView.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.view;

import com.brivitro.base.ui.refresh.IBaseRefreshView;

/**
 * 刷新view接口
 */
public interface SignRefreshView extends IBaseRefreshView {

    void showMessage(String message);

    void setLoading(boolean isLoading);

    void reload();
}
