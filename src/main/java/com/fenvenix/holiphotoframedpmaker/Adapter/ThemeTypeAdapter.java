/*
 * Shows each FrameModel's thumbnail in list order as a smaller 64dp square cell, so a bar position
 * is the same index into the list.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.FrameModel;

import java.util.ArrayList;

/**
 * The editors' frame and overlay bars: a cell per entry, showing its thumbnail.
 */
public class ThemeTypeAdapter extends ThumbAdapter {
    public ThemeTypeAdapter(Context context, ArrayList<FrameModel> themeList) {
        super(context, thumbsOf(themeList), 64);
    }
}
