/*
 * Decodes the file at the path passed under "imageresult" into the preview. When the share button
 * is pressed, the same path becomes a content URI with the authority packageName + ".provider".
 * FileProvider throws IllegalArgumentException if the file lies outside the paths configured for
 * that provider. The read-permission flag lets the receiving app open the URI.
 */
package com.fenvenix.holiphotoframedpmaker;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shows the saved image whose absolute path comes under "imageresult", and shares it as an image
 * through the chooser, by a content URI from the app's FileProvider.
 */
public class ImageShareActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share);
        final String path = getIntent().getStringExtra("imageresult");
        ImageView savedImage = findViewById(R.id.savedImage);
        // A file that can't be decoded gives null, and the preview stays empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.shareImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = FileProvider.getUriForFile(ImageShareActivity.this, getPackageName() + ".provider", new File(path));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share via"));
            }
        });
    }
}
