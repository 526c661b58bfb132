/*
 * Lists pack 3's four sticker drawables as 80dp square cells, so a grid position is also the index
 * into mThumbIds3 that Sticker3Activity returns.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * Sticker pack 3: grid position i is mThumbIds3[i].
 */
public class Sticker3Adapter extends ThumbAdapter {
    public static int[] mThumbIds3 = {
            R.drawable.sticker3_1, R.drawable.sticker3_2, R.drawable.sticker3_3, R.drawable.sticker3_4
    };

    public Sticker3Adapter(Context context) {
        super(context, mThumbIds3, 80);
    }
}
