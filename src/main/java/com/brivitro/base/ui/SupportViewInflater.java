package com.brivitro.base.ui;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

/**
 * androidx.appcompat and the support appcompat-v7 ship layouts with the same names (abc_screen_simple
 * ...) holding different widget classes, and one resource table keeps one copy (androidx's).
 * Support-library activities get this inflater through the theme item viewInflaterClass and map
 * androidx widget names back to their support twins; androidx activities cannot use it and keep
 * their own inflater.
 */
public class SupportViewInflater extends AppCompatViewInflater {
    private static final String[][] MAP = {
            {"androidx.appcompat.widget.", "android.support.v7.widget."},
            {"androidx.appcompat.view.menu.", "android.support.v7.view.menu."},
            {"androidx.appcompat.app.", "android.support.v7.app."},
            {"androidx.core.widget.", "android.support.v4.widget."},
            {"androidx.recyclerview.widget.", "android.support.v7.widget."},
    };

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        for (String[] m : MAP) {
            if (name.startsWith(m[0])) {
                String support = m[1] + name.substring(m[0].length());
                try {
                    return (View) Class.forName(support, true, getClass().getClassLoader())
                            .getConstructor(Context.class, AttributeSet.class)
                            .newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    throw new InflateException("no support twin for " + name + ": " + e);
                }
            }
        }
        return null;
    }
}
