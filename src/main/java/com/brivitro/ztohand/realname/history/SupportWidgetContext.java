package com.brivitro.ztohand.realname.history;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brivitro.base.ui.SupportViewInflater;

/**
 * The support SearchView of the history screen builds its inside from abc_search_view, which the
 * one resource table holds in androidx's form: inflated in this context, its androidx widget names
 * become their support twins.
 */
class SupportWidgetContext extends ContextWrapper {

    private LayoutInflater inflater;

    SupportWidgetContext(Context base) {
        super(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return super.getSystemService(name);
        }
        if (inflater == null) {
            // the application's inflater has none of the activity's androidx factories
            inflater = LayoutInflater.from(getApplicationContext()).cloneInContext(this);
            inflater.setFactory(new Twins());
        }
        return inflater;
    }

    private static class Twins extends SupportViewInflater implements LayoutInflater.Factory {
        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return createView(context, name, attrs);
        }
    }
}
