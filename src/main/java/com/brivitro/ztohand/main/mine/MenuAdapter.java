/*
 * Turns a list of menu entries into list rows, each showing one title looked up from the entry's
 * string resource id; rows follow the order of the list passed in.
 */
package com.brivitro.ztohand.main.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovel.zto.sys.R;

import java.util.List;

/**
 * 我的页菜单列表
 */
class MenuAdapter extends BaseAdapter {
    private final List<MenuItem> items;

    MenuAdapter(List<MenuItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it changes if entries are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when given; otherwise inflates without attaching, since the list
        // view adds the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_menu, parent, false);
        ((TextView) view.findViewById(R.id.tv_menu_title)).setText(getItem(position).getTitleId());
        return view;
    }
}
