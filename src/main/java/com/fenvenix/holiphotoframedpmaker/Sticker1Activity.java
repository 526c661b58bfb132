/*
 * Shows sticker pack 1 in the activity_sticker1 layout; StickerPickerActivity's onCreate calls
 * layout() and adapter() and sends back the tapped position.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.widget.ListAdapter;

import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker1Adapter;

/**
 * Returns the index of the tapped sticker of pack 1 to the screen that started this one.
 */
public class Sticker1Activity extends StickerPickerActivity {

    @Override
    int layout() {
        return R.layout.activity_sticker1;
    }

    @Override
    ListAdapter adapter() {
        return new Sticker1Adapter(this);
    }
}
