package com.brivitro.iamaccount;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * The answer of one SDK request: onceObserve delivers it to the observer once, then lets go.
 */
public class OnceLiveData<T> extends MutableLiveData<T> {

    public void onceObserve(LifecycleOwner owner, final Observer<T> observer) {
        observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                removeObserver(this);
                observer.onChanged(value);
            }
        });
    }
}
