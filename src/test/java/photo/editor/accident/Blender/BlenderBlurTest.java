/*
 * Robolectric tests, run with native graphics, for the Blender and Blur screens. Each test puts a
 * photo and a feature mode in AppConfig and lets the crop screen start the screen under test. It
 * then drives that screen with clicks, synthetic touches and seek-bar slides. It checks the
 * screen's views, the bitmaps they show, toasts, dialogs and the intents it starts. Helpers build
 * test photos, answer gallery picks and crop requests by hand, and read back what image views
 * show.
 */
package photo.editor.accident.Blender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.accident.activities.PhotoEditorTest.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.AppConfig;
import app.util.StorageUtils;
import photo.editor.accident.activities.CropImageActivitySqurePic;
import photo.editor.accident.activities.FaceActivity;
import photo.editor.accident.activities.ProWeldaNia;
import photo.editor.accident.activities.SaveActivity;
import photo.editor.accident.imageblur.BlurActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** The Blender and Blur screens, opened the way the crop screen opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlenderBlurTest {

    @After
    public void cleanUp() {
        // AppConfig.bitmap is static state read by the screens, so it is nulled to keep one test's
        // photo from reaching the next.
        AppConfig.bitmap = null;
        clearMediaFolder();
    }

    /** Deletes what the tests wrote into the app's media folder, and the folder. */
    public static File clearMediaFolder() {
        File media = StorageUtils.getAppMediaDir(RuntimeEnvironment.getApplication());
        // listFiles returns null when the folder does not exist, which is the usual case for a
        // test that saved nothing.
        File[] saved = media.listFiles();
        if (saved != null) {
            for (File f : saved) {
                f.delete();
            }
        }
        // The folder can only be deleted once it is empty. It is returned so a test can put
        // something else at its path.
        media.delete();
        return media;
    }

    /** A red rectangle on a light grey background. */
    static Bitmap photo(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.LTGRAY);
        Paint p = new Paint();
        p.setColor(Color.RED);
        // The rectangle covers the middle half on each axis, so the centre pixel is red and the
        // corners are grey. For 640x480 it runs from (160,120) to (480,360).
        new Canvas(b).drawRect(w / 4f, h / 4f, 3 * w / 4f, 3 * h / 4f, p);
        return b;
    }

    static Uri photoFile(Activity a, int w, int h) throws IOException {
        // The size is part of the name, so photos of different sizes in one test get separate
        // files.
        File f = new File(a.getCacheDir(), "picked" + w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG at quality 100 is lossless, so the red centre and grey edge come back unchanged
            // when the screen decodes the file.
            photo(w, h).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    public static Intent nextStarted(Activity a) {
        // The one-element array lets the lambda pass the intent out. getNextStartedActivity
        // removes the intent it returns, so it is kept rather than fetched a second time.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The crop screen started from the home flow opens the screen of the tile's mode. */
    static <T extends Activity> T openFromCrop(Class<T> screen, int mode, Bitmap photo) {
        // The crop screen reads the mode and photo from AppConfig when it is set up. The tests use
        // mode 4 for Blender and 9 for Blur.
        AppConfig.featureMode = mode;
        AppConfig.bitmap = photo;
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        crop.findViewById(R.id.cropdone).performClick();
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the intent crop started, so it gets the same extras the app
        // would hand it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Answers the gallery pick the screen started with the given photo. */
    static void pick(Activity host, Uri photo) {
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // receiveResult runs the host's onActivityResult with RESULT_OK and the photo Uri as data,
        // as a gallery would.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** Runs the crop screen the host started for a result and hands its result back. */
    static void cropFor(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivitySqurePic.class.getName(), intent.getComponent().getClassName());
        // Crop is built from the host's own request intent. Setting the calling activity makes it
        // finish with a result instead of starting a screen.
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class, intent).setup().get();
        shadowOf(crop).setCallingActivity(host.getComponentName());
        crop.findViewById(R.id.cropdone).performClick();
        // The result code and intent crop set are copied back into the host by hand, completing
        // the round trip.
        shadowOf(host).receiveResult(intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    static Bitmap bitmapOf(ImageView v) {
        Drawable d = v.getDrawable();
        // While a TransitionDrawable fades, its last layer is taken as the image being shown.
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(((TransitionDrawable) d).getNumberOfLayers() - 1);
        }
        // A null result means no bitmap is shown yet, which the waiting helpers treat as not
        // ready.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static int backgroundColour(BlenderActivity b) {
        Bitmap[] bg = new Bitmap[1];
        // The background may be set after setup, so this waits until the view holds a bitmap
        // before reading its centre pixel.
        waitFor(() -> (bg[0] = bitmapOf(b.backgroundImage)) != null);
        return centre(bg[0]);
    }

    /** Moves a seek bar the way a finger does: start, change, stop. */
    public static void slide(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        // Calling start and stop tracking around setProgress runs the screen's drag callbacks as a
        // finger would. setProgress alone only reports a change that is not from the user.
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
    }

    public static void touch(View v, int action, float x, float y) {
        // This is a single-pointer event in the view's own coordinates. It is recycled after
        // dispatch because obtain takes it from a pool.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    public static void pinch(View v, float cx, float cy, float from, float to) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        long down = SystemClock.uptimeMillis();
        // Each step is the finger spacing and the action. The pointer-down and pointer-up actions
        // carry index 1 in their index bits, so the second finger is the one that lands and lifts.
        float[][] steps = {{from, MotionEvent.ACTION_DOWN}, {from, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)},
                {(from + to) / 2, MotionEvent.ACTION_MOVE}, {to, MotionEvent.ACTION_MOVE},
                {to, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)}, {to, MotionEvent.ACTION_UP}};
        int t = 0;
        for (float[] s : steps) {
            int action = (int) s[1];
            // Only the first down and the last up have one finger. The second set of coordinates
            // is then ignored.
            int count = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP ? 1 : 2;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            // The fingers sit spacing/2 either side of cx. With cx 100, spacing 50 puts them at 75
            // and 125, then 62.5 and 137.5, then 50 and 150, so the span doubles.
            coords[0].x = cx - s[0] / 2;
            coords[0].y = cy;
            coords[1].x = cx + s[0] / 2;
            coords[1].y = cy;
            // All events share one down time and follow 20 ms apart, which gives the scale
            // detector a time-ordered gesture.
            MotionEvent e = MotionEvent.obtain(down, down + 20 * t++, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // ---------------------------------------------------------------- Blender

    @Test
    public void blenderOpensWithTheFirstBackgroundAndTheImageAsSelectedSticker() {
        BlenderActivity b = openFromCrop(BlenderActivity.class, 4, photo(640, 480));

        // The first entry of the background list is shown by default. backgroundColour waits until
        // it has loaded.
        assertEquals(0xff4fc3f7, backgroundColour(b));
        assertEquals(1, b.stickerLayout.getChildCount());
        Bitmap sticker = bitmapOf((ImageView) b.stickerLayout.getChildAt(0));
        assertEquals(b.maxWidth, sticker.getWidth());
        // The 640x480 photo is scaled to maxWidth keeping 4:3. If maxWidth is 600, the sticker is
        // 600x450.
        assertEquals(b.maxWidth * 3 / 4, sticker.getHeight());
        assertEquals(Color.RED, centre(sticker));
        assertEquals("Image No (1) Is Selected !!", b.selectedStatusText.getText().toString());
        // Opening the screen takes the photo out of AppConfig and leaves it null.
        assertNull(AppConfig.bitmap);
    }

    @Test
    public void blenderBackgroundComesFromTheListOrTheGallery() throws IOException {
        BlenderActivity b = openFromCrop(BlenderActivity.class, 4, photo(200, 150));
        backgroundColour(b);
        // downRL closes the main option panel before backimg opens the background list.
        b.findViewById(R.id.downRL).performClick();
        b.findViewById(R.id.backimg).performClick();
        // Idling the main looper lets the list lay out its items, so child 1 exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        b.backgroundList.getChildAt(1).findViewById(R.id.effectitemimg).performClick();
        // The background may change through a transition, so this waits for the second colour
        // rather than checking at once.
        waitFor(() -> backgroundColour(b) == 0xffffb74d);
        assertEquals(1, b.currentIndex);

        b.findViewById(R.id.picbg).performClick();
        pick(b, photoFile(b, 300, 100));
        // The 300x100 gallery pick goes through the crop screen before it becomes the background.
        cropFor(b);
        Bitmap bg = bitmapOf(b.backgroundImage);
        assertEquals(b.saveLayout.getWidth(), bg.getWidth());
        // The background is scaled to the width of saveLayout with a 3:1 ratio, so a width of 600
        // gives a height of 200. The delta of 1 allows for rounding.
        assertEquals(b.saveLayout.getWidth() / 3, bg.getHeight(), 1);
        // mainLayout is resized to the background, so the blend area matches it exactly.
        assertEquals(bg.getWidth(), b.mainLayout.getLayoutParams().width);
        assertEquals(bg.getHeight(), b.mainLayout.getLayoutParams().height);
        assertTrue(b.layoutCentered);
    }

    @Test
    public void blenderStickersAreAddedSelectedMovedScaledFadedSoftenedDuplicatedAndDeleted() throws IOException {
        BlenderActivity b = openFromCrop(BlenderActivity.class, 4, photo(200, 150));
        b.findViewById(R.id.picimage).performClick();
        pick(b, photoFile(b, 120, 120));
        cropFor(b);
        // The picked and cropped photo becomes a second sticker and is selected.
        assertEquals(2, b.stickerLayout.getChildCount());
        assertEquals("Image No (2) Is Selected !!", b.selectedStatusText.getText().toString());

        // Idling lets the stickers lay out, so getLeft, getTop and the sizes used below hold real
        // values.
        shadowOf(Looper.getMainLooper()).idle();
        View canvas = b.stickerLayout;
        ImageView first = (ImageView) b.stickerLayout.getChildAt(0);
        ImageView second = (ImageView) b.stickerLayout.getChildAt(1);
        float x = second.getLeft() + second.getWidth() / 2f;
        float y = second.getTop() + second.getHeight() / 2f;
        // Dragging from the centre of the second sticker by (100,20) should move it by exactly
        // that, as view translation.
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 100, y + 20);
        touch(canvas, MotionEvent.ACTION_UP, x + 100, y + 20);
        assertEquals(100f, second.getTranslationX(), 0.01f);
        assertEquals(20f, second.getTranslationY(), 0.01f);
        assertEquals("Image No (2) Is Selected !!", b.selectedStatusText.getText().toString());
        // A short tap on the first sticker selects it without moving it.
        tap(canvas, first.getLeft() + 20, first.getTop() + 20);
        assertEquals("Image No (1) Is Selected !!", b.selectedStatusText.getText().toString());
        // Spreading the fingers from 50 to 100 px doubles their span, which scales the selected
        // sticker by 2.
        pinch(canvas, first.getLeft() + 50, first.getTop() + 30, 50, 100);
        assertEquals(2f, first.getScaleX(), 0.01f);

        // Alpha bar value 5 gives alpha 0.5, and only on the selected sticker.
        slide(b.alphaBar, 5);
        assertEquals(0.5f, first.getAlpha(), 0.001f);
        assertEquals(1f, second.getAlpha(), 0.001f);
        // The blur bar softens the edges of the selected sticker. Its left-edge pixel becomes
        // mostly transparent while its centre stays red.
        slide(b.blurBar, 20);
        Bitmap soft = bitmapOf(first);
        assertTrue(Color.alpha(soft.getPixel(0, soft.getHeight() / 2)) < 128);
        assertEquals(Color.RED, centre(soft));
        // The second sticker was not selected, so its left edge at row 60 stays opaque.
        assertEquals(255, Color.alpha(bitmapOf(second).getPixel(0, 60)));

        // Duplicating adds a third sticker, and the copy becomes the selected one.
        b.findViewById(R.id.imageDuplicate).performClick();
        assertEquals(3, b.stickerLayout.getChildCount());
        assertEquals("Image No (3) Is Selected !!", b.selectedStatusText.getText().toString());
        b.findViewById(R.id.imageDelete).performClick();
        assertEquals(2, b.stickerLayout.getChildCount());
        // The status names the number of the sticker that was deleted.
        assertEquals("Image No (3) Is DELETED !!", b.selectedStatusText.getText().toString());
        tap(canvas, first.getLeft() + 5, first.getTop() + 5);
        b.findViewById(R.id.imageDelete).performClick();
        assertEquals("Image No (1) Is DELETED !!", b.selectedStatusText.getText().toString());
        // The second sticker is found at the position it was dragged to, since its translation
        // moved it there.
        tap(canvas, x + 100, y + 20);
        b.findViewById(R.id.imageDelete).performClick();
        assertEquals(0, b.stickerLayout.getChildCount());
        // With no sticker left, the status text says so and duplicate and delete only show toasts.
        assertEquals("There Is Nothing To Blend !!", b.selectedStatusText.getText().toString());
        b.findViewById(R.id.imageDuplicate).performClick();
        assertEquals("There Is nothing To Duplicate", ShadowToast.getTextOfLatestToast());
        b.findViewById(R.id.imageDelete).performClick();
        assertEquals("There Is nothing To Delete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blenderPanelsOpenAndCloseAndBackAsksBeforeLeaving() {
        BlenderActivity b = openFromCrop(BlenderActivity.class, 4, photo(200, 150));
        assertEquals(View.VISIBLE, b.mainOptionLayout.getVisibility());
        assertEquals(View.VISIBLE, b.alphaLayout.getVisibility());
        b.findViewById(R.id.downRL).performClick();
        assertEquals(View.GONE, b.mainOptionLayout.getVisibility());
        b.findViewById(R.id.backimg).performClick();
        assertEquals(View.VISIBLE, b.backgroundLayout.getVisibility());
        assertEquals("Change Background", b.optionText.getText().toString());
        b.findViewById(R.id.blender).performClick();
        assertEquals(View.GONE, b.backgroundLayout.getVisibility());
        assertEquals(View.VISIBLE, b.alphaLayout.getVisibility());

        // The first back closes the open option panel. The second shows the leave dialog.
        b.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, b.mainOptionLayout.getVisibility());
        b.findViewById(R.id.back).performClick();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the dialog button posts before the finishing state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button dismisses the dialog and keeps the screen.
        assertFalse(b.isFinishing());
        b.onBackPressed();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
    }

    @Test
    public void blenderBackgroundButtonReplacesTheShowingAlphaPanel() {
        BlenderActivity b = openFromCrop(BlenderActivity.class, 4, photo(200, 150));
        assertEquals(View.VISIBLE, b.alphaLayout.getVisibility());
        // backimg works even while the alpha panel is open: it hides that panel and shows the
        // background list.
        b.findViewById(R.id.backimg).performClick();
        assertEquals(View.GONE, b.alphaLayout.getVisibility());
        assertEquals(View.VISIBLE, b.backgroundLayout.getVisibility());
        assertEquals("Change Background", b.optionText.getText().toString());
    }

    @Test
    public void blenderSavesIntoTheMediaFolderAndHandsTheBlendToTheEditor() {
        BlenderActivity b = openFromCrop(BlenderActivity.class, 4, photo(200, 150));
        // The test waits for the background so the saved image includes it.
        backgroundColour(b);
        b.findViewById(R.id.save).performClick();
        assertEquals(SaveActivity.class.getName(), nextStarted(b).getComponent().getClassName());
        // Saving puts the written file's path in AppConfig.imagePath before SaveActivity is
        // started.
        File saved = new File(AppConfig.imagePath);
        assertEquals(StorageUtils.getAppMediaDir(b), saved.getParentFile());
        assertTrue(saved.getName().matches("Saved_\\d+\\.png"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The saved PNG has the size of mainLayout, and the red sticker is at its centre.
        assertEquals(b.mainLayout.getWidth(), written.getWidth());
        assertEquals(b.mainLayout.getHeight(), written.getHeight());
        assertEquals(Color.RED, centre(written));

        // onResume runs again, as when the screen returns to the front after the save screen.
        b.onResume();
        b.findViewById(R.id.done).performClick();
        Intent editor = nextStarted(b);
        assertEquals(ProWeldaNia.class.getName(), editor.getComponent().getClassName());
        // Done hands the blend to the editor through AppConfig.bitmap.
        Bitmap blend = AppConfig.bitmap;
        assertEquals(Color.RED, centre(blend));
        assertTrue(FaceActivity.isEditorOpen);
        ProWeldaNia pro = Robolectric.buildActivity(ProWeldaNia.class, editor).setup().get();
        // The editor receives a bitmap of the blend's height, and it does not finish on its own.
        assertEquals(blend.getHeight(), pro.imageBitmap.getHeight());
        assertFalse(pro.isFinishing());
    }

    // ---------------------------------------------------------------- Blur

    /** Black and white vertical stripes, 5 px wide: blurring turns them grey. */
    static Bitmap stripes(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                // Stripes alternate every 5 columns, so columns 0–4 are black and 5–9 white. Any
                // 40 px window then holds red values 0 and 255, a contrast of 255.
                b.setPixel(x, y, (x / 5) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** Drags a finger along bitmap row y from x0 to x1 over the blur screen's top layer. */
    static void stroke(BlurActivity blur, float y, float x0, float x1) {
        View layer = blur.blurOverlayView;
        // Points are given in bitmap coordinates and mapped through the overlay's image matrix to
        // view coordinates, so a stroke hits the same bitmap row at any zoom.
        android.graphics.Matrix m = blur.blurOverlayView.getImageMatrix();
        // Steps are 4 px. From 40 to 160 that makes 31 points, the first sent as a down.
        for (float x = x0; x <= x1; x += 4) {
            float[] p = {x, y};
            m.mapPoints(p);
            touch(layer, x == x0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, p[0], p[1]);
        }
        touch(layer, MotionEvent.ACTION_UP, 0, 0);
    }

    /** Difference between the lightest and darkest red value of row y, x 80..120, of what the screen shows. */
    static int contrast(BlurActivity blur, int y) {
        // composeBitmap gives what the screen shows at bitmap size. Plain stripes score 255 here,
        // and blur pulls the score toward 0.
        Bitmap shown = blur.composeBitmap();
        int min = 255, max = 0;
        for (int x = 80; x <= 120; x++) {
            int r = Color.red(shown.getPixel(x, y));
            min = Math.min(min, r);
            max = Math.max(max, r);
        }
        return max - min;
    }

    /** Rows from..to of column 102 where what the screen shows differs from the photo. */
    static int changedRows(BlurActivity blur, Bitmap photo, int from, int to) {
        Bitmap shown = blur.composeBitmap();
        int rows = 0;
        for (int y = from; y < to; y++) {
            // Column 102 lies in stripe 20, columns 100–104, which is black. Any row whose pixel
            // there is not the photo's pixel has been changed by a stroke.
            if (shown.getPixel(102, y) != photo.getPixel(102, y)) {
                rows++;
            }
        }
        return rows;
    }

    @Test
    public void blurBrushBlursUnblurBrushRestoresAndZoomMovesBothLayers() {
        Bitmap photo = stripes(200, 150);
        BlurActivity blur = openFromCrop(BlurActivity.class, 9, photo);
        assertEquals(200, blur.sourceBitmap.getWidth());
        // Before any stroke, row 75 shows the full stripe contrast.
        assertTrue(contrast(blur, 75) > 200);

        // blurLayout selects the blur brush.
        blur.findViewById(R.id.blurLayout).performClick();
        stroke(blur, 75, 40, 160);
        assertTrue(contrast(blur, 75) < 60);
        // Row 10 is far from the stroke on row 75, so it keeps its contrast.
        assertTrue(contrast(blur, 10) > 200);

        // undoLayout selects the brush that restores the photo along its path.
        blur.findViewById(R.id.undoLayout).performClick();
        stroke(blur, 75, 40, 160);
        assertTrue(contrast(blur, 75) > 200);

        // zoomLayout switches touches on the overlay to zoom and pan.
        blur.findViewById(R.id.zoomLayout).performClick();
        float[] fit = new float[9];
        blur.blurOverlayView.getImageMatrix().getValues(fit);
        // The fingers spread from 150 to 300 px around (160,150), which doubles the span.
        pinch(blur.blurOverlayView, 160, 150, 150, 300);
        float[] base = new float[9];
        float[] top = new float[9];
        blur.blurImageView.getImageMatrix().getValues(base);
        blur.blurOverlayView.getImageMatrix().getValues(top);
        assertTrue(top[0] > fit[0] * 1.2f);
        // Indexes 0, 2 and 5 are scale x, translate x and translate y. The lower image view must
        // match the overlay in each, so the two layers stay aligned.
        assertEquals(top[0], base[0], 0.001f);
        assertEquals(top[2], base[2], 0.001f);
        assertEquals(top[5], base[5], 0.001f);
        // A one-finger drag 60 px to the left in steps of 10 pans both layers.
        for (int x = 160; x >= 100; x -= 10) {
            touch(blur.blurOverlayView, x == 160 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, 150);
        }
        touch(blur.blurOverlayView, MotionEvent.ACTION_UP, 100, 150);
        blur.blurImageView.getImageMatrix().getValues(base);
        blur.blurOverlayView.getImageMatrix().getValues(fit);
        // Translate x falls by more than 20 and stays equal on both layers.
        assertTrue(fit[2] < top[2] - 20);
        assertEquals(fit[2], base[2], 0.001f);
    }

    @Test
    public void blurStrengthAndBrushSizeChangeTheStrokesAndResetClearsThem() {
        Bitmap photo = stripes(200, 150);
        BlurActivity blur = openFromCrop(BlurActivity.class, 9, photo);
        blur.findViewById(R.id.blurLayout).performClick();
        SeekBar strength = blur.findViewById(R.id.blur_seekbar);
        SeekBar size = blur.findViewById(R.id.brushsize_seekbar);

        // Row 30 is stroked with the smallest brush and a weak strength. Row 105 is stroked with a
        // large brush and a strong one.
        slide(size, 0);
        slide(strength, 3);
        stroke(blur, 30, 40, 160);
        slide(strength, 70);
        slide(size, 70);
        stroke(blur, 105, 40, 160);
        // The weak stroke leaves most of the contrast, while the strong one nearly removes it.
        assertTrue(contrast(blur, 30) > 100);
        assertTrue(contrast(blur, 105) < 40);
        // The large brush around row 105 changes at least 20 more rows in 60–150 than the thin
        // brush changes in 0–60.
        assertTrue(changedRows(blur, photo, 60, 150) > changedRows(blur, photo, 0, 60) + 20);

        blur.findViewById(R.id.resetLayout).performClick();
        // The reset dialog is a platform AlertDialog, not the appcompat one latestDialog casts to.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Before the reset is confirmed, the strokes are still shown.
        assertTrue(changedRows(blur, photo, 0, 150) > 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming and idling restores every row of column 102 to the photo.
        assertEquals(0, changedRows(blur, photo, 0, 150));
    }

    @Test
    public void blurSavesIntoTheMediaFolderHandsTheImageToTheEditorAndBackAsks() {
        Bitmap photo = stripes(200, 150);
        BlurActivity blur = openFromCrop(BlurActivity.class, 9, photo);
        blur.findViewById(R.id.blurLayout).performClick();
        stroke(blur, 75, 40, 160);

        blur.findViewById(R.id.main_save).performClick();
        assertEquals(SaveActivity.class.getName(), nextStarted(blur).getComponent().getClassName());
        File saved = new File(AppConfig.imagePath);
        assertEquals(StorageUtils.getAppMediaDir(blur), saved.getParentFile());
        assertTrue(saved.getName().matches("Saved_\\d+\\.png"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(200, written.getWidth());
        // The saved PNG holds what the screen composes, which differs from the photo at the
        // blurred point (100,75).
        assertEquals(blur.composeBitmap().getPixel(100, 75), written.getPixel(100, 75));
        assertNotEquals(photo.getPixel(100, 75), written.getPixel(100, 75));

        blur.onResume();
        blur.findViewById(R.id.done).performClick();
        Intent editor = nextStarted(blur);
        assertEquals(ProWeldaNia.class.getName(), editor.getComponent().getClassName());
        // Done hands the same blurred pixels to the editor through AppConfig.bitmap.
        assertEquals(written.getPixel(100, 75), AppConfig.bitmap.getPixel(100, 75));
        ProWeldaNia pro = Robolectric.buildActivity(ProWeldaNia.class, editor).setup().get();
        assertEquals(150, pro.imageBitmap.getHeight());
        assertFalse(pro.isFinishing());

        // The first cancel hides the blur options panel. The second asks before leaving.
        blur.findViewById(R.id.main_cancel).performClick();
        assertEquals(View.GONE, blur.blurOptionsLayout.getVisibility());
        blur.findViewById(R.id.main_cancel).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(blur.isFinishing());
    }

    @Test
    public void savingStaysWithAMessageWhenTheMediaFolderCannotBeWritten() throws IOException {
        BlenderActivity b = openFromCrop(BlenderActivity.class, 4, photo(200, 150));
        BlurActivity blur = openFromCrop(BlurActivity.class, 9, stripes(200, 150));
        // The media folder is removed and a plain file is created at its path, so the folder
        // cannot be made and saving fails.
        File media = clearMediaFolder();
        media.getParentFile().mkdirs();
        assertTrue(media.createNewFile());
        b.findViewById(R.id.save).performClick();
        waitFor(() -> "Fail To Save Image!!".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed save, no next screen is started.
        assertNull(shadowOf(b).getNextStartedActivity());
        // Clearing the toasts makes the next wait see only the Blur screen's message.
        ShadowToast.reset();
        blur.findViewById(R.id.main_save).performClick();
        waitFor(() -> "Fail To Save Image!!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(blur).getNextStartedActivity());
        // The progress overlay is hidden again after the failure.
        assertEquals(View.GONE, blur.progressLayout.getVisibility());
    }
}
