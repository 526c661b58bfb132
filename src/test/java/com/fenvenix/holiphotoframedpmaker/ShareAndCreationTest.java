/*
 * Writes real yellow JPEGs into the editors' save folder and checks the screens that read them.
 * The share screen must display the file it is given and share it as a content uri through a
 * chooser. The creation screen must list the saved images newest first and open the tapped one in
 * the share screen.
 */
package com.fenvenix.holiphotoframedpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareAndCreationTest {

    /** Writes a JPEG where the editors save theirs. */
    private static File saved(String name, int width, long modified) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "HoliPhotoFrameDPMaker");
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(width, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void shareScreenShowsTheImageAndSharesItThroughTheChooser() throws Exception {
        // As on a device, Documents lies in the external storage that the FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
        File file = saved("Image-12.JPEG", 80, 1000);
        ImageShareActivity share = Robolectric.buildActivity(ImageShareActivity.class,
                new Intent().putExtra("imageresult", file.getAbsolutePath())).setup().get();
        ImageView shown = share.findViewById(R.id.savedImage);
        // A width of 80 proves the share screen decoded this particular file.
        assertEquals(80, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.shareImage).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("image/"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme, not a file scheme, means the uri was issued by a content provider; its
        // path still ends with the file name.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("Image-12.JPEG"));
    }

    @Test
    public void myCreationListsTheSavedImagesAndATapOpensOne() throws Exception {
        // Modified times of 1000 and 5000 put the newer file first in the grid.
        File older = saved("Image-1.JPEG", 60, 1000);
        File newer = saved("Image-2.JPEG", 70, 5000);
        CreationActivity_Image creation = Robolectric.buildActivity(CreationActivity_Image.class).setup().get();
        GridView grid = creation.findViewById(R.id.grid_creation);
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(creation).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), open.getComponent().getClassName());
        // Position 1 holds the older file and position 0 the newer one, and each opens the share
        // screen with its own absolute path.
        assertEquals(older.getAbsolutePath(), open.getStringExtra("imageresult"));
        grid.performItemClick(null, 0, 0);
        assertEquals(newer.getAbsolutePath(), shadowOf(creation).getNextStartedActivity().getStringExtra("imageresult"));
    }
}
