/*
 * Builds every item view at once in setAdapter, without recycling, into one LinearLayout row
 * inside the scroll view. Each item gets its own click listener, which keeps its position and uses
 * whatever item click listener is set when the tap happens. Because of that,
 * setOnItemClickListener works whether it is called before or after setAdapter.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views that scrolls sideways. A tap on an item reaches the item click
 * listener with the item's position. Being a plain view, it also takes an OnClickListener.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private AdapterView.OnItemClickListener onItemClickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(final ListAdapter adapter) {
        // Calling setAdapter again discards all the previous item views and their listeners.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(position, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // The AdapterView argument is always null here, so listeners must rely
                        // only on the position and id.
                        onItemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
