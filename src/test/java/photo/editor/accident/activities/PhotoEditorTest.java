/*
 * Robolectric tests that drive the photo editor ProWeldaNia and the text screen TextActivity
 * through their real views, clicks and activity results, then check the GPU filter chain, the
 * sticker layer, the panels and the saved file. Static helpers build solid-colour bitmaps and
 * PNGs, open the editor the way the crop screen hands a photo over, and answer each activity the
 * editor starts for a result (gallery pick, crop, text) by feeding its result back. The main
 * looper is pumped after each action so posted work runs before assertions. A local HttpServer
 * serves sticker zips and filter and leak images, and a latch can hold one download partway
 * through. Static state is cleared around every test so one test's leftovers cannot reach the
 * next.
 */
package photo.editor.accident.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.analytics.ResponseCallback;
import app.rotation.Rotation;
import app.util.AppConfig;
import app.util.IdentityFilter;
import app.util.StorageUtils;
import filters.AddBlendFilter;
import filters.BaseFilter;
import filters.ContrastFilter;
import filters.ExposureFilter;
import filters.FilterGroup;
import filters.HighlightShadowFilter;
import filters.LookupFilter;
import filters.ScreenBlendFilter;
import filters.SharpenFilter;
import filters.VignetteFilter;
import filters.WhiteBalanceFilter;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;
import sticker.EditorItemView;
import touch.RotatableTextView;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** The photo editor (ProWeldaNia) and the text sticker editor (TextActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * Solid colour of the test photo, so photo pixels can be recognised in the shown and the saved
     * bitmaps.
     */
    static final int PHOTO = Color.rgb(200, 60, 30);
    /**
     * Stays null unless a test calls startServer; cleanUp stops it only when it was started.
     */
    HttpServer server;
    /**
     * Released once in cleanUp; every gated response handler blocked in await is freed when the
     * count drops from 1 to 0.
     */
    final CountDownLatch gate = new CountDownLatch(1);

    /**
     * These static fields outlive any one activity instance, so they are nulled before each test;
     * otherwise items added by an earlier test's server answers could change the list counts that
     * job1 asserts.
     */
    @Before
    public void reset() {
        ProWeldaNia.stickerItems = null;
        ProWeldaNia.filterItems = null;
        ProWeldaNia.effectItems = null;
    }

    @After
    public void cleanUp() {
        // Counting down before stopping lets a handler still held by the gate finish writing;
        // stop(0) does not wait for open exchanges.
        gate.countDown();
        if (server != null) {
            server.stop(0);
        }
        // JUnit runs this even after a failed test, so the shared AppConfig fields, the version
        // list and the editor flag are reset here for the next test.
        AppConfig.bitmap = null;
        AppConfig.imagePath = null;
        app.network.AppConstants.versionList.clear();
        FaceActivity.isEditorOpen = false;
        // Removes saved images, and also the plain file that the cannot-write test puts in place
        // of the media folder.
        delete(StorageUtils.getAppMediaDir(RuntimeEnvironment.getApplication()));
    }

    /**
     * Depth first: children go before their parent because File.delete fails on a non-empty
     * directory. listFiles returns null for a plain file or a missing path, which skips the loop,
     * and a failed delete is ignored.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /**
     * ARGB_8888 keeps the colour exact, so getPixel on the result returns the same int that was
     * passed in.
     */
    static Bitmap photo(int color, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * PNG is lossless, so decoding gives back the same colour; the quality value 100 has no effect
     * on PNG.
     */
    static byte[] png(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo(color, 8, 8).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Runs every task due now on the paused main looper without moving the clock forward; delayed
     * tasks still wait.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 15 seconds of wall time. Between checks it drains the main looper so results
     * that background threads post to it get delivered, and sleeps 10 ms to give those threads
     * time to run. It fails with "timed out" once the deadline passes.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            SystemClock.sleep(10);
        }
    }

    /**
     * Idling after the click runs any work the click posted, so the caller can assert right away.
     */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * DOWN and UP are sent straight to the view at the same point and time, so x and y are in the
     * view's own coordinates.
     */
    public static void tap(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The view with this id in the row at this position, scrolled into view. */
    public static View item(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the list is scrolled and the looper idled first; a row that is still absent ends in a
        // NullPointerException.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The filter the editor last handed to its GPU view, or one of that kind in its group. */
    static <T> T filter(ProWeldaNia pw, Class<T> kind) {
        // Looks inside a FilterGroup first and returns the first member of the kind, then falls
        // back to the filter itself, else null. Asking for BaseFilter.class on a group therefore
        // returns its first member, not the group.
        BaseFilter f = pw.binding.mainImageView.getGPUImage().filter;
        if (f instanceof FilterGroup) {
            for (BaseFilter one : ((FilterGroup) f).filters) {
                if (kind.isInstance(one)) {
                    return kind.cast(one);
                }
            }
        }
        return kind.isInstance(f) ? kind.cast(f) : null;
    }

    /** The crop screen started from the photo-editor tile hands the photo over and opens the editor. */
    public static ProWeldaNia openFromCrop() {
        // The crop screen reads the photo from AppConfig.bitmap; with featureMode 2 its done
        // button starts ProWeldaNia, which the assertion below checks.
        AppConfig.bitmap = photo(PHOTO, 300, 200);
        AppConfig.featureMode = 2;
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        crop.findViewById(R.id.cropdone).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call returns
        // only newer starts.
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(ProWeldaNia.class.getName(), next.getComponent().getClassName());
        // Building the editor from that exact intent carries over whatever extras the crop screen
        // put on it.
        ProWeldaNia pw = Robolectric.buildActivity(ProWeldaNia.class, next).setup().get();
        // Moves the looper clock one second ahead so delayed tasks posted during setup run; job1
        // then expects the loading layout to be gone.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return pw;
    }

    /** Runs the crop screen the editor started for a result (cropping to the given box) and hands back its result. */
    static void cropFor(ProWeldaNia pw, int w, int h) {
        // Takes the intent the editor started for a result and runs a real crop screen on it.
        Intent intent = shadowOf(pw).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivitySqurePic.class.getName(), intent.getComponent().getClassName());
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class, intent).setup().get();
        // Gives the crop screen a caller, so the result it sets is addressed to the editor.
        shadowOf(crop).setCallingActivity(pw.getComponentName());
        // The crop box decides the size of the result; job4 crops 0,0 to 60,40 and expects a
        // bitmap 60 wide.
        crop.cropImageView.cropRect.set(0, 0, w, h);
        crop.findViewById(R.id.cropdone).performClick();
        // receiveResult delivers the crop screen's code and data to the editor's onActivityResult,
        // as a real return would.
        shadowOf(pw).receiveResult(intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle();
    }

    /** Answers the gallery pick the editor started with a photo file of this colour. */
    static void pick(ProWeldaNia pw, int color) throws IOException {
        // The file name includes the colour, so two picks in one test write different files.
        File f = new File(pw.getCacheDir(), "picked" + color + ".png");
        try (OutputStream out = new FileOutputStream(f)) {
            photo(color, 120, 90).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = shadowOf(pw).getNextStartedActivityForResult().intent;
        // Checks the editor asked for any image type before a result is delivered.
        assertEquals("image/*", intent.getType());
        shadowOf(pw).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        idle();
    }

    /**
     * Opens the sticker panel, picks a pack row, then a sticker row, by adapter position. In job3,
     * pack 1 and sticker 2 are expected to give the asset path ending in pack2_hearts/3.png.
     */
    static EditorItemView addBundledSticker(ProWeldaNia pw, int pack, int sticker) {
        click(pw, R.id.Op_sticker);
        item(pw.binding.stickerListRecycler, pack, R.id.stritem).performClick();
        idle();
        item(pw.binding.stickerRecycler, sticker, R.id.imgSticker).performClick();
        idle();
        // The newest sticker is taken as the last child of the sticker layer, which assumes new
        // stickers are appended.
        return (EditorItemView) pw.binding.rlStickerView.getChildAt(pw.binding.rlStickerView.getChildCount() - 1);
    }

    /**
     * The tests read a sticker's drawable, alpha and colour filter from its first child.
     */
    static ImageView imageOf(EditorItemView sticker) {
        return (ImageView) sticker.getChildAt(0);
    }

    String startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves these bytes at this path; a gated file sends its first bytes and waits for the test to end. */
    void serve(String path, byte[] body, boolean gated) {
        server.createContext(path, exchange -> {
            // The header promises the full length, so the client expects every byte even while a
            // gated body is held back.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // A gated response sends only 64 bytes and flushes them, so the client sees a
                // download in progress that the test can cancel; a gated body must be longer than
                // 64 bytes.
                out.write(body, 0, gated ? 64 : body.length);
                out.flush();
                if (gated) {
                    // The await result is ignored: after 10 seconds without a countDown the rest
                    // is written anyway.
                    gate.await(10, TimeUnit.SECONDS);
                    out.write(body, 64, body.length - 64);
                }
            } catch (InterruptedException | IOException ignored) {
            }
        });
    }

    /** A sticker pack as the server ships it: the stickers and info.json naming them. */
    static byte[] stickerZip() throws IOException {
        // info.json names the entries in order; the pack test expects two stickers, with row 1
        // being s2.png in blue.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("info.json"));
            zip.write("[\"s1.png\",\"s2.png\"]".getBytes());
            zip.putNextEntry(new ZipEntry("s1.png"));
            zip.write(png(Color.GREEN));
            zip.putNextEntry(new ZipEntry("s2.png"));
            zip.write(png(Color.BLUE));
        }
        return bytes.toByteArray();
    }

    /** The server's answers hand their items to the code's own handlers. */
    static void serverLists(ProWeldaNia pw, String base) {
        new com.applovin.exoplayer2.i.StickerListListener(pw.adHelper).onResponse("{\"flag\":\"1\",\"data\":{\"main\":{"
                + "\"1\":{\"name\":\"cars\",\"logolink\":\"-\",\"ziplink\":\"" + base + "/cars.zip\",\"iconlink\":\"" + base + "/icon.png\"},"
                + "\"2\":{\"name\":\"dogs\",\"logolink\":\"-\",\"ziplink\":\"" + base + "/dogs.zip\",\"iconlink\":\"" + base + "/icon.png\"}}}}");
        new com.applovin.exoplayer2.a.FilterListListener(pw.adHelper).onResponse("{\"flag\":\"1\",\"data\":{\"new\":{"
                + "\"1\":{\"name\":\"Retro\",\"filterlink\":\"" + base + "/retro.png\",\"thumblink\":\"" + base + "/icon.png\",\"id\":\"1\"}}}}");
        ((Response.Listener) new ResponseCallback(pw.adHelper, 1)).onResponse("{\"flag\":\"1\",\"data\":{\"new\":{"
                + "\"1\":{\"name\":\"Glow\",\"effectlink\":\"" + base + "/glow.png\",\"thumblink\":\"" + base + "/icon.png\",\"blendertype\":3,\"id\":\"1\"}}}}");
        // Runs any list updates the listeners posted to the main looper.
        idle();
    }

    @Test
    public void job1_openFromCropShowsThePhotoTheFooterAndTheBundledLists() {
        ProWeldaNia pw = openFromCrop();
        assertFalse(pw.isFinishing());
        assertNull(AppConfig.bitmap);
        Bitmap shown = pw.binding.mainImageView.getGPUImage().currentBitmap;
        assertEquals(300, shown.getWidth());
        assertEquals(PHOTO, shown.getPixel(150, 100));
        assertEquals(View.VISIBLE, pw.binding.mainFooter.getVisibility());
        assertEquals(View.GONE, pw.binding.loadingLayout.getVisibility());
        assertEquals(33, pw.binding.filterRecycler.getAdapter().getItemCount());
        assertEquals(45, pw.binding.leaksRecycler.getAdapter().getItemCount());
        assertEquals(3, pw.binding.stickerListRecycler.getAdapter().getItemCount());
        assertEquals(4, pw.binding.stickerRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pw.binding.addImageOption.getVisibility());
    }

    @Test
    public void job1_fromAnotherToolTheEditorOpensWithoutThePhotoOptions_andWithoutAPhotoItCloses() {
        // Here the editor is opened the other way: the photo is in AppConfig.bitmap and the flag
        // is set, with no crop screen involved.
        AppConfig.bitmap = photo(PHOTO, 640, 400);
        FaceActivity.isEditorOpen = true; // as BlenderActivity's done task hands over
        ProWeldaNia pw = Robolectric.buildActivity(ProWeldaNia.class, new Intent(RuntimeEnvironment.getApplication(), ProWeldaNia.class)).setup().get();
        assertFalse(pw.isFinishing());
        // 640×400 becomes 320×200, which keeps the 16:10 shape at half size.
        assertEquals(320, pw.imageBitmap.getWidth()); // scaled to the screen width
        assertEquals(200, pw.imageBitmap.getHeight());
        assertEquals(View.GONE, pw.binding.addImageOption.getVisibility());
        assertEquals(View.GONE, pw.binding.opChangeImage.getVisibility());
        assertEquals(View.GONE, pw.binding.cropOption.getVisibility());
        // Opening is expected to clear the flag again.
        assertFalse(FaceActivity.isEditorOpen);

        // This editor gets no intent and, as the test expects, finds no photo to show, so it
        // finishes and shows the toast.
        ProWeldaNia empty = Robolectric.buildActivity(ProWeldaNia.class).setup().get();
        assertTrue(empty.isFinishing());
        assertTrue(ShadowToast.showedToast("Can Not Handle This Image. There is Something Wrong !"));
    }

    @Test
    public void job2_beautifyAndAdjustSetTheirValues_doneKeepsThem_closeRollsBack() {
        ProWeldaNia pw = openFromCrop();
        click(pw, R.id.Op_beautify);
        click(pw, R.id.OP_food);
        // The food preset puts a lookup bitmap into the chain; closing the panel rolls back to
        // preset 0 and an identity filter.
        assertNotNull(filter(pw, LookupFilter.class).bitmap);
        click(pw, R.id.closebeautify);
        assertEquals(0, pw.presetIndex);
        assertTrue(filter(pw, BaseFilter.class) instanceof IdentityFilter);
        click(pw, R.id.Op_beautify);
        click(pw, R.id.OP_portrait);
        click(pw, R.id.donebeautify);
        // Done keeps the portrait preset, which is expected to be index 4.
        assertEquals(4, pw.savedPresetIndex);

        SeekBar slider = pw.binding.sliderThumb;
        click(pw, R.id.Op_adjust);
        // The exposure slider opens at 6. Progress 8 then gives exposure 0.8, and the label reads
        // "2", which is 8 minus that starting 6.
        assertEquals(6, slider.getProgress());
        slider.setProgress(8);
        assertEquals(0.8f, filter(pw, ExposureFilter.class).exposure, 1e-6);
        assertEquals("2", pw.binding.sliderValueText.getText().toString());
        click(pw, R.id.ivchangecontrastLL);
        // Moving to contrast sets the slider to that tool's value, 0, while exposure keeps its 8;
        // contrast progress 5 is expected to give 1.5.
        assertEquals(0, slider.getProgress());
        assertEquals(8, pw.exposure);
        slider.setProgress(5);
        assertEquals(1.5f, filter(pw, ContrastFilter.class).contrast, 1e-6);
        click(pw, R.id.ivchangetemperatureLL);
        slider.setProgress(12);
        // Progress 12 is expected to give a temperature of 7400 and a vignette end of 0.88; done
        // then commits the whole session.
        assertEquals(7400f, filter(pw, WhiteBalanceFilter.class).temperature, 1e-3);
        click(pw, R.id.ivchangevignetteLL);
        slider.setProgress(12);
        assertEquals(0.88f, filter(pw, VignetteFilter.class).vignetteEnd, 1e-6);
        click(pw, R.id.doneadjust);

        click(pw, R.id.Op_adjust);
        click(pw, R.id.ivchangesharpenLL);
        slider.setProgress(5);
        // In the second session the same progress 5 gives sharpness 0.5, highlights 0.6 and
        // shadows 0.4.
        assertEquals(0.5f, filter(pw, SharpenFilter.class).sharpness, 1e-6);
        click(pw, R.id.ivchangehighlightLL);
        slider.setProgress(5);
        click(pw, R.id.iveditshadowLL);
        slider.setProgress(5);
        HighlightShadowFilter hs = filter(pw, HighlightShadowFilter.class);
        assertEquals(0.6f, hs.highlights, 1e-6);
        assertEquals(0.4f, hs.shadows, 1e-6);
        // Closing drops only this session's sharpen and highlight/shadow filters; exposure 0.8 and
        // vignette 12 from the committed session stay.
        click(pw, R.id.closeadjust);
        assertNull(filter(pw, SharpenFilter.class));
        assertNull(filter(pw, HighlightShadowFilter.class));
        assertEquals(0.8f, filter(pw, ExposureFilter.class).exposure, 1e-6);
        assertEquals(12, pw.vignette);
    }

    @Test
    public void job2_filtersWithStrengthAndLightLeaksWithBlendRotationAndFlips() {
        ProWeldaNia pw = openFromCrop();
        click(pw, R.id.Op_filter);
        // Filter row 5 puts in a lookup at full strength and shows the strength bar; progress 4
        // then gives intensity 0.4.
        item(pw.binding.filterRecycler, 5, R.id.effectitemimg).performClick();
        idle();
        LookupFilter lut = filter(pw, LookupFilter.class);
        assertNotNull(lut.bitmap);
        assertEquals(1.0f, lut.intensity, 1e-6);
        assertEquals(View.VISIBLE, pw.binding.filterSeekBar.getVisibility());
        pw.binding.filterSeekBar.setProgress(4);
        assertEquals(0.4f, filter(pw, LookupFilter.class).intensity, 1e-6);
        click(pw, R.id.donefilter);
        click(pw, R.id.Op_filter);
        item(pw.binding.filterRecycler, 7, R.id.effectitemimg).performClick();
        idle();
        assertEquals(7, pw.filterIndex);
        // Close rolls filterIndex back from 7 to the committed 5 and keeps intensity 0.4.
        click(pw, R.id.closefilter);
        assertEquals(5, pw.filterIndex);
        assertEquals(0.4f, filter(pw, LookupFilter.class).intensity, 1e-6);

        click(pw, R.id.Op_lightfx);
        item(pw.binding.leaksRecycler, 3, R.id.effectitemimg).performClick();
        idle();
        // The blend-type button then switches the leak to an AddBlendFilter; one rotate gives
        // ROTATION_90, and the flip sets only the horizontal flag.
        assertNotNull(filter(pw, ScreenBlendFilter.class).bitmap); // bundled leaks blend as screen
        click(pw, R.id.blendertype);
        click(pw, R.id.rotateLeaks);
        click(pw, R.id.fliphorizontal);
        AddBlendFilter leak = filter(pw, AddBlendFilter.class);
        assertEquals(Rotation.ROTATION_90, leak.rotation);
        assertTrue(leak.flipHorizontal);
        assertFalse(leak.flipVertical);
        // Closing removes the leak and leaves the committed lookup filter as it was.
        click(pw, R.id.closelightleaks);
        assertNull(filter(pw, AddBlendFilter.class));
        assertEquals(0.4f, filter(pw, LookupFilter.class).intensity, 1e-6);
    }

    @Test
    public void job2_theEffectsSummaryShowsTheValuesAndEachResetSetsItsValueBack() {
        ProWeldaNia pw = openFromCrop();
        click(pw, R.id.Op_adjust);
        // Progress 3 and 4 are expected to show as "-3" (3 minus the starting 6) and "4"; filter
        // row 2 shows as "FL-3".
        pw.binding.sliderThumb.setProgress(3);
        click(pw, R.id.ivchangecontrastLL);
        pw.binding.sliderThumb.setProgress(4);
        click(pw, R.id.doneadjust);
        click(pw, R.id.Op_filter);
        item(pw.binding.filterRecycler, 2, R.id.effectitemimg).performClick();
        click(pw, R.id.donefilter);

        click(pw, R.id.effectinfo);
        assertEquals(View.VISIBLE, pw.binding.effectInfoLayout.getVisibility());
        assertEquals("-3", pw.binding.infoExposureNo.getText().toString());
        assertEquals("4", pw.binding.infoContrastNo.getText().toString());
        assertEquals("FL-3", pw.binding.infoFilterNo.getText().toString());
        assertEquals("None", pw.binding.infoLightFxNo.getText().toString());
        // Each reset writes its value back: exposure to 6 and contrast to 0. With the filter also
        // reset, the chain is left as an identity filter.
        click(pw, R.id.infoexposerReset);
        click(pw, R.id.infocontrastReset);
        click(pw, R.id.infofilterReset);
        assertEquals("0", pw.binding.infoExposureNo.getText().toString());
        assertEquals("None", pw.binding.infoFilterNo.getText().toString());
        assertEquals(6, pw.savedExposure);
        assertEquals(0, pw.savedContrast);
        assertTrue(filter(pw, BaseFilter.class) instanceof IdentityFilter);
        // Vignette is still at its default, so its reset only shows a toast.
        click(pw, R.id.infovignetteReset);
        assertEquals("0 Is The Default Value For Vignette !!", ShadowToast.getTextOfLatestToast());
        click(pw, R.id.closeeffectinfo);
        assertEquals(View.GONE, pw.binding.effectInfoLayout.getVisibility());
        assertEquals(View.VISIBLE, pw.binding.mainFooter.getVisibility());
    }

    @Test
    public void job3_aBundledStickerAppearsAndMovesTakesHueAlphaTintAndClear() {
        ProWeldaNia pw = openFromCrop();
        EditorItemView sticker = addBundledSticker(pw, 1, 2);
        assertEquals("file:///android_asset/stickers2/pack2_hearts/3.png", sticker.getComponentInfo().path);
        assertNotNull(((BitmapDrawable) imageOf(sticker).getDrawable()).getBitmap());
        assertEquals(sticker, pw.selectedSticker);
        assertEquals(View.VISIBLE, pw.binding.ediStickersLayout.getVisibility());

        float x = sticker.getX();
        long now = SystemClock.uptimeMillis();
        // The drag moves 30 across and 20 down in touch coordinates, and the sticker's X is
        // expected to follow by exactly 30.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 70, 70, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 90, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 90, 0));
        assertEquals(x + 30, sticker.getX(), 0.01);

        pw.binding.hueSeekBar.setProgress(90);
        assertEquals(90, sticker.getHueProg());
        pw.binding.stickerAlphaSeekBar.setProgress(100);
        assertEquals(100, imageOf(sticker).getImageAlpha());
        View picker = pw.colorPickerMain;
        // Tapping one pixel inside the right edge picks the last rainbow colour; it is applied as
        // a SRC_ATOP tint and sets hue back to 0.
        tap(picker, picker.getWidth() - 1, 5);
        int tint = pw.rainbowColors[pw.rainbowColors.length - 1];
        assertEquals(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP), imageOf(sticker).getColorFilter());
        assertEquals(0, sticker.getHueProg());
        click(pw, R.id.clearColorFilter);
        assertNull(imageOf(sticker).getColorFilter());
    }

    @Test
    public void job3_aServerPackDownloadsUnzipsAndLists_aSecondTapCancels() throws Exception {
        ProWeldaNia pw = openFromCrop();
        String base = startServer();
        byte[] zip = stickerZip();
        serve("/dogs.zip", zip, true);
        serve("/icon.png", png(Color.YELLOW), false);
        serverLists(pw, base);
        // The lists now hold 3 bundled packs plus cars and dogs, so cars is row 3 and dogs is row
        // 4.
        click(pw, R.id.Op_sticker);

        item(pw.binding.stickerListRecycler, 4, R.id.stritem).performClick(); // dogs: cancelled
        idle();
        assertEquals(View.VISIBLE, pw.binding.downloadStickersLayout.getVisibility());
        assertEquals("dogs", pw.binding.stickerInfoText.getText().toString());
        // dogs.zip is gated, so the first click leaves the download running and shows "Cancel";
        // the second click cancels it.
        click(pw, R.id.downloadstickers);
        assertEquals("Cancel", pw.binding.downloadStickersText.getText().toString());
        click(pw, R.id.downloadstickers);
        assertEquals("Download", pw.binding.downloadStickersText.getText().toString());
        assertFalse(pw.downloading);
        // After the cancel, no partial zip may be left in the pack folder.
        assertFalse(new File(pw.stickerDir, "dogs/.zip").exists());

        item(pw.binding.stickerListRecycler, 3, R.id.stritem).performClick(); // cars: not served yet
        idle();
        // cars.zip has no handler yet, so the server answers 404 and the editor reports the
        // failure.
        click(pw, R.id.downloadstickers);
        waitFor(() -> ShadowToast.showedToast("Downloading Failed!!"));
        assertEquals("Download", pw.binding.downloadStickersText.getText().toString());
        serve("/cars.zip", zip, false);
        // With the zip now served, the pack downloads and unzips; the sticker list shows and the
        // download layout hides.
        click(pw, R.id.downloadstickers);
        waitFor(() -> pw.binding.stickerRecycler.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pw.binding.downloadStickersLayout.getVisibility());
        assertEquals(2, pw.binding.stickerRecycler.getAdapter().getItemCount());
        item(pw.binding.stickerRecycler, 1, R.id.imgSticker).performClick();
        idle();
        EditorItemView sticker = (EditorItemView) pw.binding.rlStickerView.getChildAt(0);
        // Row 1 comes from the unzipped s2.png, so its path points into cars and its pixels are
        // blue.
        assertEquals(new File(pw.stickerDir, "cars/s2.png").getPath(), sticker.getComponentInfo().path);
        assertEquals(Color.BLUE, ((BitmapDrawable) imageOf(sticker).getDrawable()).getBitmap().getPixel(1, 1));
    }

    @Test
    public void job4_addAPhotoAsSticker_changeThePhoto_cropThePhoto() throws Exception {
        ProWeldaNia pw = openFromCrop();
        // Adding a picture is a pick followed by a crop; the result becomes a new sticker of type
        // STICKER3 at the cropped width.
        click(pw, R.id.Op_addimage);
        pick(pw, Color.GREEN);
        cropFor(pw, 60, 40);
        EditorItemView added = (EditorItemView) pw.binding.rlStickerView.getChildAt(0);
        assertEquals("STICKER3", added.getComponentInfo().type);
        Bitmap shown = ((BitmapDrawable) imageOf(added).getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(1, 1));

        // Changing the photo follows the same pick-and-crop path but replaces the main photo in
        // the GPU view.
        click(pw, R.id.Op_changeimage);
        pick(pw, Color.BLUE);
        cropFor(pw, 100, 90);
        assertEquals(Color.BLUE, pw.imageBitmap.getPixel(1, 1));
        assertEquals(100, pw.binding.mainImageView.getGPUImage().currentBitmap.getWidth());

        // Crop works on the current photo with no pick, so the colour stays blue and the size
        // becomes 50.
        click(pw, R.id.Op_crop);
        cropFor(pw, 50, 50);
        assertEquals(50, pw.imageBitmap.getWidth());
        assertEquals(Color.BLUE, pw.imageBitmap.getPixel(1, 1));
    }

    /** Opens the text screen from the editor's text button (or a sticker's Edit handle), styles it, and hands its result back. */
    static RotatableTextView text(ProWeldaNia pw, View opener, String typed) {
        // The opener is either the Op_text button or a sticker's edit child; both are expected to
        // start TextActivity for a result.
        opener.performClick();
        Intent intent = shadowOf(pw).getNextStartedActivityForResult().intent;
        assertEquals(TextActivity.class.getName(), intent.getComponent().getClassName());
        TextActivity text = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        // Runs the text screen's delayed setup before the test types into it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        text.editText.setText(typed);
        click(text, R.id.fontstyleimg);
        // Picks font row 2, colour 3, shadow colour 5 and background pattern 7 by adapter
        // position; job5 expects fonts/font03.ttf, colors[3], colors[5] and "ptn7".
        item(text.fontRecycler, 2, R.id.textrelative).performClick();
        click(text, R.id.textcolorimg);
        tap(item(text.findViewById(R.id.color_listview1), 3, R.id.grid_image), 1, 1);
        text.alphaSeekBar.setProgress(80);
        click(text, R.id.shadowimg);
        tap(item(text.findViewById(R.id.color_listview2), 5, R.id.grid_image), 1, 1);
        text.shadowSeekBar.setProgress(9);
        click(text, R.id.backgroundimg);
        tap(item(text.findViewById(R.id.listview), 7, R.id.grid_image), 1, 1);
        text.backgroundSeekBar.setProgress(200);
        click(text, R.id.btn_ok);
        assertTrue(text.isFinishing());
        // Hands the text screen's result back, the same way cropFor does for the crop screen.
        shadowOf(pw).receiveResult(intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        idle();
        // The returned text sticker is the one the editor now marks as selected.
        return (RotatableTextView) pw.selectedText;
    }

    @Test
    public void job5_textComesBackAsARotatableTextSticker_tappingItEditsItAgain() {
        ProWeldaNia pw = openFromCrop();
        int[] colors = pw.getResources().getIntArray(R.array.androidcolors);
        RotatableTextView sticker = text(pw, pw.findViewById(R.id.Op_text), "Hello\nthere ");
        assertEquals(1, pw.binding.rlStickerView.getChildCount());
        touch.TextStyle style = sticker.getTextInfo();
        // The line break is expected to become a space and the trailing space to be trimmed.
        assertEquals("Hello there", style.text);
        assertEquals("fonts/font03.ttf", style.fontName);
        assertEquals(colors[3], style.textColor);
        assertEquals(80, style.textAlpha);
        assertEquals(colors[5], style.shadowColor);
        assertEquals(9, style.shadowProgress);
        assertEquals("ptn7", style.bgDrawable);
        assertEquals(200, style.bgAlpha);
        assertEquals(sticker, pw.selectedText);
        assertEquals(View.VISIBLE, pw.binding.textEditingLayout.getVisibility());

        pw.binding.textArtAlphaBar.setProgress(40);
        assertEquals(40, sticker.getTextAlpha());
        click(pw, R.id.textBGeditorTV);
        // Tapping x=1 on the background picker takes the first colour and clears the pattern to
        // "0".
        tap(pw.textColorPicker, 1, 5);
        assertEquals(pw.rainbowColors3[0], sticker.getBgColor());
        assertEquals("0", sticker.getTextInfo().bgDrawable);

        click(pw, R.id.closetextediting);
        long now = SystemClock.uptimeMillis();
        // Once the panel is closed, touching the text sticker opens its editing panel again.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, pw.binding.textEditingLayout.getVisibility());
        RotatableTextView second = text(pw, pw.findViewById(R.id.Op_text), "Second");
        addBundledSticker(pw, 0, 0); // a picture sticker above both texts
        // Child 3 of the first text sticker is its edit handle; the edit updates that same view,
        // so the count stays at 3 (two texts and one picture).
        RotatableTextView edited = text(pw, sticker.getChildAt(3), "Bye");
        assertEquals(sticker, edited);
        assertEquals(3, pw.binding.rlStickerView.getChildCount());
        assertEquals("Bye", edited.getTextInfo().text);
        assertEquals("Second", second.getTextInfo().text);
        // A new text from the button still adds a view, giving 4.
        text(pw, pw.findViewById(R.id.Op_text), "Third");
        assertEquals(4, pw.binding.rlStickerView.getChildCount());
    }

    @Test
    public void job5_theTextScreenOpensWithTheStyleItIsGiven_andRefusesEmptyText() {
        ProWeldaNia pw = openFromCrop();
        pw.findViewById(R.id.Op_text).performClick();
        Intent intent = shadowOf(pw).getNextStartedActivityForResult().intent;
        TextActivity text = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Defaults expected on opening: white text, a black shadow at 5, and no background
        // preview.
        assertEquals(Color.WHITE, text.editText.getCurrentTextColor());
        assertEquals(Color.BLACK, text.editText.getShadowColor());
        assertEquals(5, text.shadowSeekBar.getProgress());
        assertEquals(View.GONE, text.backgroundPreview.getVisibility());
        click(text, R.id.backgroundimg);
        // Background colour row 4 sets bgColor to that colour and shows the preview; "none" sets
        // it back to 0 and hides the preview.
        tap(item(text.findViewById(R.id.color_listview3), 4, R.id.grid_image), 1, 1);
        assertEquals(text.androidColors[4], text.bgColor);
        assertEquals(View.VISIBLE, text.backgroundPreview.getVisibility());
        click(text, R.id.txt_bg_none);
        assertEquals(0, text.bgColor);
        assertEquals(View.GONE, text.backgroundPreview.getVisibility());
        // Text made only of spaces is refused: the screen stays open and shows the warning.
        text.editText.setText("   ");
        click(text, R.id.btn_ok);
        assertFalse(text.isFinishing());
        assertEquals(text.getString(R.string.textlib_warn_text), ShadowToast.getTextOfLatestToast());
        click(text, R.id.btn_back);
        assertTrue(text.isFinishing());
    }

    @Test
    public void job6_holdingComparesWithTheOriginal_backClosesAPanelThenAsks() {
        ProWeldaNia pw = openFromCrop();
        addBundledSticker(pw, 0, 0);
        TextView compare = pw.binding.flipRealPicText;
        long now = SystemClock.uptimeMillis();
        // While held, the compare control hides the GPU view, fades the sticker layer to 0 and
        // shows the plain preview; release restores both.
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.INVISIBLE, pw.binding.mainImageView.getVisibility());
        assertEquals(0f, pw.binding.rlStickerView.getAlpha(), 0);
        assertEquals(View.VISIBLE, pw.binding.previewImage.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, pw.binding.mainImageView.getVisibility());
        assertEquals(1f, pw.binding.rlStickerView.getAlpha(), 0);

        // Closes the sticker panel that adding the sticker opened.
        click(pw, R.id.closesickeradjust);
        click(pw, R.id.Op_adjust);
        pw.binding.sliderThumb.setProgress(10);
        // Back from the adjust panel drops the unsaved exposure of 10, so the value returns to 6
        // and no exposure filter is left.
        click(pw, R.id.backedit);
        assertEquals(View.GONE, pw.binding.adjustLayout.getVisibility());
        assertEquals(6, pw.exposure);
        assertNull(filter(pw, ExposureFilter.class));

        // With no panel open, back shows a dialog; its positive button finishes the editor.
        pw.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(pw.isFinishing());
    }

    @Test
    public void job7_saveWritesTheEditedFrameAndOpensTheSaveScreen() {
        ProWeldaNia pw = openFromCrop();
        EditorItemView sticker = addBundledSticker(pw, 0, 0);
        // Closes the sticker panel first, so that save starts from the main footer.
        click(pw, R.id.closesickeradjust);
        click(pw, R.id.saveImage);
        // One-element array, so the lambda can store the intent it finds.
        Intent[] next = new Intent[1];
        // Saving finishes off the main thread, so the test polls until the save screen is started.
        waitFor(() -> (next[0] = shadowOf(pw).getNextStartedActivity()) != null);
        assertEquals(SaveActivity.class.getName(), next[0].getComponent().getClassName());
        File saved = new File(AppConfig.imagePath);
        // The file is named Saved_ followed by digits and sits in the app media folder.
        assertEquals(StorageUtils.getAppMediaDir(pw).getPath(), saved.getParent());
        assertTrue(saved.getName().matches("Saved_\\d+\\.png"));
        Bitmap frame = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(pw.binding.mainFrameLayout.getWidth(), frame.getWidth());
        assertEquals(PHOTO, frame.getPixel(30, 30));
        int stickerColor = ((BitmapDrawable) imageOf(sticker).getDrawable()).getBitmap().getPixel(2, 2);
        // The frame is as wide as the editor's frame layout; the photo colour is at (30,30), and
        // the sticker's centre in the frame matches a pixel of the sticker's bitmap.
        assertEquals(stickerColor, frame.getPixel((int) sticker.getX() + sticker.getWidth() / 2, (int) sticker.getY() + sticker.getHeight() / 2));
    }

    @Test
    public void job7_aSaveThatCannotWriteSaysSoAndStays() throws IOException {
        ProWeldaNia pw = openFromCrop();
        File media = StorageUtils.getAppMediaDir(pw);
        delete(media);
        // A plain file in place of the media folder makes the write inside it fail.
        assertTrue(media.createNewFile()); // a file where the media folder should be
        click(pw, R.id.saveImage);
        // After the failure toast, no screen may be started and the editor must be back to its
        // normal state.
        waitFor(() -> ShadowToast.showedToast("Fail To Save Image!!"));
        assertNull(shadowOf(pw).getNextStartedActivity());
        assertEquals(View.VISIBLE, pw.binding.mainImageView.getVisibility());
        assertEquals(View.GONE, pw.binding.progressLayout.getVisibility());
    }

    @Test
    public void job8_theServerListsAddTheirItems_aServerFilterAndLeakDownloadWhenChosen() throws Exception {
        ProWeldaNia pw = openFromCrop();
        String base = startServer();
        serve("/icon.png", png(Color.YELLOW), false);
        serve("/retro.png", png(Color.MAGENTA), false);
        serve("/glow.png", png(Color.CYAN), false);
        app.network.AppConstants.versionList.add(new versioning.PackVersion("2")); // a config that names one version
        serverLists(pw, base);
        // Expected counts: 3 bundled packs plus 2, 33 filters plus 1, and 45 leaks plus 1.
        assertEquals(5, pw.binding.stickerListRecycler.getAdapter().getItemCount());
        assertEquals(34, pw.binding.filterRecycler.getAdapter().getItemCount());
        assertEquals(46, pw.binding.leaksRecycler.getAdapter().getItemCount());

        click(pw, R.id.Op_filter);
        // Row 33 is the first row after the bundled filters, and it shows the premium star.
        View row = item(pw.binding.filterRecycler, 33, R.id.effectitemimg);
        assertEquals(View.VISIBLE, ((View) row.getParent()).findViewById(R.id.primiumstar).getVisibility());
        row.performClick();
        // Choosing it downloads retro.png; busy turns false once the bitmap has been put in place.
        waitFor(() -> !pw.busy);
        assertEquals(Color.MAGENTA, filter(pw, LookupFilter.class).bitmap.getPixel(1, 1));
        click(pw, R.id.donefilter);
        click(pw, R.id.Op_lightfx);
        // Row 45 is the server leak, whose cyan image is expected to become the bitmap of a
        // ColorDodgeBlendFilter.
        item(pw.binding.leaksRecycler, 45, R.id.effectitemimg).performClick();
        waitFor(() -> !pw.busy);
        assertEquals(Color.CYAN, filter(pw, filters.ColorDodgeBlendFilter.class).bitmap.getPixel(1, 1));
    }

    @Test
    public void job8_anUnflaggedOrBrokenAnswerAddsNothing_aFilterThatFailsToDownloadFreesTheList() throws Exception {
        ProWeldaNia pw = openFromCrop();
        // An answer with flag "0" shows the toast, and a body that is not JSON adds nothing, so
        // the list keeps its 3 packs.
        new com.applovin.exoplayer2.i.StickerListListener(pw.adHelper).onResponse("{\"flag\":\"0\"}");
        assertEquals("Server Not Responding Sorry!!", ShadowToast.getTextOfLatestToast());
        new com.applovin.exoplayer2.i.StickerListListener(pw.adHelper).onResponse("not json");
        assertEquals(3, pw.binding.stickerListRecycler.getAdapter().getItemCount());
        pw.needsRefresh = true; // a light-leak request waits for its answer
        ((Response.Listener) new ResponseCallback(pw.adHelper, 1)).onResponse("{\"flag\":\"0\"}");
        assertFalse(pw.needsRefresh);

        // No paths are served, so each download gets a 404.
        serverLists(pw, startServer()); // nothing is served: every download fails
        click(pw, R.id.Op_filter);
        item(pw.binding.filterRecycler, 33, R.id.effectitemimg).performClick();
        // The failed filter download must clear busy and hide the loading layout, so that a
        // bundled row can still be chosen afterwards.
        waitFor(() -> ShadowToast.showedToast("Download Filter Error!!"));
        assertFalse(pw.busy);
        assertEquals(View.INVISIBLE, pw.binding.loadingLayout.getVisibility());
        item(pw.binding.filterRecycler, 4, R.id.effectitemimg).performClick();
        idle();
        assertNotNull(filter(pw, LookupFilter.class).bitmap);
    }
}
