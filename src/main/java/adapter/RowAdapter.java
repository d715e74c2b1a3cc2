/*
 * Base for the simple list adapters: it holds the items and the row layout, inflates a row only
 * when no recycled view is given, and leaves filling the row to the subclass's bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list of items, each drawn by bind into a row of one layout.
 */
public abstract class RowAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final List<? extends T> items;
    private final int layout;

    protected RowAdapter(Context context, List<? extends T> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    /**
     * Called for every shown row, whether new or recycled, so it must set every view it changes,
     * in both states.
     */
    protected abstract void bind(View view, T item);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent with attachToRoot false keeps the layout's own size parameters
        // without adding the row to the list itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false);
        bind(view, items.get(position));
        return view;
    }
}
