package evvirel.commons.ui.adapterview;

import android.content.Context;
import android.view.View;

/**
 * Creates and binds the item views of a generic adapter for data of type T.
 */
public interface DataProcessor<T> {

    View onCreateView(Context context, int position, T data);

    void onBindView(Context context, int position, View view, T data);

    int getItemViewType(int position, T data);

    int getViewTypeCount();
}
