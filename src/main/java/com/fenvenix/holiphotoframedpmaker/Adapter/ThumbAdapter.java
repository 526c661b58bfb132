/*
 * Serves as the base for every thumbnail grid and bar. A subclass passes an array of drawable ids
 * and a cell size in dp, and getView turns position i into a square ImageView of that size showing
 * thumbIds[i]. thumbsOf flattens a FrameModel list into such an array and keeps its order, so
 * positions still index the list.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvenix.holiphotoframedpmaker.FrameModel;

import java.util.ArrayList;

/**
 * A square cell per drawable id, in array order, so that position i shows thumbIds[i].
 */
class ThumbAdapter extends BaseAdapter {
    private final Context context;
    private final int[] thumbIds;
    private final int cellPx;

    ThumbAdapter(Context context, int[] thumbIds, int cellDp) {
        this.context = context;
        this.thumbIds = thumbIds;
        // The dp size is turned into pixels once, at construction: 80dp on a screen of density 2.0
        // gives 160px.
        this.cellPx = Math.round(cellDp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Only thumbnails are copied and frmId is dropped, so the position is the only link back to
     * the list entry; an empty list gives an empty array and an empty grid.
     */
    static int[] thumbsOf(ArrayList<FrameModel> frameList) {
        int[] thumbs = new int[frameList.size()];
        for (int i = 0; i < thumbs.length; i++) {
            thumbs[i] = frameList.get(i).getThumb();
        }
        return thumbs;
    }

    @Override
    public int getCount() {
        return thumbIds.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // The size and look are set again on every bind, so a recycled cell always matches this
        // adapter's size.
        imageView.setLayoutParams(new AbsListView.LayoutParams(cellPx, cellPx));
        imageView.setPadding(4, 4, 4, 4);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(thumbIds[position]);
        return imageView;
    }
}
