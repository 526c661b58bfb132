/*
 * Lists pack 8's four sticker drawables as 80dp square cells, so a tapped grid position is also an
 * index into the public mThumbIds8 array.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * Sticker pack 8: grid position i is mThumbIds8[i].
 */
public class Sticker8Adapter extends ThumbAdapter {
    public static int[] mThumbIds8 = {
            R.drawable.sticker8_1, R.drawable.sticker8_2, R.drawable.sticker8_3, R.drawable.sticker8_4
    };

    public Sticker8Adapter(Context context) {
        super(context, mThumbIds8, 80);
    }
}
