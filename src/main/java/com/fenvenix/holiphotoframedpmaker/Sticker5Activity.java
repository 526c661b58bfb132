/*
 * Shows sticker pack 5 in the activity_sticker5 layout; StickerPickerActivity's onCreate calls
 * layout() and adapter() and sends back the tapped position.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.widget.ListAdapter;

import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker5Adapter;

/**
 * Returns the index of the tapped sticker of pack 5 to the screen that started this one.
 */
public class Sticker5Activity extends StickerPickerActivity {

    @Override
    int layout() {
        return R.layout.activity_sticker5;
    }

    @Override
    ListAdapter adapter() {
        return new Sticker5Adapter(this);
    }
}
