/*
 * Shows each FrameModel's thumbnail in list order as a 110dp square cell, so a tapped position is
 * the same index into the list.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.FrameModel;

import java.util.ArrayList;

/**
 * The frame lists' grid: a cell per frame, showing its thumbnail.
 */
public class FrameTypeAdapter extends ThumbAdapter {
    public FrameTypeAdapter(Context context, ArrayList<FrameModel> frameList) {
        super(context, thumbsOf(frameList), 110);
    }
}
