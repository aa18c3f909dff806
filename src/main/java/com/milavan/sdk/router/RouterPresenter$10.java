package com.milavan.sdk.router;

import com.milavan.downloadlibrary.DataFetcher;

import java.util.List;

/**
 * Logs how the Weex bundle downloads went.
 */
class RouterPresenter$10 implements DataFetcher.DataCallback {
    final RouterPresenter this$0;

    RouterPresenter$10(RouterPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onDataLoaded(List<String> succeeded, List<String> failed) {
        RouterPresenter.access$1200(this$0, "weex bundles downloaded: " + succeeded.size() + ", failed: " + failed);
    }
}
