/*
 * View contract to show, append, replace and return list items, and to show messages.
 */
package com.brivitro.ztohand.ui;

import java.util.List;

public interface ListDataView<T> {
    void showItems(List<T> data);

    void addItems(List<T> data);

    void addItem(T item);

    List<T> getItems();

    void replaceItems(List<T> data);

    void showMessage(String message);
}
