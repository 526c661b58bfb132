/*
 * Lists pack 7's four sticker drawables as 80dp square cells, so a grid position is also the index
 * into mThumbIds7 that Sticker7Activity returns.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * Sticker pack 7: grid position i is mThumbIds7[i].
 */
public class Sticker7Adapter extends ThumbAdapter {
    public static int[] mThumbIds7 = {
            R.drawable.sticker7_1, R.drawable.sticker7_2, R.drawable.sticker7_3, R.drawable.sticker7_4
    };

    public Sticker7Adapter(Context context) {
        super(context, mThumbIds7, 80);
    }
}
