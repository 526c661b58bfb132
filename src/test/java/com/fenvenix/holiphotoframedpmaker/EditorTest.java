/*
 * Runs every editor test once per frame list, opening the editor exactly as a user would. Before
 * each test, the setup builds the list, taps its second frame and launches whatever activity the
 * list started, reusing that same intent. Helpers feed in a fake camera photo made of two coloured
 * halves, read the photo back from the main image view and build touch streams. Tests then click
 * the tool buttons and check colour filters, pixels, the photo's translation, scale and rotation,
 * stickers added to the picture area, and the JPEG save flow. Tests share no fields, but files
 * written to emulated external storage stay in place across them.
 */
package com.fenvenix.holiphotoframedpmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvenix.holiphotoframedpmaker.Adapter.Sticker3Adapter;
import com.fenvenix.holiphotoframedpmaker.StickerView.StickerImageView;
import com.fenvenix.holiphotoframedpmaker.StickerView.StickerTextView;
import com.fenvenix.holiphotoframedpmaker.StickerView.StickerView;
import com.fenvenix.holiphotoframedpmaker.dp.FrameListActivity_Dp;
import com.fenvenix.holiphotoframedpmaker.portrait.FrameListActivity_portrait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** Each test runs in the three editors, each opened as its frame list opens it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Each row holds one constructor argument, the frame-list class, and "{0}" names each run
     * after it.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> frameLists() {
        return Arrays.asList(new Object[][]{
                {FrameListActivity.class}, {FrameListActivity_portrait.class}, {FrameListActivity_Dp.class}});
    }

    /**
     * Only the list class is fixed here; the editor class is read from the intent that the list
     * starts, so the same tests cover whichever editor each list opens.
     */
    private final Class<? extends Activity> frameList;
    /**
     * Rebuilt before every test, along with the photo view and the picture area below it.
     */
    private Activity editor;
    private ImageView image;
    /**
     * The container that receives added stickers; the saved JPEG is expected to match its width
     * and height.
     */
    private RelativeLayout area;

    public EditorTest(Class<? extends Activity> frameList) {
        this.frameList = frameList;
    }

    @Before
    public void openEditor() throws Exception {
        // setup() takes the list through create, start, resume and visible, so the grid exists and
        // accepts the item click.
        Activity list = Robolectric.buildActivity(frameList).setup().get();
        ((GridView) list.findViewById(R.id.grid_Frame)).performItemClick(null, 1, 1);
        // This consumes the started intent; if the tap started nothing the result is null and the
        // next line fails.
        Intent open = shadowOf(list).getNextStartedActivity();
        // Launching with the list's own intent gives the editor the extras the list put there,
        // such as the frame id that FrameListTest checks; asSubclass fails fast if the named class
        // is not an Activity.
        editor = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        image = editor.findViewById(R.id.image);
        area = editor.findViewById(R.id.relativelayout);
    }

    /**
     * Columns 0–19 get `left` and columns 20–39 get `right`, across all 30 rows. A horizontal
     * mirror therefore swaps the colours at (5,5) and (35,5), and a vertical flip keeps each
     * column's colour.
     */
    private static Bitmap halves(int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(left);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        return bitmap;
    }

    /** Takes a photo with the camera, as a person would once the camera is granted. */
    private void takePhoto() {
        // Granting first makes the camera button start the capture instead of asking for
        // permission, which is the path cameraAsksForPermissionFirst covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        editor.findViewById(R.id.ivCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 101 is the code receiveResult routes back to the editor's onActivityResult.
        assertEquals(101, capture.requestCode);
        // The photo is passed as a Bitmap in the "data" extra, which is where the editor is
        // expected to read a camera result.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", halves(Color.RED, Color.BLUE)));
        // Runs anything the result handler posted, so the photo drawable is set before callers
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap photo() {
        // Throws if no photo has been set or if the drawable is not a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and the meta state is 0; the event is recycled
        // after dispatch and must not be kept.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A midpoint move gives handlers a step between down and the final position; for example, a
     * drag from (10,10) to (40,30) passes through (25,20), for a total offset of (30,20).
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void toolsWithoutPhotoSayPleaseSelectImage() {
        // Every editing tool plus save is clicked before any photo exists. Resetting before each
        // click means a tool that shows no toast yields null and fails, instead of passing on the
        // previous tool's toast.
        for (int tool : new int[]{R.id.ivBrightness, R.id.ivFlip, R.id.ivFrame, R.id.ivSticker, R.id.ivEffect, R.id.ivOverLay, R.id.ivSave}) {
            ShadowToast.reset();
            editor.findViewById(tool).performClick();
            assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused tools may close the editor.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void galleryAsksForStorageThenThePickedPhotoComesIn() {
        editor.findViewById(R.id.ivGallery).performClick();
        // Without storage access, the first click is expected to request permission with request
        // code 5.
        assertEquals(5, shadowOf(editor).getLastRequestedPermission().requestCode);
        // Drops whatever that refused click started, if anything, so the intent read next comes
        // from the granted click.
        shadowOf(editor).getNextStartedActivity();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.findViewById(R.id.ivGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        // The picker intent travels inside EXTRA_INTENT, as a chooser carries it, so its action
        // and MIME type are read from there.
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, inner.getAction());
        assertEquals("image/*", inner.getType());

        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registering a stream lets the editor open the picked uri through the content resolver;
        // the test only checks that some drawable is then set.
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[0]));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(image.getDrawable());
    }

    @Test
    public void cameraAsksForPermissionFirst() {
        editor.findViewById(R.id.ivCamera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // Whatever intent comes next must not be an image capture, because the permission was not
        // granted.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).getNextStartedActivity().getAction());

        takePhoto();
        // Width 40 and red at (5,5) show that the camera bitmap arrived unflipped.
        assertEquals(40, photo().getWidth());
        assertEquals(Color.RED, photo().getPixel(5, 5));
    }

    @Test
    public void brightnessTintsFlipMirrorsAndTouchMovesZoomsAndTurnsThePhoto() {
        takePhoto();
        editor.findViewById(R.id.ivBrightness).performClick();
        SeekBar seekBar = editor.findViewById(R.id.seekBar);
        assertTrue(seekBar.isShown());
        // The brightness mapping tested below gives progress 150 a white alpha of (150 − 100) ×
        // 255 / 100 = 127.5, which truncates to 127.
        seekBar.setProgress(150);
        assertEquals(new PorterDuffColorFilter(Color.argb(127, 255, 255, 255), PorterDuff.Mode.SRC_OVER), image.getColorFilter());

        editor.findViewById(R.id.ivFlip).performClick();
        // Blue now sits in the left half and red in the right, which proves a horizontal mirror.
        assertEquals(Color.BLUE, photo().getPixel(5, 5));
        assertEquals(Color.RED, photo().getPixel(35, 5));

        // Through the picture area, which hands the finger to the photo in the photo's own terms.
        drag(area, image.getLeft() + 10, image.getTop() + 10, image.getLeft() + 40, image.getTop() + 30);
        // The translation equals the drag delta: 40 − 10 = 30 across and 30 − 10 = 20 down.
        assertEquals(30f, image.getTranslationX(), 0.5f);
        assertEquals(20f, image.getTranslationY(), 0.5f);

        // Two fingers 20 px apart spread to 40 px, turning a quarter round.
        long now = SystemClock.uptimeMillis();
        // PointerProperties ids default to 0, so only the second pointer needs an explicit id.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // Pointer 0 stays at (10,10). Pointer 1 starts at (30,10), a horizontal gap of 20, repeats
        // that position on one move, then moves to (10,50), a vertical gap of 40. That doubles the
        // distance and turns the line between the fingers by 90°.
        float[][][] steps = {{{10, 10}}, {{10, 10}, {30, 10}}, {{10, 10}, {30, 10}}, {{10, 10}, {10, 50}}};
        // The second pointer's index, 1, is packed into the pointer-index bits of
        // ACTION_POINTER_DOWN so the view knows which pointer went down.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        // Rotation is measured from its value at this point, so the check does not depend on any
        // rotation the earlier drag might have caused.
        float startRotation = image.getRotation();
        for (int s = 0; s < steps.length; s++) {
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[steps[s].length];
            for (int p = 0; p < coords.length; p++) {
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = steps[s][p][0];
                coords[p].y = steps[s][p][1];
            }
            // Arguments after the coordinates: meta state 0, button state 0, x and y precision 1,
            // device 0, edge flags 0, source 0, flags 0. These events go straight to the photo,
            // not through the picture area.
            MotionEvent event = MotionEvent.obtain(now, now, actions[s], coords.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            image.dispatchTouchEvent(event);
            event.recycle();
        }
        // Scale = 40 / 20 = 2, within 0.05.
        assertEquals(2f, image.getScaleX(), 0.05f);
        assertEquals(startRotation + 90f, image.getRotation(), 1f);
    }

    @Test
    public void frameAndOverlayBarsReplaceAndClearAndEffectsFilterThePhoto() {
        takePhoto();
        ImageView frame = editor.findViewById(R.id.imageView);
        ImageView overlay = editor.findViewById(R.id.ivimageeffect);
        HorizontalListView frames = editor.findViewById(R.id.hlv_Frame);
        HorizontalListView overlays = editor.findViewById(R.id.hlv_overlay);
        // A frame is already shown before the frame bar is touched, coming from the frame chosen
        // in the list.
        assertTrue(frame.getDrawable() != null);

        editor.findViewById(R.id.ivFrame).performClick();
        assertTrue(frames.isShown());
        Bitmap before = ((BitmapDrawable) frame.getDrawable()).getBitmap();
        ((ViewGroup) frames.getChildAt(0)).getChildAt(5).performClick();
        assertFalse(((BitmapDrawable) frame.getDrawable()).getBitmap().sameAs(before));
        ((ViewGroup) frames.getChildAt(0)).getChildAt(0).performClick();
        assertNull(frame.getDrawable());

        // Clicking the frame tool a second time comes before opening the overlay bar; the test
        // does not check what that second click leaves visible.
        editor.findViewById(R.id.ivFrame).performClick();
        editor.findViewById(R.id.ivOverLay).performClick();
        assertTrue(overlays.isShown());
        ((ViewGroup) overlays.getChildAt(0)).getChildAt(3).performClick();
        assertTrue(overlay.getDrawable() != null);
        ((ViewGroup) overlays.getChildAt(0)).getChildAt(0).performClick();
        assertNull(overlay.getDrawable());

        editor.findViewById(R.id.ivOverLay).performClick();
        editor.findViewById(R.id.ivEffect).performClick();
        assertTrue(editor.findViewById(R.id.ll_effect_list).isShown());
        editor.findViewById(R.id.ef1).performClick();
        // An effect must replace the photo's filter with a colour-matrix filter, and "original"
        // must leave no filter at all.
        assertTrue(image.getColorFilter() instanceof ColorMatrixColorFilter);
        editor.findViewById(R.id.ef_original).performClick();
        assertNull(image.getColorFilter());
    }

    @Test
    public void stickersAreAddedMovedDeletedAndLoseTheirControlsOnATouchOutside() {
        // Runs work posted during the editor's startup before the first click.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.sticker3).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Sticker3Activity.class.getName(), pick.intent.getComponent().getClassName());
        // The "abc" extra is the index of the chosen sticker; index 2 must produce a sticker built
        // from Sticker3Adapter.mThumbIds3[2].
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("abc", 2));
        shadowOf(Looper.getMainLooper()).idle();

        // A new sticker is expected to be the last child of the picture area.
        StickerImageView sticker = (StickerImageView) area.getChildAt(area.getChildCount() - 1);
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), Sticker3Adapter.mThumbIds3[2]);
        assertTrue(sticker.getImageBitmap().sameAs(expected));

        float x = sticker.getX();
        // Coordinates are in the sticker's own terms. Moving from (75,75) to (95,85) shifts its x
        // by 20; the y shift is not checked.
        drag(sticker, 75, 75, 95, 85);
        assertEquals(x + 20, sticker.getX(), 0.5f);

        // Child 2 of a sticker is its delete control, and its visibility stands for the sticker's
        // controls as a whole.
        View delete = sticker.getChildAt(2);
        assertTrue(delete.isShown());
        // A touch in the picture area beside the sticker hides its controls.
        touch(area, MotionEvent.ACTION_DOWN, area.getWidth() - 2, area.getHeight() - 2);
        assertFalse(delete.isShown());
        // Touching the sticker again must bring its controls back.
        touch(sticker, MotionEvent.ACTION_DOWN, 75, 75);
        assertTrue(delete.isShown());

        delete.performClick();
        // -1 means the sticker is no longer a child of the picture area.
        assertEquals(-1, area.indexOfChild(sticker));
    }

    @Test
    public void textResultAddsATextStickerWithItsTextColourAndFont() {
        editor.findViewById(R.id.ivText).performClick();
        ShadowActivity.IntentForResult text = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Text_screenActivity.class.getName(), text.intent.getComponent().getClassName());
        // Request code 24 routes the text screen's result back to the editor.
        assertEquals(24, text.requestCode);
        shadowOf(editor).receiveResult(text.intent, Activity.RESULT_OK,
                new Intent().putExtra("pass", "Happy Holi").putExtra("color", Color.MAGENTA).putExtra("fonts", "fonts/f24.TTF"));

        // The text sticker appears without idling the looper, so it is added while the result is
        // being handled.
        StickerTextView sticker = (StickerTextView) area.getChildAt(area.getChildCount() - 1);
        TextView shown = (TextView) sticker.getMainView();
        assertEquals("Happy Holi", shown.getText().toString());
        assertEquals(Color.MAGENTA, shown.getCurrentTextColor());
        // A typeface other than the default shows that the "fonts" asset path was loaded.
        assertNotEquals(Typeface.DEFAULT, shown.getTypeface());
    }

    @Test
    public void saveWritesThePictureAreaAnnouncesItAndOpensTheShareScreen() {
        takePhoto();
        editor.findViewById(R.id.sticker1).performClick();
        // Sticker index 0 from the first sticker picker gives the save something with visible
        // controls.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("abc", 0));
        shadowOf(Looper.getMainLooper()).idle();
        StickerView sticker = (StickerView) area.getChildAt(area.getChildCount() - 1);
        // The area's size is recorded before saving so it can be compared with the written JPEG's
        // dimensions.
        int width = area.getWidth(), height = area.getHeight();

        editor.findViewById(R.id.ivSave).performClick();
        // The sticker's controls must be hidden by the time save runs, so they are not drawn into
        // the picture.
        assertFalse(sticker.getChildAt(2).isShown());

        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file's absolute path in "imageresult".
        File saved = new File(share.getStringExtra("imageresult"));
        assertEquals("HoliPhotoFrameDPMaker", saved.getParentFile().getName());
        // Saved names follow the pattern Image-<digits>.JPEG inside the HoliPhotoFrameDPMaker
        // folder.
        assertTrue(saved.getName().matches("Image-\\d+\\.JPEG"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(width, written.getWidth());
        assertEquals(height, written.getHeight());

        // The first broadcast must be a media-scan request for exactly the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertTrue(editor.isFinishing());
    }

    /**
     * The same Documents subfolder that ShareAndCreationTest writes to.
     */
    private static File saveFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "HoliPhotoFrameDPMaker");
    }

    @Test
    public void saveTakesAFreeNameSoEarlierPicturesStay() throws Exception {
        takePhoto();
        // Asserting mkdirs shows the folder did not exist beforehand.
        assertTrue(saveFolder().mkdirs());
        for (int n = 0; n < 10000; n++) {
            // Creates empty files Image-0 through Image-9999, skipping only Image-1234, so 1234 is
            // the one free number in that range.
            assertTrue(n == 1234 || new File(saveFolder(), "Image-" + n + ".JPEG").createNewFile());
        }
        editor.findViewById(R.id.ivSave).performClick();
        assertEquals("Image-1234.JPEG", new File(shadowOf(editor).getNextStartedActivity().getStringExtra("imageresult")).getName());
        // Image-0 keeps length 0, proving that save did not overwrite an existing file.
        assertEquals(0, new File(saveFolder(), "Image-0.JPEG").length());
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSoAndStaysInTheEditor() throws Exception {
        takePhoto();
        // A plain file where the folder belongs, so the picture cannot be written.
        saveFolder().getParentFile().mkdirs();
        // A plain file sitting at the folder's path means the folder cannot be created, so writing
        // the JPEG fails.
        assertTrue(saveFolder().createNewFile());
        editor.findViewById(R.id.ivSave).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // The last screen started is still the camera: no share screen follows.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).peekNextStartedActivity().getAction());
        // A failed save must leave the editor open.
        assertFalse(editor.isFinishing());
    }

    @Test
    public void brightnessIsNeutralAt100AndTintsWhiteAboveAndBlackBelow() throws Exception {
        // getMethod finds only public methods, and invoking with a null target requires
        // setBrightness to be static.
        Method setBrightness = editor.getClass().getMethod("setBrightness", int.class);
        // At 100 the white alpha is 0, so there is no change; at 200 it is (200 − 100) × 255 / 100
        // = 255.
        assertEquals(new PorterDuffColorFilter(Color.argb(0, 255, 255, 255), PorterDuff.Mode.SRC_OVER), setBrightness.invoke(null, 100));
        assertEquals(new PorterDuffColorFilter(Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_OVER), setBrightness.invoke(null, 200));
        // Below 100 the tint is black using SRC_ATOP: 40 gives (100 − 40) × 255 / 100 = 153, and
        // 99 gives 2.55, truncated to 2.
        assertEquals(new PorterDuffColorFilter(Color.argb(153, 0, 0, 0), PorterDuff.Mode.SRC_ATOP), setBrightness.invoke(null, 40));
        assertEquals(new PorterDuffColorFilter(Color.argb(2, 0, 0, 0), PorterDuff.Mode.SRC_ATOP), setBrightness.invoke(null, 99));
    }

    @Test
    public void flipMirrorsAcrossEitherAxisAndRefusesOtherTypes() throws Exception {
        // Also looked up as a public static method; its int argument selects the axis.
        Method flip = editor.getClass().getMethod("flip", Bitmap.class, int.class);
        Bitmap sideways = halves(Color.RED, Color.BLUE);
        Bitmap mirrored = (Bitmap) flip.invoke(null, sideways, 22);
        // Type 22 mirrors left to right, so the top-left pixel is now blue.
        assertEquals(Color.BLUE, mirrored.getPixel(0, 0));
        Bitmap upsideDown = (Bitmap) flip.invoke(null, sideways, 23);
        // Type 23 flips top to bottom, so each column keeps its colour: red at (0,0) and blue at
        // (39,29).
        assertEquals(Color.RED, upsideDown.getPixel(0, 0));
        assertEquals(Color.BLUE, upsideDown.getPixel(39, 29));
        // Any other type returns null instead of a bitmap.
        assertSame(null, flip.invoke(null, sideways, 7));
    }
}
