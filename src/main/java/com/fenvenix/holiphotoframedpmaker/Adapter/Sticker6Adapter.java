/*
 * Lists pack 6's four sticker drawables as 80dp square cells, so a grid position is also the index
 * into mThumbIds6 that Sticker6Activity returns.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * Sticker pack 6: grid position i is mThumbIds6[i].
 */
public class Sticker6Adapter extends ThumbAdapter {
    public static int[] mThumbIds6 = {
            R.drawable.sticker6_1, R.drawable.sticker6_2, R.drawable.sticker6_3, R.drawable.sticker6_4
    };

    public Sticker6Adapter(Context context) {
        super(context, mThumbIds6, 80);
    }
}
