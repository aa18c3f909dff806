/*
 * Adapts a Cursor to an AdapterView by handing view creation, binding and view-type choice to the
 * DataProcessor given at construction. The base CursorAdapter.getView moves the cursor to the
 * requested row before calling newView or bindView, so both read cursor.getPosition() as the list
 * position. getItemViewType moves the cursor itself before asking the processor. The overridden
 * methods are final, so subclasses cannot bypass the processor.
 */
package evvirel.commons.ui.adapterview;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F39d00737;

public class GenericCursorAdapter extends CursorAdapter {
    private DataProcessor<Cursor> mDataProcessor;

    public GenericCursorAdapter(Context context, Cursor cursor, DataProcessor<Cursor> dataProcessor) {
        // 2 = FLAG_REGISTER_CONTENT_OBSERVER
        super(context, cursor, 2);
        if (this == null) F39d00737.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Rejecting a null processor here means the later delegating calls never dereference null.
        if (dataProcessor == null) {
            throw new NullPointerException();
        }
        this.mDataProcessor = dataProcessor;
    }

    @Override // androidx.cursoradapter.widget.CursorAdapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (this == null) F39d00737.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Defers to CursorAdapter.getView, which positions the cursor and then calls newView only
        // when convertView is null, followed by bindView.
        return super.getView(position, convertView, parent);
    }

    @Override // androidx.cursoradapter.widget.CursorAdapter
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        if (this == null) F39d00737.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.mDataProcessor.onCreateView(context, cursor.getPosition(), cursor);
    }

    @Override // androidx.cursoradapter.widget.CursorAdapter
    public final void bindView(View view, Context context, Cursor cursor) {
        if (this == null) F39d00737.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.mDataProcessor.onBindView(context, cursor.getPosition(), view, cursor);
    }

    @Override // android.widget.BaseAdapter
    public final int getItemViewType(int position) {
        if (this == null) F39d00737.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!this.mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        Cursor cursor = getCursor();
        // Moving the cursor changes its current row as a side effect. The processor then reads
        // that row's columns from the cursor.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        return this.mDataProcessor.getItemViewType(position, cursor);
    }

    @Override // android.widget.BaseAdapter
    public final int getViewTypeCount() {
        if (this == null) F39d00737.access$0();
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The BaseAdapter contract requires every value from getItemViewType to lie in 0 to this
        // count minus 1. For example, a count of 2 allows only types 0 and 1.
        return this.mDataProcessor.getViewTypeCount();
    }
}
