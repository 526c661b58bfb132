/*
 * Lists pack 9's four sticker drawables as 80dp square cells, so a tapped grid position is also an
 * index into the public mThumbIds9 array.
 */
package com.fenvenix.holiphotoframedpmaker.Adapter;

import android.content.Context;

import com.fenvenix.holiphotoframedpmaker.R;

/**
 * Sticker pack 9: grid position i is mThumbIds9[i].
 */
public class Sticker9Adapter extends ThumbAdapter {
    public static int[] mThumbIds9 = {
            R.drawable.sticker9_1, R.drawable.sticker9_2, R.drawable.sticker9_3, R.drawable.sticker9_4
    };

    public Sticker9Adapter(Context context) {
        super(context, mThumbIds9, 80);
    }
}
