/*
 * Lists pack 1's four sticker drawables as 80dp square cells, so a grid position is also the index
 * into mThumbIds1 that Sticker1Activity returns.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * Sticker pack 1: grid position i is mThumbIds1[i].
 */
public class Sticker1Adapter extends ThumbAdapter {
    public static int[] mThumbIds1 = {
            R.drawable.sticker1_1, R.drawable.sticker1_2, R.drawable.sticker1_3, R.drawable.sticker1_4
    };

    public Sticker1Adapter(Context context) {
        super(context, mThumbIds1, 80);
    }
}
