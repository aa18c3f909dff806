/*
 * Takes the reply to addMapping and holds the key and value that were sent. It closes the waiting
 * dialog, and a failed call or unsuccessful status only shows a toast. On success it posts an
 * event built from the key and value, then reloads the constants so the new item reaches the
 * presenter's lists.
 */
package com.brivitro.ztohand.voicesms.presenter;

import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;

class SpeechPresenterImpl$2 implements NetCallback {
    final SpeechPresenterImpl presenter;
    final String key;
    final String value;
    
    SpeechPresenterImpl$2(final SpeechPresenterImpl presenter, final String key, final String value) {
        this.presenter = presenter;
        this.key = key;
        this.value = value;
    }
    
    @Override
    public void onSuccess(final Object o) {
        handleResult((Response) o);
    }
    
    @Override
    public void onFail(final int n, final String s) {
        presenter.setLoading(false);
        presenter.view.toast(s);
    }
    
    public void handleResult(final Response response) {
        presenter.setLoading(false);
        if (!response.isStatus()) {
            presenter.view.toast(response.getMessage());
            return;
        }
        // 打开着的常用项弹框把新增项插到最前（6 地址、7 时间），常用项重新读取
        EventBusUtil.sendEvent(new Event<>("2".equals(key) ? 7 : 6, value));
        presenter.loadConstants();
    }
}
