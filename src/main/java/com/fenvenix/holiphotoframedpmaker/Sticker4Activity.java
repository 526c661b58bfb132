/*
 * Shows sticker pack 4 in the activity_sticker4 layout; StickerPickerActivity's onCreate calls
 * layout() and adapter() and sends back the tapped position.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.widget.ListAdapter;

import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker4Adapter;

/**
 * Returns the index of the tapped sticker of pack 4 to the screen that started this one.
 */
public class Sticker4Activity extends StickerPickerActivity {

    @Override
    int layout() {
        return R.layout.activity_sticker4;
    }

    @Override
    ListAdapter adapter() {
        return new Sticker4Adapter(this);
    }
}
