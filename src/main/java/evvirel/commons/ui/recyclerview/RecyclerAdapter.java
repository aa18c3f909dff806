package evvirel.commons.ui.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose item views are made and bound by a {@link DefaultEntityProcessor}.
 */
public class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    private final Context context;
    private final List<T> data = new ArrayList<>();
    private DefaultEntityProcessor processor;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void bindDataProcessor(DefaultEntityProcessor processor) {
        this.processor = processor;
    }

    /** Replaces the items; null empties the list. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return processor.getItemViewType(position, data.get(position));
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(processor.onCreateView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        processor.bindData(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
