/*
 * Shows sticker pack 6 in the activity_sticker6 layout; StickerPickerActivity's onCreate calls
 * layout() and adapter() and sends back the tapped position.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.widget.ListAdapter;

import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker6Adapter;

/**
 * Returns the index of the tapped sticker of pack 6 to the screen that started this one.
 */
public class Sticker6Activity extends StickerPickerActivity {

    @Override
    int layout() {
        return R.layout.activity_sticker6;
    }

    @Override
    ListAdapter adapter() {
        return new Sticker6Adapter(this);
    }
}
