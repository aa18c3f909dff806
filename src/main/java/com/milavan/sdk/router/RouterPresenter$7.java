package com.milavan.sdk.router;

import com.milavan.phoenix.Target;

import java.util.Map;

import workflow.transform.Transformer;

/**
 * New remote routes (null: unchanged) are kept with the version they were asked for, laid over the
 * preset and applied; the Weex bundles they name are downloaded.
 */
class RouterPresenter$7 implements Transformer<Map<String, Target>, Map<String, Target>> {
    final RouterPresenter this$0;
    final String val$diffVersion;
    final boolean val$includeAge;

    RouterPresenter$7(RouterPresenter presenter, String diffVersion, boolean includeAge) {
        this.this$0 = presenter;
        this.val$diffVersion = diffVersion;
        this.val$includeAge = includeAge;
    }

    @Override
    public Map<String, Target> call(Map<String, Target> remote) {
        if (remote == null) {
            return null;
        }
        RouterPresenter.access$600(this$0, val$diffVersion);
        this$0.saveRemoteMergedMaps(remote);
        Map<String, Target> merged = RouterPresenter.access$700(this$0, RouterPresenter.access$500(this$0), remote);
        RouterPresenter.access$900(this$0);
        RouterPresenter.access$1000(this$0, merged, true);
        RouterPresenter.access$800(this$0, val$includeAge ? "remote routes (with age)" : "remote routes", merged);
        RouterPresenter.access$1100(this$0);
        return merged;
    }
}
