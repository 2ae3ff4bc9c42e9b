/*
 * Robolectric tests for FaceActivity, opened the way the crop screen opens it for the photo-frame
 * tile. They cover the photo sized to its frame, bundled and server sticker packs, a pack download
 * that can be cancelled, can fail or can outlive a pause, sticker tint, hue and alpha, handing the
 * composed frame to the photo editor, saving, back handling, and buying ad removal. A local
 * HttpServer serves a generated pack zip that is held behind a latch, so a test can act while a
 * download is still in progress. Static state in the adapters, AppConfig, AppConstants and
 * FaceActivity is reset before and after each test.
 */
package photo.editor.accident.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.accident.activities.PhotoEditorTest.delete;
import static photo.editor.accident.activities.PhotoEditorTest.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.applovin.exoplayer2.i.StickerListListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.effects2.StickerAdapter;
import app.effects2.StickerItemAdapter;
import app.network.AppConstants;
import app.util.AppConfig;
import app.util.StorageUtils;
import sticker.EditorItemView;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** The photo frame / face sticker screen, opened as the crop screen opens it for the photo-frame tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceTest {
    /**
     * Colours are ARGB ints: a blue photo and amber stickers, so drawn pixels show which layer is
     * on top.
     */
    static final int PHOTO = Color.BLUE, STICKER = 0xFFFFC107; // the bundled stickers are amber
    /**
     * Created by startServer in the tests that use one, and stopped in cleanUp.
     */
    HttpServer server;
    /**
     * Count 1: a /cute.zip request waits on it for up to 10 seconds; countDown lets every waiting
     * and later request through.
     */
    final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Written on the server's threads and read on the test thread, hence volatile.
     */
    volatile int zipsServed;

    @Before
    public void reset() {
        AppConfig.bitmap = null;
        AppConstants.isInterstitialShown = false;
        ProWeldaNia.stickerItems = null;
        StickerAdapter.selectedPosition = 0;
        StickerItemAdapter.selectedPosition = 0;
    }

    @After
    public void cleanUp() {
        // Opens the gate first, so a handler still waiting on it returns instead of holding its
        // thread for up to 10 seconds.
        gate.countDown();
        if (server != null) {
            server.stop(0);
        }
        AppConstants.isInterstitialShown = false;
        FaceActivity.isEditorOpen = false;
        AppConfig.bitmap = null;
        AppConfig.imagePath = null;
        // Removes the saved images so the next test starts with an empty media dir.
        delete(StorageUtils.getAppMediaDir(RuntimeEnvironment.getApplication()));
    }

    static void idle() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Home's photo-frame tile sets mode 1 and hands the photo over; the crop screen's Done opens this screen. */
    static ActivityController<FaceActivity> openController() {
        // A 300x200 photo filled with PHOTO; its 3:2 shape is checked against the view size in the
        // first test.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        AppConfig.bitmap = photo;
        AppConfig.featureMode = 1;
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        // Done with an untouched frame hands the whole photo on and starts FaceActivity.
        crop.findViewById(R.id.cropdone).performClick();
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(FaceActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<FaceActivity> controller = Robolectric.buildActivity(FaceActivity.class, next).setup();
        // Idles 1100 ms so the work FaceActivity posts with a delay at start has run; the first
        // test expects the loading bar GONE by then.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        return controller;
    }

    static FaceActivity open() {
        return openController().get();
    }

    static void click(RecyclerView list, int position, int id) {
        // Idles before the lookup so the list has bound its holders, and after the click so the
        // work the click posts has run.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    static int centre(View view) {
        // The view must be laid out: Bitmap.createBitmap rejects a zero width or height. The
        // centre pixel shows what the view draws after its colour filter and alpha.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same x with y fixed at 5; on the colour picker, x picks the swatch.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Adds the first sticker of the first bundled pack through the sticker panel. */
    static EditorItemView addSticker(FaceActivity face) {
        face.findViewById(R.id.Op_sticker_face).performClick();
        click(face.stickerRecycler, 0, R.id.imgSticker);
        // The newest sticker is the last child of the container.
        return (EditorItemView) face.stickerViewContainer.getChildAt(face.stickerViewContainer.getChildCount() - 1);
    }

    static byte[] packZip() throws Exception {
        // info.json names 1.png and 2.png, followed by two 16x16 green PNGs under those names, so
        // a listed sticker can be told from the amber bundled ones.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("info.json"));
            zip.write("[\"1.png\",\"2.png\"]".getBytes(StandardCharsets.UTF_8));
            for (String name : new String[]{"1.png", "2.png"}) {
                Bitmap sticker = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                sticker.eraseColor(Color.GREEN);
                zip.putNextEntry(new ZipEntry(name));
                sticker.compress(Bitmap.CompressFormat.PNG, 100, zip);
            }
        }
        return bytes.toByteArray();
    }

    /** Serves the pack zip (held back until the gate opens) and a 404 for anything else. */
    String startServer() throws Exception {
        byte[] zip = packZip();
        // Port 0 lets the system pick a free port on the loopback address; the URL returned below
        // reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // A cached pool lets the logo, icon and 404 requests be answered while a zip request waits
        // on the gate.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            boolean isZip = exchange.getRequestURI().getPath().equals("/cute.zip");
            if (isZip) {
                try {
                    gate.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            // A length of -1 sends headers with no body, as the 404 for every other path requires.
            exchange.sendResponseHeaders(isZip ? 200 : 404, isZip ? zip.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (isZip) {
                    out.write(zip);
                }
            }
            // Counted after the body is written, so zipsServed == 1 means a whole zip has gone
            // out, even for a download the app cancelled.
            zipsServed += isZip ? 1 : 0;
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The sticker list as the server sends it, handed to the code's own response handler. */
    static void serverPacks(FaceActivity face, String base) {
        String pack = "{\"name\":\"%s\",\"logolink\":\"%s\",\"ziplink\":\"%s\",\"iconlink\":\"%s\"}";
        // Two packs: "cute" points at the served zip, and "broken" at a path that gets a 404.
        String json = "{\"flag\":\"1\",\"data\":{\"main\":{"
                + "\"cute\":" + String.format(pack, "cute", base + "logo.png", base + "cute.zip", base + "icon.png") + ","
                + "\"broken\":" + String.format(pack, "broken", base + "logo.png", base + "missing.zip", base + "icon.png") + "}}}";
        // Feeds the JSON to the listener as if it had arrived over the network, so the list is
        // built without a real list request.
        new StickerListListener(face.helper).onResponse(json);
        idle();
    }

    @Test
    public void job1_openShowsThePhotoSizedToItsFrameAndTheBundledPacks() {
        FaceActivity face = open();
        assertEquals(View.GONE, face.loadingBar.getVisibility());
        assertEquals(300, ((BitmapDrawable) face.mainImage.getDrawable()).getBitmap().getWidth());
        int width = face.mainImage.getWidth(), height = face.mainImage.getHeight();
        assertTrue(width > 0);
        // Width to height must be 3:2 like the 300x200 photo, within 3 pixels: a width of 600
        // needs a height of 400.
        assertEquals(width * 2, height * 3, 3);
        assertEquals(width, face.mainFrame.getWidth());
        assertEquals(height, face.mainFrame.getHeight());
        assertEquals(width, face.stickerViewContainer.getWidth());
        assertEquals(height, face.stickerViewContainer.getHeight());

        face.findViewById(R.id.Op_sticker_face).performClick();
        idle();
        assertEquals(View.VISIBLE, face.stickerLayout.getVisibility());
        // The checks count the rows the lists have laid out: three pack entries and four stickers
        // from the first bundled pack.
        assertEquals(3, face.packRecycler.getChildCount());
        assertEquals(4, face.stickerRecycler.getChildCount());
        assertEquals("stickers2/pack1_faces/1.png", ProWeldaNia.stickerItems.get(0).stickers.get(0));
    }

    @Test
    public void job2_aServerPackDownloadsAfterACancelledTryUnzipsAndLists() throws Exception {
        FaceActivity face = open();
        String base = startServer();
        serverPacks(face, base);
        // Five entries: the three bundled packs plus the two from the server.
        assertEquals(5, face.packAdapter.getItemCount());
        face.findViewById(R.id.Op_sticker_face).performClick();
        click(face.packRecycler, 1, R.id.stritem);
        // Choosing a bundled pack points the sticker list at its category, here 1.
        assertEquals(1, ((StickerItemAdapter) face.stickerRecycler.getAdapter()).category);
        click(face.packRecycler, 3, R.id.stritem);
        // Position 3 is the first server pack; with nothing on disk, the download panel replaces
        // the sticker list.
        assertEquals(View.VISIBLE, face.downloadLayout.getVisibility());
        assertEquals(View.GONE, face.stickerRecycler.getVisibility());
        assertEquals("cute", face.infoText.getText().toString());
        assertEquals("Download", face.downloadButton.getText().toString());

        face.downloadButton.performClick();
        // The button turns into Cancel while the download is running, and a second click stops it.
        assertEquals("Cancel", face.downloadButton.getText().toString());
        face.downloadButton.performClick();
        assertEquals("Download", face.downloadButton.getText().toString());
        assertFalse(face.isDownloading);
        // The server still sends the zip for the cancelled request; the test waits until it has
        // gone out and gives the app 300 ms to handle it.
        gate.countDown();
        File pack = new File(face.stickersDir, "cute");
        waitFor(() -> zipsServed == 1);
        Thread.sleep(300);
        idle();
        // A cancelled download leaves no .zip file in the pack dir, and the panel still offers the
        // download.
        assertFalse(new File(pack, ".zip").exists());
        assertEquals(View.VISIBLE, face.downloadLayout.getVisibility());

        face.downloadButton.performClick();
        // The gate is already open, so this download completes; it is finished once the sticker
        // list is shown again.
        waitFor(() -> face.stickerRecycler.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, face.downloadLayout.getVisibility());
        assertFalse(face.isDownloading);
        // Two stickers, as listed in info.json.
        assertEquals(2, face.stickerRecycler.getAdapter().getItemCount());
        assertTrue(new File(pack, "2.png").exists());

        // A downloaded sticker whose file went missing is unzipped again from the kept zip.
        new File(pack, "1.png").delete();
        click(face.stickerRecycler, 0, R.id.imgSticker);
        assertEquals(1, face.stickerViewContainer.getChildCount());
        assertTrue(new File(pack, "1.png").exists());
        // The colour is made opaque before the compare, so only the green channels count, whatever
        // alpha was drawn.
        assertEquals(Color.GREEN, centre(face.stickerViewContainer.getChildAt(0)) | 0xFF000000);

        // Chosen again later, the pack on disk is listed without a download.
        click(face.packRecycler, 0, R.id.stritem);
        click(face.packRecycler, 3, R.id.stritem);
        assertEquals(View.GONE, face.downloadLayout.getVisibility());
        assertEquals(2, face.stickerRecycler.getAdapter().getItemCount());
        // Two zips were sent in all, the cancelled one and the completed one; choosing the pack
        // again fetched nothing.
        assertEquals(2, zipsServed);
    }

    @Test
    public void choicesWaitWhileDownloadingAndAFailedDownloadLeavesNoPack() throws Exception {
        FaceActivity face = open();
        serverPacks(face, startServer());
        face.findViewById(R.id.Op_sticker_face).performClick();
        click(face.packRecycler, 3, R.id.stritem);
        // The gate is still closed, so the download stays in progress while another pack is
        // tapped.
        face.downloadButton.performClick();
        click(face.packRecycler, 0, R.id.stritem);
        assertEquals("Please Wait For a Sec!", ShadowToast.getTextOfLatestToast());
        // The tap is refused with a toast: the selection stays at 3 and the download panel stays
        // up.
        assertEquals(3, StickerAdapter.selectedPosition);
        assertEquals(View.VISIBLE, face.downloadLayout.getVisibility());
        // Cancels the held download before the broken pack is tried.
        face.downloadButton.performClick();

        click(face.packRecycler, 4, R.id.stritem);
        assertEquals("broken", face.infoText.getText().toString());
        face.downloadButton.performClick();
        // The broken pack's zip gets a 404, so the download ends with the failure toast and no
        // .zip file left behind.
        waitFor(() -> !face.isDownloading);
        assertEquals("Downloading Failed!!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(face.stickersDir, "broken/.zip").exists());
        assertEquals(View.VISIBLE, face.downloadLayout.getVisibility());
        click(face.packRecycler, 0, R.id.stritem);
        // A bundled pack can still be chosen after the failure.
        assertEquals(View.VISIBLE, face.stickerRecycler.getVisibility());
    }

    @Test
    public void leavingAndReturningDuringADownloadStillUnzipsAndListsThatPack() throws Exception {
        ActivityController<FaceActivity> controller = openController();
        FaceActivity face = controller.get();
        serverPacks(face, startServer());
        face.findViewById(R.id.Op_sticker_face).performClick();
        click(face.packRecycler, 3, R.id.stritem);
        face.downloadButton.performClick();
        // Pauses, stops and resumes the activity while the zip is held back, then lets it through.
        controller.pause().stop().restart().resume();
        gate.countDown();
        waitFor(() -> !face.isDownloading);
        assertTrue(new File(face.stickersDir, "cute/info.json").exists());
        assertEquals(View.VISIBLE, face.stickerRecycler.getVisibility());
        // After the round trip, the pack is unzipped and its two stickers are listed under
        // category 3, the position chosen before.
        assertEquals(3, ((StickerItemAdapter) face.stickerRecycler.getAdapter()).category);
        assertEquals(2, face.stickerRecycler.getAdapter().getItemCount());
    }

    @Test
    public void job3_addedStickerIsSelectedAndTintHueAlphaAndClearChangeIt() {
        FaceActivity face = open();
        EditorItemView sticker = addSticker(face);
        assertEquals(1, face.stickerViewContainer.getChildCount());
        assertEquals(sticker, face.selectedView);
        assertEquals(View.VISIBLE, face.stickerEditLayout.getVisibility());
        assertEquals(View.VISIBLE, face.stickerColorPicker.getVisibility());
        idle();
        // Before any change the sticker draws in its own amber.
        assertEquals(STICKER, centre(sticker));

        // x is 1.5 swatch widths, the middle of swatch index 1: with a 300-pixel picker and 10
        // colours, x is 45, inside swatch 30..60.
        touch(face.stickerColorPicker, face.stickerColorPicker.getWidth() * 1.5f / face.stickerColors.length);
        assertEquals(face.stickerColors[1], centre(sticker));
        // A hue of 180 turns the drawn colour away from both the original and the chosen tint.
        face.hueBar.setProgress(180);
        int turned = centre(sticker);
        assertNotEquals(STICKER, turned);
        assertNotEquals(face.stickerColors[1], turned);
        // After the hue change the picker reports its first colour.
        assertEquals(face.stickerColors[0], face.stickerColorPicker.getColor());
        // Clear removes the tint and sets the hue bar back to 0.
        face.findViewById(R.id.clearColorFilter).performClick();
        assertEquals(STICKER, centre(sticker));
        assertEquals(0, face.hueBar.getProgress());
        face.alphaBar.setProgress(100);
        // Alpha 100 on the bar shows as alpha 100 in the drawn pixel, within 2.
        assertEquals(100, Color.alpha(centre(sticker)), 2);

        // Tapping a sticker selects it and brings its own values back to the bars.
        EditorItemView second = addSticker(face);
        tap(second);
        // A new sticker starts at full alpha 255, and selecting it shows that value on the bar.
        assertEquals(255, face.alphaBar.getProgress());
        tap(sticker);
        assertEquals(sticker, face.selectedView);
        assertEquals(100, face.alphaBar.getProgress());
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // (70,70) is in the view's own coordinates, near its top-left corner.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 70, 70, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 70, 70, 0));
    }

    @Test
    public void job4_moreEditingHandsTheComposedFrameToThePhotoEditor() {
        ActivityController<FaceActivity> controller = openController();
        FaceActivity face = controller.get();
        addSticker(face);
        idle();
        face.findViewById(R.id.ediMore).performClick();
        Intent next = shadowOf(face).getNextStartedActivity();
        assertEquals(ProWeldaNia.class.getName(), next.getComponent().getClassName());
        // FaceActivity.isEditorOpen is static; cleanUp sets it back to false.
        assertTrue(FaceActivity.isEditorOpen);
        Bitmap composed = AppConfig.bitmap;
        // The composed bitmap has the size of the view, not of the 300x200 photo: photo colour at
        // the corner, sticker colour at the centre.
        assertEquals(face.mainImage.getWidth(), composed.getWidth());
        assertEquals(face.mainImage.getHeight(), composed.getHeight());
        assertEquals(PHOTO, composed.getPixel(2, 2));
        assertEquals(STICKER, composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2));
        // The progress layout stays visible until the screen is paused and resumed.
        assertEquals(View.VISIBLE, face.progressLayout.getVisibility());
        controller.pause().resume();
        assertEquals(View.GONE, face.progressLayout.getVisibility());
    }

    @Test
    public void job5_saveWritesBabyPngAndOpensTheSaveScreen() throws Exception {
        FaceActivity face = open();
        addSticker(face);
        face.findViewById(R.id.saveimage).performClick();
        // The save is not finished when the click returns, so the test waits until the next screen
        // has been started.
        waitFor(() -> shadowOf(face).peekNextStartedActivity() != null);
        assertEquals(SaveActivity.class.getName(), shadowOf(face).getNextStartedActivity().getComponent().getClassName());
        File saved = new File(AppConfig.imagePath);
        assertEquals(StorageUtils.getAppMediaDir(face), saved.getParentFile());
        // The file is named Baby_ plus digits, with a .png extension.
        assertTrue(saved.getName().matches("Baby_\\d+\\.png"));
        Bitmap written = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        // The written image has the width of the view and shows the sticker at its centre.
        assertEquals(face.mainImage.getWidth(), written.getWidth());
        assertEquals(STICKER, written.getPixel(written.getWidth() / 2, written.getHeight() / 2));
    }

    @Test
    public void job5_backClosesAPanelThenAsksBeforeLeaving() {
        FaceActivity face = open();
        face.findViewById(R.id.Op_sticker_frames).performClick();
        assertEquals(View.VISIBLE, face.frameEditLayout.getVisibility());
        face.findViewById(R.id.backedit).performClick();
        // With a panel open, back only closes it and brings back the footer; no dialog is shown.
        assertEquals(View.GONE, face.frameEditLayout.getVisibility());
        assertEquals(View.VISIBLE, face.footer.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        face.findViewById(R.id.backedit).performClick();
        // With no panel open, back asks for confirmation first.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(face.isFinishing());
        // The system back does the same, and the positive button finishes the screen.
        face.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(face.isFinishing());
    }

    @Test
    public void job5_removeAdsOpensBuyAndHidesTheHeaderOnlyWhenPaid() throws Exception {
        FaceActivity face = open();
        face.stickersCount.performClick();
        // The remove-ads button starts BuyActivity for a result.
        Intent buyIntent = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(BuyActivity.class.getName(), buyIntent.getComponent().getClassName());
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, buyIntent).setup().get();
        // A cancelled purchase leaves the button visible.
        shadowOf(face).receiveResult(buyIntent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, face.stickersCount.getVisibility());

        // A purchase in state 1, acknowledged, passed to BuyActivity's listener with response code
        // 0.
        Purchase purchase = new Purchase("{\"productIds\":[\"accident_photo_editor_rs_100\"],\"purchaseState\":1,"
                + "\"purchaseToken\":\"t\",\"acknowledged\":true}", "signature");
        buy.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(purchase));
        assertTrue(buy.isFinishing());
        // The result code that BuyActivity set is passed back to FaceActivity.
        shadowOf(face).receiveResult(buyIntent, shadowOf(buy).getResultCode(), null);
        assertEquals(View.INVISIBLE, face.stickersCount.getVisibility());
        assertEquals(View.GONE, face.adLayout.getVisibility());
        // Paid, the screen opens without the remove-ads button.
        assertEquals(View.INVISIBLE, open().stickersCount.getVisibility());
    }

    @Test
    public void withoutAHandedOverPhotoTheScreenCloses() {
        // Only create() is run; with no bitmap handed over, the screen finishes at once and shows
        // the same toast as the crop screen.
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).create().get();
        assertTrue(face.isFinishing());
        assertEquals("Can not Handle This Image Please Choose Another One !!", ShadowToast.getTextOfLatestToast());
    }
}
