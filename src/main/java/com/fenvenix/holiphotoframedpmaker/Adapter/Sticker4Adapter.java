/*
 * Lists pack 4's four sticker drawables as 80dp square cells, so a grid position is also the index
 * into mThumbIds4 that Sticker4Activity returns.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * Sticker pack 4: grid position i is mThumbIds4[i].
 */
public class Sticker4Adapter extends ThumbAdapter {
    public static int[] mThumbIds4 = {
            R.drawable.sticker4_1, R.drawable.sticker4_2, R.drawable.sticker4_3, R.drawable.sticker4_4
    };

    public Sticker4Adapter(Context context) {
        super(context, mThumbIds4, 80);
    }
}
