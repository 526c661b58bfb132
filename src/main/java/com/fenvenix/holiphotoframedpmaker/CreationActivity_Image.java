/*
 * Lists every file in the app's Documents folder, newest first by last-modified time, and shows
 * each one as a 110dp square thumbnail decoded at reduced size. The anonymous adapter and the
 * click listener both use the same sorted array, so a tapped position points to the file that cell
 * shows. That file's absolute path goes to ImageShareActivity under "imageresult". The folder is
 * read only once, in onCreate, so files saved later appear only when the activity is created
 * again.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.Arrays;

/**
 * "My Creation": the images the editors saved in Documents/HoliPhotoFrameDPMaker, newest first.
 * A tap opens one in the share screen.
 */
public class CreationActivity_Image extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "HoliPhotoFrameDPMaker");
        File[] listed = folder.listFiles();
        // listFiles returns null when the folder doesn't exist or can't be read; an empty array
        // then gives an empty grid instead of a crash.
        final File[] images = listed == null ? new File[0] : listed;
        // Comparing b before a reverses the order: a file modified at 2000 ms sorts ahead of one
        // modified at 1000 ms.
        Arrays.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        final int cellPx = Math.round(110 * getResources().getDisplayMetrics().density);

        GridView grid = findViewById(R.id.grid_creation);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public Object getItem(int position) {
                return images[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(CreationActivity_Image.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(cellPx, cellPx));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes every 4th pixel on each axis, so a 2000x1600 image becomes 500x400, a
                // sixteenth of the pixels; a file that isn't an image decodes to null and leaves
                // its cell blank.
                options.inSampleSize = 4;
                imageView.setImageBitmap(BitmapFactory.decodeFile(images[position].getAbsolutePath(), options));
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(CreationActivity_Image.this, ImageShareActivity.class);
                intent.putExtra("imageresult", images[i].getAbsolutePath());
                startActivity(intent);
            }
        });
    }
}
