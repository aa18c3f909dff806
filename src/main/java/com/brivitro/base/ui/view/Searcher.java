package com.brivitro.base.ui.view;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * 页面上的搜索框：输入法点搜索（或回车）时把关键字（去掉首尾空白）交给 SearchListener
 */
public class Searcher<T> {

    public interface SearchListener {
        void onSearch(String key);
    }

    private final Activity activity;
    private EditText editText;

    public Searcher(Activity activity) {
        this.activity = activity;
    }

    public void setSearchListener(int editTextId, final SearchListener listener) {
        editText = activity.findViewById(editTextId);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setSingleLine(true);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                listener.onSearch(v.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    public EditText getEditText() {
        return editText;
    }
}
