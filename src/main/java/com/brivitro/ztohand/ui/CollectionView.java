/*
 * Declares the view side of a screen that lists T items: text or string-resource messages, adding,
 * inserting, replacing and removing items, a loading flag, and showing or hiding an empty
 * placeholder. Insert positions must be zero or more.
 */
package com.brivitro.ztohand.ui;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.brivitro.base.ui.IBaseView;

import java.util.Collection;
import java.util.List;

/**
 * 描述: 集合
 */

public interface CollectionView<T> extends IBaseView {

    void showMessage(String text);

    void showMessageRes(@StringRes int message);

    void addItem(@NonNull T item);

    void addItems(@NonNull Collection<? extends T> items);

    void insertItem(@IntRange(from = 0) int position, @NonNull T item);

    void insertItems(@IntRange(from = 0) int position, @NonNull Collection<? extends T> items);

    void setItems(List<T> items);

    void removeItem(T item);

    void removeItems(List<T> items);

    void removeItemAt(@IntRange(from = 0) int position);

    void setLoading(boolean isLoading);

    void showEmpty();

    void hideEmpty();
}
