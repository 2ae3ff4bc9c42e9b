/*
 * Drives the square editor through Robolectric the way a user reaches it. Each test goes through
 * the crop screen, which in feature mode 3 hands the photo over in the static AppConfig.bitmap and
 * starts SqurepicActivity, then waits for the background image to load. The helpers build
 * solid-colour photos, read a view's centre pixel after its cross-fade, tap RecyclerView items by
 * adapter position and dispatch one- or two-finger touches. The tests check the photo's layout and
 * gestures, each background option, the border, back navigation, and saving and handing the result
 * on. AppConfig, FilterSelection and the app media folder are shared static state, so cleanUp
 * resets them after every test.
 */
package photo.editor.accident.SquareShapeImageEditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.accident.Blender.BlenderBlurTest.clearMediaFolder;
import static photo.editor.accident.activities.PhotoEditorTest.idle;
import static photo.editor.accident.activities.PhotoEditorTest.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.filters.FilterSelection;
import app.util.AppConfig;
import app.util.StorageUtils;
import photo.editor.accident.activities.CropImageActivitySqurePic;
import photo.editor.accident.activities.ProWeldaNia;
import photo.editor.accident.activities.SaveActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** The square editor, opened the way the crop screen opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquarePicTest {
    /**
     * A distinct red, so that a pixel read from the background, the frame or a saved file can be
     * traced to the photo rather than to a palette, gradient or pattern colour.
     */
    static final int PHOTO = Color.rgb(200, 40, 40);

    /**
     * Holds the PNG that the background test returns as the gallery pick; JUnit deletes it after
     * each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Removes saved files and the static handoff values, so one test's output cannot satisfy
     * another test's assertions.
     */
    @After
    public void cleanUp() {
        clearMediaFolder();
        AppConfig.bitmap = null;
        // -1 is also the value the editor is expected to write back after a colour or pattern is
        // applied, so every test starts from that state.
        FilterSelection.selectedFilter = -1;
    }

    /**
     * ARGB_8888 keeps each colour exact, so the pixel assertions can compare with plain equality.
     */
    static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The crop screen, in the square feature's mode, opens the square editor with the cropped photo. */
    static Intent fromCropScreen(Bitmap photo) {
        // The editor takes its photo from this static field, not from the intent; the first test
        // checks that the field is null once the editor has opened.
        AppConfig.bitmap = photo;
        // Mode 3 is the square route; the assertion below fails if the crop screen starts any
        // other activity.
        AppConfig.featureMode = 3;
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        crop.findViewById(R.id.cropdone).performClick();
        // Robolectric records the started activity instead of launching it, so the intent is read
        // back from the shadow and built by hand.
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(SqurepicActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Builds the editor with the crop screen's intent, polls until the background view has a
     * drawable, then runs one second of queued main-thread work so that posted layout and loading
     * tasks finish before the assertions.
     */
    static SqurepicActivity open(Bitmap photo) throws InterruptedException {
        SqurepicActivity a = Robolectric.buildActivity(SqurepicActivity.class, fromCropScreen(photo)).setup().get();
        waitFor(() -> a.backgroundImage.getDrawable() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return a;
    }

    static Drawable shown(ImageView v) {
        Drawable d = v.getDrawable();
        // When a change is shown as a TransitionDrawable cross-fade, layer 1 is the incoming
        // drawable, so this returns what the view is fading to rather than the old image.
        return d instanceof TransitionDrawable ? ((TransitionDrawable) d).getDrawable(1) : d;
    }

    /** The pixel in the middle of the view, once a cross-fade it starts has ended. */
    static int centre(View v) {
        // The first draw starts any pending TransitionDrawable timing, the 400 ms idle lets the
        // fade finish, and the second draw captures the final frame. Reading only the first draw
        // could still show the old background.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        v.draw(new Canvas(b));
        // The centre pixel is used so that edges and borders cannot change the result; a uniform
        // photo blurred or scaled still reads as that colour there.
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    static void clickItem(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // Idling lets the adapter bind its rows, and the second idle after scrolling lets a far
        // position be laid out; assertNotNull fails clearly if the row still has no holder.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull(h);
        // The click goes to the row's effectitemimg child, not to the row view itself.
        h.itemView.findViewById(R.id.effectitemimg).performClick();
    }

    static void touch(View v, int action, float... xy) {
        // Takes x,y pairs; pointer ids follow their index, so repeated calls refer to the same
        // fingers. For example (50,50,100,50) gives two pointers, and an odd trailing value is
        // ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now; the precision is 1 and the meta, button and edge
        // fields are 0. The event is recycled once it has been dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    // Job 1
    @Test
    public void openShowsThePhotoInASquareOverACopyOfItself_withoutAPhotoItClosesWithItsToast() throws Exception {
        // A 640x480 photo must fill the display width and keep its 4:3 shape: a display 1080
        // pixels wide would give 1080 * 480 / 640 = 810 pixels of height inside a 1080x1080 frame.
        SqurepicActivity a = open(solid(640, 480, PHOTO));
        int width = a.getResources().getDisplayMetrics().widthPixels;
        assertNull(AppConfig.bitmap);
        assertEquals(width, a.squareFrame.getWidth());
        assertEquals(width, a.squareFrame.getHeight());
        Bitmap shown = ((BitmapDrawable) a.squareImage.getDrawable()).getBitmap();
        assertEquals(width, shown.getWidth());
        assertEquals(width * 480 / 640, shown.getHeight());
        // The background shows the photo too, and a solid photo still reads as PHOTO at the
        // centre.
        assertEquals(PHOTO, centre(a.backgroundImage));

        // Goes through the crop screen again, then clears the handoff so the editor starts with no
        // photo; it must show the toast and finish.
        Intent again = fromCropScreen(solid(10, 10, PHOTO));
        AppConfig.bitmap = null;
        SqurepicActivity empty = Robolectric.buildActivity(SqurepicActivity.class, again).setup().get();
        assertEquals("Can not Handle This Image Please Choose Another One !!", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    // Job 2
    @Test
    public void movesZoomsAndTurnsThePhotoInTheSquare() throws Exception {
        SqurepicActivity a = open(solid(200, 150, PHOTO));
        ImageView photo = a.squareImage;
        // A one-finger drag from (50,50) to (80,70) must translate the photo by (30,20).
        touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
        touch(photo, MotionEvent.ACTION_MOVE, 80, 70);
        touch(photo, MotionEvent.ACTION_UP, 80, 70);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);

        touch(photo, MotionEvent.ACTION_DOWN, 50, 50);
        // The action code carries pointer index 1 in its index bits, so this is a second finger
        // landing at (100,50), 50 pixels to the right of the first.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 100, 50);
        // The second finger moves to (50,150): the span grows from 50 to 100, which means scale 2,
        // and the line turns from horizontal to vertical, which means 90 degrees. The first finger
        // stays put, so the translation stays 30.
        touch(photo, MotionEvent.ACTION_MOVE, 50, 50, 50, 150);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
        assertEquals(90f, photo.getRotation(), 0.01f);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
    }

    // Job 3
    @Test
    public void blurStrengthChangesTheBackground_originalImageButtonResetsIt() throws Exception {
        SqurepicActivity a = open(solid(200, 150, PHOTO));
        a.blurOption.performClick();
        assertEquals(View.VISIBLE, a.blurBgLayout.getVisibility());
        SeekBar bar = a.blurSeekBar;
        Drawable before = a.backgroundImage.getDrawable();
        // Each value from 0 to the maximum is set in turn, so the change listener fires at every
        // strength, including the strongest.
        for (int p = 0; p <= bar.getMax(); p++) {
            bar.setProgress(p);
        }
        // Blurring must replace the background drawable; for a solid photo the centre stays PHOTO.
        assertTrue(a.backgroundImage.getDrawable() != before);
        assertEquals(PHOTO, centre(a.backgroundImage));

        a.colorOption.performClick();
        // A palette colour is shown first and the bar is moved to 0, so the reset below has
        // something to undo.
        clickItem(a, R.id.colorHV, 3);
        assertEquals(a.colorPalette[3], centre(a.backgroundImage));
        bar.setProgress(0);
        a.originalImageIcon.performClick();
        // The original-image button must return the bar to its maximum and the background to the
        // photo.
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals(PHOTO, centre(a.backgroundImage));
    }

    /**
     * True only when the drawable being shown, or faded to, is a GradientDrawable with exactly
     * these colours and this orientation.
     */
    static boolean showsGradient(ImageView v, int[] colors, GradientDrawable.Orientation orientation) {
        Drawable d = shown(v);
        return d instanceof GradientDrawable && Arrays.equals(colors, ((GradientDrawable) d).getColors())
                && ((GradientDrawable) d).getOrientation() == orientation;
    }

    // Job 4
    @Test
    public void backgroundTintGradientPatternGalleryPhotoAndBackgroundsList() throws Exception {
        SqurepicActivity a = open(solid(200, 150, PHOTO));
        ImageView bg = a.backgroundImage;
        a.colorOption.performClick();
        assertEquals(View.VISIBLE, a.colorLayout.getVisibility());
        clickItem(a, R.id.colorHV, 5);
        assertEquals(a.colorPalette[5], centre(bg));

        a.gradientOption.performClick();
        assertEquals(View.VISIBLE, a.gradientLayout.getVisibility());
        // Cloned because the new-gradient button below may change the array's contents in place,
        // and the comparison needs the old values.
        int[] colors = a.gradientColorsArray.clone();
        waitFor(() -> showsGradient(bg, colors, GradientDrawable.Orientation.TOP_BOTTOM));
        a.newGradientButton.performClick();
        assertFalse(Arrays.equals(colors, a.gradientColorsArray));
        a.randomGradientButton.performClick();
        // The random button is expected to set orientation index 2, which the next check pairs
        // with TR_BL.
        assertEquals(2, a.gradientOrientation);
        waitFor(() -> showsGradient(bg, a.gradientColorsArray, GradientDrawable.Orientation.TR_BL));

        a.patternOption.performClick();
        assertEquals(View.VISIBLE, a.patternLayout.getVisibility());
        clickItem(a, R.id.patternHV, 4);
        // Pattern row 4 must show the ptn4 resource; the tiles are matched by their top-left
        // pixel.
        int tile = BitmapFactory.decodeResource(a.getResources(), R.drawable.ptn4).getPixel(0, 0);
        waitFor(() -> shown(bg) instanceof BitmapDrawable && ((BitmapDrawable) shown(bg)).getBitmap().getPixel(0, 0) == tile);

        // A 50x50 blue PNG is written to the temporary folder and returned as the gallery result,
        // so a blue centre proves that the picked image is shown.
        File picked = folder.newFile("bg.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            solid(50, 50, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a.addBgLayout.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The add-background control must ask for any image type through a result-returning
        // intent.
        assertEquals("image/*", pick.intent.getType());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> centre(bg) == Color.BLUE);

        a.bgsOption.performClick();
        assertEquals(View.VISIBLE, a.cuteBgLayout.getVisibility());
        String[] assets = a.getAssets().list("bgs");
        RecyclerView list = a.findViewById(R.id.cutebgHV);
        // The backgrounds list must have one row per file in assets/bgs. Row 1 is compared with
        // assets[1], so the adapter order is taken to match the asset listing order.
        assertEquals(assets.length, list.getAdapter().getItemCount());
        clickItem(a, R.id.cutebgHV, 1);
        Bitmap asset;
        try (InputStream in = a.getAssets().open("bgs/" + assets[1])) {
            asset = BitmapFactory.decodeStream(in);
        }
        int assetColor = asset.getPixel(asset.getWidth() / 2, asset.getHeight() / 2);
        waitFor(() -> centre(bg) == assetColor);
    }

    @Test
    public void colourAndPatternApplyWhileAFilterSelectionIsRecorded() throws Exception {
        SqurepicActivity a = open(solid(200, 150, PHOTO));
        // A recorded filter selection of 2 must not stop a colour or a pattern from applying, and
        // applying either one must reset the selection to -1.
        FilterSelection.selectedFilter = 2;
        a.colorOption.performClick();
        clickItem(a, R.id.colorHV, 5);
        assertEquals(a.colorPalette[5], centre(a.backgroundImage));
        assertEquals(-1, FilterSelection.selectedFilter);

        FilterSelection.selectedFilter = 2;
        a.patternOption.performClick();
        clickItem(a, R.id.patternHV, 4);
        int tile = BitmapFactory.decodeResource(a.getResources(), R.drawable.ptn4).getPixel(0, 0);
        waitFor(() -> shown(a.backgroundImage) instanceof BitmapDrawable && ((BitmapDrawable) shown(a.backgroundImage)).getBitmap().getPixel(0, 0) == tile);
        assertEquals(-1, FilterSelection.selectedFilter);
    }

    // Job 5
    @Test
    public void borderPaddingAndBorderColour() throws Exception {
        SqurepicActivity a = open(solid(200, 150, PHOTO));
        a.enhanceOption.performClick();
        assertEquals(View.VISIBLE, a.borderColorLayout.getVisibility());
        // Padding 20 must be applied on every side; the left and bottom sides are checked.
        a.paddingSeekBar.setProgress(20);
        assertEquals(20, a.squareImage.getPaddingLeft());
        assertEquals(20, a.squareImage.getPaddingBottom());
        clickItem(a, R.id.border_colorHV, 6);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Bitmap b = Bitmap.createBitmap(a.squareImage.getWidth(), a.squareImage.getHeight(), Bitmap.Config.ARGB_8888);
        a.squareImage.draw(new Canvas(b));
        // Pixel (5,5) lies inside the 20-pixel padding, so it shows the border colour, while the
        // centre still shows the photo and the background is unchanged.
        assertEquals(a.colorPalette[6], b.getPixel(5, 5));
        assertEquals(PHOTO, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        assertEquals(PHOTO, centre(a.backgroundImage));
    }

    // Job 6
    @Test
    public void backClosesASubPanelFirst_thenAsksBeforeLeaving() throws Exception {
        SqurepicActivity a = open(solid(200, 150, PHOTO));
        a.colorOption.performClick();
        // Back from an open sub-panel must first return to the main options and hide the option
        // container, not leave the screen.
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.mainOptionLayout.getVisibility());
        assertEquals(View.GONE, a.optionContainer.getVisibility());
        a.patternOption.performClick();
        // The close icon on a sub-panel must do the same as back.
        a.closeAdjustIcon.performClick();
        assertEquals(View.VISIBLE, a.mainOptionLayout.getVisibility());

        // The back button asks for confirmation. The negative button only dismisses the dialog;
        // idle runs the queued dismissal before the checks.
        a.backButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.backButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    // Job 7
    @Test
    public void saveWritesTheSquareAsAPng_doneHandsItToThePhotoEditor() throws Exception {
        SqurepicActivity a = open(solid(200, 150, PHOTO));
        int width = a.squareFrame.getWidth();
        assertEquals(PHOTO, centre(a.backgroundImage));
        // Save must write a PNG into the app media folder, record its path in AppConfig.imagePath
        // and start SaveActivity.
        a.saveText.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SaveActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(AppConfig.imagePath);
        assertEquals(StorageUtils.getAppMediaDir(a), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(width, png.getWidth());
        assertEquals(width, png.getHeight());
        // The PNG is width x width. Both the centre and the corner pixel (2,2) are PHOTO, because
        // with no border set the background copy fills the square behind the photo.
        assertEquals(PHOTO, png.getPixel(width / 2, width / 2));
        assertEquals(PHOTO, png.getPixel(2, 2));

        // Done must hand the square bitmap to ProWeldaNia through AppConfig.bitmap.
        a.doneButton.performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent editor = shadowOf(a).getNextStartedActivity();
        assertEquals(ProWeldaNia.class.getName(), editor.getComponent().getClassName());
        Bitmap handed = AppConfig.bitmap;
        assertEquals(width, handed.getWidth());
        assertEquals(PHOTO, handed.getPixel(width / 2, width / 2));
        ProWeldaNia pw = Robolectric.buildActivity(ProWeldaNia.class, editor).setup().get();
        // The latest toast is used as the failure message if the editor finishes, and the editor
        // must keep the exact bitmap instance it was handed.
        assertFalse(ShadowToast.getTextOfLatestToast(), pw.isFinishing());
        assertEquals(handed, pw.imageBitmap);
    }
}
