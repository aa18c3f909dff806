package evvirel.commons.ui.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Processor for {@link Entity} items: each item is inflated from the layout it names (its view
 * type), then bound by {@link #bindData}.
 */
public abstract class DefaultEntityProcessor {

    public int getItemViewType(int position, Object data) {
        if (!(data instanceof Entity)) {
            throw new IllegalArgumentException("item " + position + " is no Entity: " + data);
        }
        return ((Entity) data).getLayoutId();
    }

    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    public abstract void bindData(RecyclerHolder holder, int position, Object data);
}
