/*
 * Lists pack 5's four sticker drawables as 80dp square cells, so a grid position is also the index
 * into mThumbIds5 that Sticker5Activity returns.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * Sticker pack 5: grid position i is mThumbIds5[i].
 */
public class Sticker5Adapter extends ThumbAdapter {
    public static int[] mThumbIds5 = {
            R.drawable.sticker5_1, R.drawable.sticker5_2, R.drawable.sticker5_3, R.drawable.sticker5_4
    };

    public Sticker5Adapter(Context context) {
        super(context, mThumbIds5, 80);
    }
}
