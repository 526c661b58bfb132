/*
 * Lists pack 2's four sticker drawables as 80dp square cells, so a grid position is also the index
 * into mThumbIds2 that Sticker2Activity returns.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * Sticker pack 2: grid position i is mThumbIds2[i].
 */
public class Sticker2Adapter extends ThumbAdapter {
    public static int[] mThumbIds2 = {
            R.drawable.sticker2_1, R.drawable.sticker2_2, R.drawable.sticker2_3, R.drawable.sticker2_4
    };

    public Sticker2Adapter(Context context) {
        super(context, mThumbIds2, 80);
    }
}
