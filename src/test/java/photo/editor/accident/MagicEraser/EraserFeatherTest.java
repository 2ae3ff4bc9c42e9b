package photo.editor.accident.MagicEraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.accident.Blender.BlenderBlurTest.clearMediaFolder;
import static photo.editor.accident.Blender.BlenderBlurTest.nextStarted;
import static photo.editor.accident.Blender.BlenderBlurTest.pinch;
import static photo.editor.accident.Blender.BlenderBlurTest.slide;
import static photo.editor.accident.activities.PhotoEditorTest.click;
import static photo.editor.accident.activities.PhotoEditorTest.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.util.AppConfig;
import app.util.StorageUtils;
import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.activities.MainActivity;
import photo.editor.accident.activities.SaveActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** The eraser, opened from the home screen's erase tile, and the feather screen it leads to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserFeatherTest {
    static final int BACK = Color.rgb(200, 200, 200);
    static final int BAND = Color.rgb(200, 200, 160);
    static final int SHAPE = Color.rgb(40, 60, 200);

    @After
    public void cleanUp() {
        clearMediaFolder();
    }

    /**
     * The photo the user picks, 320x240 (the eraser's size here, so it is shown pixel for pixel): a
     * blue rectangle (120,80)-(200,160) on grey, with a slightly yellower band from x 240.
     */
    static File photo(Activity a) throws IOException {
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(BACK);
        Canvas c = new Canvas(photo);
        Paint p = new Paint();
        p.setColor(BAND);
        c.drawRect(240, 0, 320, 240, p);
        p.setColor(SHAPE);
        c.drawRect(120, 80, 200, 160, p);
        File f = new File(a.getCacheDir(), "shape.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Home screen: the erase tile, the gallery, the picked photo; the eraser opens and loads it. */
    static EraserActivity openEraser() throws IOException {
        MainActivity.sFirstLaunch = false;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        home.findViewById(R.id.erasebg).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.gallery).performClick();
        shadowOf(home).getNextStartedActivity();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(home))));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), next.getComponent().getClassName());
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, next).setup().get();
        waitFor(() -> eraser.eraserView != null);
        return eraser;
    }

    /** One touch event; Robolectric shows no frames, so the frame invalidate() asks for is drawn here. */
    static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** A finger on the eraser at (x, y + offset), so that the tool works at (x, y). */
    static void finger(EraserActivity e, int action, float x, float y) {
        touch(e.eraserView, action, x, y + e.eraserView.offsetPx);
    }

    static void stroke(EraserActivity e, float y, float x0, float x1) {
        for (float x = x0; x <= x1; x += 10) {
            finger(e, x == x0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
        }
        finger(e, MotionEvent.ACTION_UP, x1, y);
    }

    static void lasso(EraserActivity e, float left, float top, float right, float bottom) {
        finger(e, MotionEvent.ACTION_DOWN, left, top);
        finger(e, MotionEvent.ACTION_MOVE, right, top);
        finger(e, MotionEvent.ACTION_MOVE, right, bottom);
        finger(e, MotionEvent.ACTION_MOVE, left, bottom);
        finger(e, MotionEvent.ACTION_UP, left, bottom);
    }

    static void wand(EraserActivity e, float x, float y) {
        finger(e, MotionEvent.ACTION_DOWN, x, y);
        finger(e, MotionEvent.ACTION_UP, x, y);
        waitFor(() -> !e.eraserView.busy);
    }

    static int pixel(EraserActivity e, int x, int y) {
        return e.eraserView.workBitmap.getPixel(x, y);
    }

    static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    static void answer(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((AlertDialog) d).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The eraser's save with only the rectangle left (wand on the grey, threshold raised for the band). */
    static FeatherActivity openFeather() throws IOException {
        EraserActivity e = openEraser();
        click(e, R.id.auto_btn_lay);
        wand(e, 20, 20);
        slide(e.thresholdSeekBar, 40);
        waitFor(() -> !e.eraserView.busy);
        click(e, R.id.main_save);
        Intent next = nextStarted(e);
        assertEquals(FeatherActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FeatherActivity.class, next).setup().get();
    }

    // ---------------------------------------------------------------- Eraser

    @Test
    public void eraserShowsThePickedPhotoOverItsBackgroundAndCyclesBackgrounds() throws IOException {
        EraserActivity e = openEraser();
        assertEquals(SHAPE, pixel(e, 160, 120));
        assertEquals(BACK, pixel(e, 10, 10));
        assertEquals(0xffbdbdbd, shown(e.backgroundImage).getPixel(0, 0));
        int[] next = {Color.WHITE, Color.BLACK, 0xff2e7d32, 0xff1565c0, 0xffffe082, 0xffbdbdbd};
        for (int colour : next) {
            click(e, R.id.btn_bg);
            assertEquals(colour, shown(e.backgroundImage).getPixel(0, 0));
        }
    }

    @Test
    public void manualEraseClearsUnderTheOffsetBrushAndTheSlidersChangeIt() throws IOException {
        EraserActivity e = openEraser();
        click(e, R.id.erase_btn_rel);
        assertEquals(View.VISIBLE, e.offsetLayout.getVisibility());
        stroke(e, 30, 20, 300);
        assertEquals(0, Color.alpha(pixel(e, 160, 30)));
        assertEquals(BACK, pixel(e, 160, 30 + 15));
        assertEquals(BACK, pixel(e, 60, 30 + 75));

        slide(e.offsetSeekBar, 150 + 20);
        slide(e.radiusSeekBar, 40);
        stroke(e, 200, 20, 300);
        assertEquals(0, Color.alpha(pixel(e, 160, 200)));
        assertEquals(0, Color.alpha(pixel(e, 160, 200 + 15)));
        assertEquals(BACK, pixel(e, 160, 200 + 30));
    }

    @Test
    public void magicWandClearsTheTouchedColourAndTheThresholdSliderRerunsIt() throws IOException {
        EraserActivity e = openEraser();
        click(e, R.id.auto_btn_lay);
        assertEquals(View.VISIBLE, e.thresholdLayout.getVisibility());
        wand(e, 20, 20);
        assertEquals(0, Color.alpha(pixel(e, 60, 120)));
        assertEquals(0, Color.alpha(pixel(e, 160, 239)));
        assertEquals(SHAPE, pixel(e, 160, 120));
        assertEquals(BAND, pixel(e, 280, 120));

        slide(e.thresholdSeekBar, 40);
        waitFor(() -> !e.eraserView.busy);
        assertEquals(0, Color.alpha(pixel(e, 280, 120)));
        assertEquals(0, Color.alpha(pixel(e, 60, 120)));
        assertEquals(SHAPE, pixel(e, 160, 120));
    }

    @Test
    public void lassoKeepsOrClearsTheInsideRestorePaintsBackAndUndoRedoStep() throws IOException {
        EraserActivity e = openEraser();
        click(e, R.id.lasso_btn_lay);
        lasso(e, 100, 60, 220, 180);
        click(e, R.id.outside_cut_lay);
        assertEquals(0, Color.alpha(pixel(e, 10, 10)));
        assertEquals(SHAPE, pixel(e, 160, 120));
        click(e, R.id.inside_cut_lay);
        assertEquals(BACK, pixel(e, 10, 10));
        assertEquals(0, Color.alpha(pixel(e, 160, 120)));

        click(e, R.id.restore_btn_lay);
        assertEquals(View.VISIBLE, e.maskImage.getVisibility());
        stroke(e, 120, 130, 190);
        assertEquals(SHAPE, pixel(e, 160, 120));
        assertEquals(0, Color.alpha(pixel(e, 160, 90)));

        click(e, R.id.undo_eraser);
        assertEquals(0, Color.alpha(pixel(e, 160, 120)));
        click(e, R.id.undo_eraser);
        assertEquals(SHAPE, pixel(e, 160, 120));
        assertEquals(BACK, pixel(e, 10, 10));
        click(e, R.id.redo_eraser);
        click(e, R.id.redo_eraser);
        assertEquals(SHAPE, pixel(e, 160, 120));
        assertEquals(0, Color.alpha(pixel(e, 160, 90)));
    }

    @Test
    public void zoomMovesTheCanvasAndCancelAndBackAskBeforeLeaving() throws IOException {
        EraserActivity e = openEraser();
        click(e, R.id.erase_btn_rel);
        click(e, R.id.zoom_btn_lay);
        assertEquals(View.GONE, e.seekContainer.getVisibility());
        View canvas = e.mainRelative;
        View screen = (View) canvas.getParent();
        float x = canvas.getLeft() + 100, y = canvas.getTop() + 100;
        touch(screen, MotionEvent.ACTION_DOWN, x, y);
        touch(screen, MotionEvent.ACTION_MOVE, x + 30, y + 10);
        touch(screen, MotionEvent.ACTION_UP, x + 30, y + 10);
        assertEquals(30f, canvas.getTranslationX(), 0.01f);
        assertEquals(10f, canvas.getTranslationY(), 0.01f);
        pinch(screen, x + 30, y + 10, 60, 120);
        assertEquals(2f, canvas.getScaleX(), 0.01f);
        assertEquals(BACK, pixel(e, 100, 100));

        click(e, R.id.main_cancel);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(e.isFinishing());
        e.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(e.isFinishing());
    }

    @Test
    public void backClosesAnOpenToolPanelBeforeAskingToLeave() throws IOException {
        EraserActivity e = openEraser();
        click(e, R.id.erase_btn_rel);
        Dialog before = ShadowDialog.getLatestDialog();
        e.onBackPressed();
        assertEquals(View.GONE, e.seekContainer.getVisibility());
        assertEquals(0, e.eraserView.mode);
        assertTrue(before == ShadowDialog.getLatestDialog());
        e.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(e.isFinishing());
    }

    // ---------------------------------------------------------------- Feather

    @Test
    public void eraserSaveHandsTheCutOutToFeather_whichFeathersItAndCyclesBackgrounds() throws IOException {
        FeatherActivity f = openFeather();
        assertEquals(AppConfig.imageUri, f.getIntent().getData());
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap cut = shown(f.mainImage);
        assertEquals(320, cut.getWidth());
        assertEquals(SHAPE, cut.getPixel(160, 120));
        assertEquals(0, Color.alpha(cut.getPixel(20, 20)));
        assertEquals(0, Color.alpha(cut.getPixel(280, 120)));
        assertEquals(0xffbdbdbd, shown(f.tbgImage).getPixel(0, 0));

        slide(f.smoothSeekBar, 10);
        Bitmap soft = shown(f.mainImage);
        assertTrue(Color.alpha(soft.getPixel(123, 120)) < 200);
        assertTrue(Color.alpha(soft.getPixel(160, 120)) > 200);
        assertEquals(255, Color.alpha(cut.getPixel(123, 120)));

        click(f, R.id.imgbgtransparent);
        assertEquals(Color.WHITE, shown(f.tbgImage).getPixel(0, 0));
        click(f, R.id.imgbgtransparent);
        assertEquals(Color.BLACK, shown(f.tbgImage).getPixel(0, 0));
    }

    @Test
    public void featherSavesPngAndJpgAtMaximumHighAndNormalSize() throws IOException {
        FeatherActivity f = openFeather();
        click(f, R.id.main_save);
        assertEquals(View.VISIBLE, f.optionLayout.getVisibility());
        Object[][] saves = {{R.id.imgsavePng, R.id.btn_add_bg, ".png", 320}, {R.id.imgsaveJpg, R.id.btn_save_png, ".jpg", 192},
                {R.id.imgsavePng, R.id.btn_save_jpg, ".png", 128}};
        for (Object[] save : saves) {
            click(f, (Integer) save[0]);
            ShadowDialog.getLatestDialog().findViewById((Integer) save[1]).performClick();
            assertEquals(SaveActivity.class.getName(), nextStarted(f).getComponent().getClassName());
            File written = new File(AppConfig.imagePath);
            assertEquals(StorageUtils.getAppMediaDir(f), written.getParentFile());
            assertTrue(written.getName().matches("_\\d+\\" + save[2]));
            Bitmap image = BitmapFactory.decodeFile(written.getPath());
            assertEquals(save[3], image.getWidth());
            assertEquals((Integer) save[3] * 3 / 4, image.getHeight());
            f.onResume();
        }
    }

    @Test
    public void featherAddBackgroundHandsTheTrimmedCutOutToTheBlenderAndBackAsks() throws IOException {
        FeatherActivity f = openFeather();
        Bitmap cut = f.resultBitmap;
        int left = cut.getWidth(), top = cut.getHeight(), right = -1, bottom = -1;
        for (int x = 0; x < cut.getWidth(); x++) {
            for (int y = 0; y < cut.getHeight(); y++) {
                if (cut.getPixel(x, y) != 0) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        click(f, R.id.main_save);
        click(f, R.id.imgaddBG);
        Intent next = nextStarted(f);
        assertEquals(BlenderActivity.class.getName(), next.getComponent().getClassName());
        BlenderActivity b = Robolectric.buildActivity(BlenderActivity.class, next).setup().get();
        Bitmap sticker = shown((ImageView) b.stickerLayout.getChildAt(0));
        assertEquals(right - left + 1, sticker.getWidth());
        assertEquals(bottom - top + 1, sticker.getHeight());
        assertEquals(cut.getPixel(right, bottom), sticker.getPixel(sticker.getWidth() - 1, sticker.getHeight() - 1));

        f.onResume();
        f.onBackPressed();
        assertEquals(View.VISIBLE, f.mainLayout.getVisibility());
        click(f, R.id.main_cancel);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(f.isFinishing());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void magicWandOnTheTopRowOfARegionClearsThatRegion() throws IOException {
        EraserActivity e = openEraser();
        click(e, R.id.auto_btn_lay);
        wand(e, 160, 80);
        assertEquals(0, Color.alpha(pixel(e, 160, 80)));
        assertEquals(0, Color.alpha(pixel(e, 160, 159)));
        assertEquals(BACK, pixel(e, 160, 79));
        assertEquals(BACK, pixel(e, 160, 160));
    }

    @Test
    public void magicWandAndItsRerunStopAtTheBoundaryWithoutClearingIt() throws IOException {
        EraserActivity e = openEraser();
        click(e, R.id.auto_btn_lay);
        wand(e, 20, 20);
        for (int run = 0; run < 2; run++) {
            assertEquals(0, Color.alpha(pixel(e, 119, 120)));
            assertEquals(SHAPE, pixel(e, 120, 120));
            assertEquals(SHAPE, pixel(e, 199, 120));
            assertEquals(0, Color.alpha(pixel(e, 239, 120)));
            assertEquals(BAND, pixel(e, 240, 120));
            slide(e.thresholdSeekBar, 25);
            waitFor(() -> !e.eraserView.busy);
        }
    }

    @Test
    public void historyListsStayParallelThroughRefillAndLassoRecommit() throws IOException {
        EraserActivity e = openEraser();
        MagicEraserView v = e.eraserView;
        click(e, R.id.auto_btn_lay);
        wand(e, 20, 20);
        slide(e.thresholdSeekBar, 40);
        waitFor(() -> !v.busy);
        click(e, R.id.lasso_btn_lay);
        lasso(e, 100, 60, 220, 180);
        click(e, R.id.outside_cut_lay);
        click(e, R.id.inside_cut_lay);
        for (int size : new int[]{v.paths.size(), v.brushSizes.size(), v.regions.size(), v.eraseFlags.size()}) {
            assertEquals(v.modes.size(), size);
        }
        assertEquals(2, v.modes.size());

        click(e, R.id.undo_eraser);
        assertEquals(SHAPE, pixel(e, 160, 120));
        assertEquals(0, Color.alpha(pixel(e, 280, 120)));
        click(e, R.id.redo_eraser);
        assertEquals(0, Color.alpha(pixel(e, 160, 120)));
        assertEquals(0, Color.alpha(pixel(e, 280, 120)));
    }

    @Test
    public void featherStaysWithAMessageWhenTheFileCannotBeWritten() throws IOException {
        FeatherActivity f = openFeather();
        File media = clearMediaFolder();
        media.getParentFile().mkdirs();
        assertTrue(media.createNewFile());
        click(f, R.id.main_save);
        String message = f.getString(R.string.resolution_error_title);
        int[][] saves = {{R.id.imgsavePng, R.id.btn_add_bg}, {R.id.imgsaveJpg, R.id.btn_save_jpg}};
        for (int[] save : saves) {
            ShadowToast.reset();
            click(f, save[0]);
            ShadowDialog.getLatestDialog().findViewById(save[1]).performClick();
            waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(f).getNextStartedActivity());
            assertEquals(View.GONE, f.progressLayout.getVisibility());
        }
    }
}
