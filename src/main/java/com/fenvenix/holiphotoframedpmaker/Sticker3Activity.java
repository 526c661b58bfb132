/*
 * Shows sticker pack 3 in the activity_sticker3 layout; StickerPickerActivity's onCreate calls
 * layout() and adapter() and sends back the tapped position.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.widget.ListAdapter;

import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker3Adapter;

/**
 * Returns the index of the tapped sticker of pack 3 to the screen that started this one.
 */
public class Sticker3Activity extends StickerPickerActivity {

    @Override
    int layout() {
        return R.layout.activity_sticker3;
    }

    @Override
    ListAdapter adapter() {
        return new Sticker3Adapter(this);
    }
}
