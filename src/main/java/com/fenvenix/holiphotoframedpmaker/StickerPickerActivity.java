/*
 * Serves as the template for the sticker pickers. onCreate inflates the subclass's layout(), which
 * must contain a GridView with id gridView, fills it from adapter() and waits for a tap. A tap
 * stores its position in the result and finishes the activity. Backing out sends no RESULT_OK, so
 * callers should check the result code before reading "abc".
 */
package com.fenvenix.holiphotoframedpmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A sticker pack's grid, as Sticker8Activity shows its own: returns the tapped position under
 * "abc" with RESULT_OK, on the starting intent.
 */
abstract class StickerPickerActivity extends AppCompatActivity {

    abstract int layout();

    abstract ListAdapter adapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(adapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reuses the starting intent, so any extras the caller sent come back along with
                // "abc".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putInt("abc", i);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
