package com.brivitro.base.net.callback;

/**
 * 只取一项数据的网络回调，同 {@link NetCallback}
 */
public abstract class ItemCallback<T> implements NetCallback<T> {
}
