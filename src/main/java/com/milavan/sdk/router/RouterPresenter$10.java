package com.milavan.sdk.router;

import com.milavan.downloadlibrary.DataFetcher;

import java.util.Set;

/**
 * Logs how the Weex bundle downloads went.
 */
class RouterPresenter$10 implements DataFetcher.DataCallback {
    final RouterPresenter this$0;

    RouterPresenter$10(RouterPresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    public void onDataReady() {
        RouterPresenter.access$1200(this$0, "weex bundles downloading");
    }

    @Override
    public void onDataFinish() {
        RouterPresenter.access$1200(this$0, "weex bundles downloaded");
    }

    @Override
    public void onDataFinishWithFailUrls(Set<String> failUrls) {
        RouterPresenter.access$1200(this$0, "weex bundles downloaded, failed: " + failUrls);
    }

    @Override
    public void onProgress(int progress) {
        RouterPresenter.access$1200(this$0, "weex bundles downloading: " + progress + "%");
    }
}
