package com.fenvenix.holiphotoframedpmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker9Adapter;

/**
 * Returns the index of the tapped sticker to the screen that started this one.
 */
public class Sticker9Activity extends AppCompatActivity{




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker9);
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new Sticker9Adapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // The result carries the tapped grid position under "abc" with RESULT_OK. It is
                // put on the starting intent, so the caller also gets back any extras it sent.
                bundle.putInt("abc", i);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

}
