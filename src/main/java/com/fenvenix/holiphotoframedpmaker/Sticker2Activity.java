/*
 * Shows sticker pack 2 in the activity_sticker2 layout; StickerPickerActivity's onCreate calls
 * layout() and adapter() and sends back the tapped position.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.widget.ListAdapter;

import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker2Adapter;

/**
 * Returns the index of the tapped sticker of pack 2 to the screen that started this one.
 */
public class Sticker2Activity extends StickerPickerActivity {

    @Override
    int layout() {
        return R.layout.activity_sticker2;
    }

    @Override
    ListAdapter adapter() {
        return new Sticker2Adapter(this);
    }
}
