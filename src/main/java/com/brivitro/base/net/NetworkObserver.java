package com.brivitro.base.net;

import com.brivitro.base.app.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * RxJava 观察者：每个结果交给 onSuccess，出错交给 onFailure（默认记日志）
 */
public abstract class NetworkObserver<T> implements Observer<T> {

    public abstract void onSuccess(T response);

    public void onFailure(Throwable e) {
        Log.e("NetworkObserver", "request failed: " + e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // nothing to keep: the request ends by itself
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
        // one result per request: nothing more to do after onNext
    }
}
