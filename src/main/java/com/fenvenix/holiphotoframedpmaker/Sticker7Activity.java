/*
 * Shows sticker pack 7 in the activity_sticker7 layout; StickerPickerActivity's onCreate calls
 * layout() and adapter() and sends back the tapped position.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.widget.ListAdapter;

import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker7Adapter;

/**
 * Returns the index of the tapped sticker of pack 7 to the screen that started this one.
 */
public class Sticker7Activity extends StickerPickerActivity {

    @Override
    int layout() {
        return R.layout.activity_sticker7;
    }

    @Override
    ListAdapter adapter() {
        return new Sticker7Adapter(this);
    }
}
