/*
 * Robolectric tests for the path from picking a photo on home, through the crop screen, to the
 * screen that follows, and for the save screen, My collection and the image viewer. Screens hand
 * the image to each other through static AppConfig fields (bitmap, imagePath, featureMode,
 * selectedImagePaths), so setUp clears them and tearDown empties the media dir. The static helpers
 * build two-coloured PNGs, act out the chooser and gallery result, send drags, answer alert
 * dialogs and lay out grids. Other test classes in the package reuse these helpers.
 */
package photo.editor.accident.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.util.AppConfig;
import app.util.StorageUtils;
import photo.editor.accident.imageblur.BlurActivity;
import photo.editor.accident.utilities.CropImageView;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** Crop screen, save screen, My collection and the image viewer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropSaveCollectionTest {
    /**
     * Context and media dir are set in setUp, before each test.
     */
    Context ctx;
    File media;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Grants the media and camera permissions so the pick and collection paths run without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        media = StorageUtils.getAppMediaDir(ctx);
        media.mkdirs();
        // Statics keep their values between tests, so an image left by an earlier test would reach
        // the next screen.
        AppConfig.bitmap = null;
        AppConfig.imagePath = null;
    }

    @After
    public void tearDown() {
        // listFiles returns null when the dir is missing or unreadable; an empty array takes its
        // place so the loop does nothing.
        File[] files = media.listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
    }

    /**
     * Left half red, right half blue. For 200x100, columns 0..99 stay red and 100..199 turn blue,
     * so a crop test can tell which half survived.
     */
    static Bitmap halves(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        for (int x = w / 2; x < w; x++) {
            for (int y = 0; y < h; y++) {
                b.setPixel(x, y, Color.BLUE);
            }
        }
        return b;
    }

    /**
     * Writes a halves() bitmap as PNG into dir and returns the file; PNG is lossless, so the exact
     * colours can be read back.
     */
    static File png(File dir, String name, int w, int h) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            halves(w, h).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Pops the next started intent, so a second call sees the one after it; returns null when
     * nothing was started.
     */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Builds home with no intent and runs it through create, start and resume.
     */
    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the tile, picks the photo in the gallery of the chooser and returns the screen the home screen opens. */
    static Intent pickFromTile(MainActivity main, int tile, Uri photo) {
        // Idles 600 ms after the tap so the work it posts, up to showing the chooser dialog, has
        // run.
        main.findViewById(tile).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.gallery).performClick();
        // Robolectric records a start-for-result in both queues; the pick is taken from the result
        // queue, and the next line drops its copy from the started queue, so the last line returns
        // the screen opened in answer to the result.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        // Delivers RESULT_OK with the file uri, as a gallery would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Null when home opened nothing in answer to the result, as happens with a file that
        // cannot be decoded.
        return shadowOf(main).getNextStartedActivity();
    }

    static void touch(View v, int action, float x, float y) {
        // Down time 0 and meta state 0; the event is recycled once the view has handled it.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags from (x0,y0) to (x1,y1) in view pixels. */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        touch(v, MotionEvent.ACTION_DOWN, x0, y0);
        // A single MOVE jumps straight to the end point; no steps in between are sent.
        touch(v, MotionEvent.ACTION_MOVE, x1, y1);
        touch(v, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Drags the right-bottom corner of the crop frame to the frame's centre. */
    static void halveFrame(CropImageView v) {
        // The frame in view coordinates. As the first test shows, a frame over the whole 200x100
        // photo gives a 100x50 crop after the corner reaches the centre.
        RectF f = v.frameOnView();
        drag(v, f.right, f.bottom, f.centerX(), f.centerY());
    }

    static void answer(int button) {
        // Clicks a button of the latest android.app AlertDialog, then idles so the work the click
        // posts has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // Measures at exactly 640x2000 and lays out; until then the RecyclerView has bound no
        // holders and findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 640, 2000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void cropShowsThePickedPhotoAndOpensTheTileScreenWithTheCrop() throws Exception {
        File photo = png(ctx.getCacheDir(), "pick.png", 200, 100);
        MainActivity main = home();
        Intent toCrop = pickFromTile(main, R.id.photoframe, Uri.fromFile(photo));
        // The photo-frame tile leads to the crop screen.
        assertEquals(CropImageActivitySqurePic.class.getName(), toCrop.getComponent().getClassName());

        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class, toCrop).setup().get();
        // The crop view holds the whole 200-pixel-wide photo, not a scaled copy.
        assertEquals(200, crop.cropImageView.bitmap.getWidth());
        // A laid-out view is needed so frameOnView gives real coordinates for the drag.
        assertTrue(crop.cropImageView.getWidth() > 0);
        halveFrame(crop.cropImageView);
        crop.findViewById(R.id.cropdone).performClick();

        assertEquals(FaceActivity.class.getName(), started(crop));
        // A tolerance of 1 allows for rounding when view coordinates are mapped back to bitmap
        // pixels.
        assertEquals(100, AppConfig.bitmap.getWidth(), 1);
        assertEquals(50, AppConfig.bitmap.getHeight(), 1);
        assertTrue(crop.isFinishing());
        photo.delete();
    }

    @Test
    public void startedForAResultTheCropGoesBackToTheEditor() throws Exception {
        File photo = png(ctx.getCacheDir(), "pick.png", 200, 100);
        // The photo-editor tile also goes through the crop screen, here with an untouched frame,
        // so the editor first gets the full 200-pixel width.
        Intent toCrop = pickFromTile(home(), R.id.photoeditor, Uri.fromFile(photo));
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class, toCrop).setup().get();
        crop.findViewById(R.id.cropdone).performClick();
        ProWeldaNia editor = Robolectric.buildActivity(ProWeldaNia.class, shadowOf(crop).getNextStartedActivity()).setup().get();
        assertEquals(200, editor.imageBitmap.getWidth());

        editor.findViewById(R.id.Op_crop).performClick();
        Intent forResult = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Drops the copy of the for-result intent from the started queue.
        shadowOf(editor).getNextStartedActivity();
        CropImageActivitySqurePic crop2 = Robolectric.buildActivity(CropImageActivitySqurePic.class, forResult).setup().get();
        // the system records who started the crop for a result
        shadowOf(crop2).setCallingActivity(new ComponentName(editor, ProWeldaNia.class));
        halveFrame(crop2.cropImageView);
        crop2.findViewById(R.id.cropdone).performClick();

        // Started for a result, the crop opens no screen; it sets RESULT_OK and finishes instead.
        assertNull(shadowOf(crop2).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(crop2).getResultCode());
        assertTrue(crop2.isFinishing());
        // The result intent is null, so the narrower editor bitmap shows that the crop reaches the
        // editor without passing data in the intent.
        shadowOf(editor).receiveResult(forResult, Activity.RESULT_OK, null);
        assertEquals(100, editor.imageBitmap.getWidth(), 1);
        photo.delete();
    }

    @Test
    public void movingTheFrameCropsThatPartAndStopsAtTheImageEdge() {
        // Without an intent the crop screen reads AppConfig.bitmap; mode 1 is the photo-frame mode
        // set by home's tile.
        AppConfig.bitmap = halves(200, 100);
        AppConfig.featureMode = 1;
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        CropImageView v = crop.cropImageView;
        halveFrame(v);
        RectF f = v.frameOnView();
        // drag inside the frame far past the right edge of the image
        drag(v, f.centerX(), f.centerY(), f.centerX() + 3 * f.width(), f.centerY());
        // The frame stops at the image edge, so it ends over the right half: 100 pixels wide and
        // blue from the first pixel to the last.
        crop.findViewById(R.id.cropdone).performClick();

        Bitmap out = AppConfig.bitmap;
        assertEquals(100, out.getWidth(), 1);
        assertEquals(Color.BLUE, out.getPixel(0, 0));
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() - 1, out.getHeight() - 1));
    }

    @Test
    public void aPhotoThatCannotBeReadOpensNoCropAndTheCropWithoutAPhotoCloses() throws Exception {
        File notAPhoto = new File(ctx.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(notAPhoto)) {
            out.write("not an image".getBytes());
        }
        MainActivity main = home();
        // A text file cannot be decoded, so home opens nothing after the result and shows a toast
        // instead.
        assertNull(pickFromTile(main, R.id.photoframe, Uri.fromFile(notAPhoto)));
        assertEquals("Can't Load This Image Sorry!!", ShadowToast.getTextOfLatestToast());
        notAPhoto.delete();

        AppConfig.bitmap = null;
        // With no bitmap handed over, the crop finishes during setup.
        CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class).setup().get();
        assertTrue(crop.isFinishing());
        assertEquals("Can not Handle This Image Please Choose Another One !!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Polls for up to 10 seconds, idling 50 ms at a time, until the activity starts another one;
     * returns null on timeout. Used where the save is not finished when the click returns.
     */
    static Intent waitForStart(Activity a) {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return next;
    }

    @Test
    public void afterAToolSavesTheSaveScreenShowsSharesGoesHomeAndOpensTheViewer() {
        AppConfig.bitmap = halves(120, 80);
        // The mode value this test uses with the blur tool.
        AppConfig.featureMode = 9;
        BlurActivity blur = Robolectric.buildActivity(BlurActivity.class).setup().get();
        blur.findViewById(R.id.main_save).performClick();
        Intent toSave = waitForStart(blur);
        assertEquals(SaveActivity.class.getName(), toSave.getComponent().getClassName());
        // The save records its output path in AppConfig.imagePath, which the save screen and
        // viewer read.
        File saved = new File(AppConfig.imagePath);
        assertTrue(saved.length() > 0);
        assertEquals(media, saved.getParentFile());

        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, toSave).setup().get();
        assertNotNull(save.savedImage.getDrawable());

        save.findViewById(R.id.share).performClick();
        // Share starts a chooser that wraps the SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a FileProvider content uri under the package name plus ".provider", not a
        // file uri.
        assertEquals(FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        save.savedImage.performClick();
        assertEquals(ImageviewActivity.class.getName(), started(save));
        save.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), started(save));
    }

    @Test
    public void myCollectionListsTheSavedImagesNewestFirstAndOpensOne() throws Exception {
        File older = png(media, "Saved_9.png", 40, 40);
        // Times are in milliseconds; the later time marks Baby_1.png as the newer file.
        older.setLastModified(1_000_000_000L);
        File newer = png(media, "Baby_1.png", 40, 40);
        newer.setLastModified(2_000_000_000L);
        // The grid leaves out a file that is not an image: only the two PNGs appear below.
        new File(media, "notes.txt").createNewFile();

        MainActivity main = home();
        main.findViewById(R.id.myc).performClick();
        MyCollection collection = Robolectric.buildActivity(MyCollection.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, collection.recyclerView.getVisibility());
        assertEquals(View.GONE, collection.emptyView.getVisibility());
        assertEquals(View.GONE, collection.progressBar.getVisibility());
        // AppConfig.selectedImagePaths keeps the order in which the grid lists the files, newest
        // first.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), AppConfig.selectedImagePaths);

        holder(collection.recyclerView, 0).itemView.findViewById(R.id.iv_creationimage).performClick();
        assertEquals(ImageviewActivity.class.getName(), started(collection));
        // Tapping an item stores its path in AppConfig.imagePath for the viewer.
        assertEquals(newer.getPath(), AppConfig.imagePath);
    }

    @Test
    public void myCollectionWithoutImagesShowsTheEmptyView() {
        MainActivity main = home();
        main.findViewById(R.id.myc).performClick();
        // tearDown left the media dir empty, so the collection has nothing to list.
        MyCollection collection = Robolectric.buildActivity(MyCollection.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, collection.emptyView.getVisibility());
        assertEquals(View.GONE, collection.recyclerView.getVisibility());
    }

    @Test
    public void deletingAfterTheConfirmRemovesTheFileAndUpdatesTheGrid() throws Exception {
        File a = png(media, "Saved_1.png", 40, 40);
        File b = png(media, "Saved_2.png", 40, 40);
        // Built without an intent, the collection lists the media dir itself.
        MyCollection collection = Robolectric.buildActivity(MyCollection.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView rv = collection.recyclerView;

        holder(rv, 0).itemView.findViewById(R.id.iv_deleteme).performClick();
        // Negative closes the confirm and leaves both files in place.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.exists() && b.exists());

        holder(rv, 0).itemView.findViewById(R.id.iv_deleteme).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // Positive removes the item from the adapter and its file from disk.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, media.listFiles().length);

        holder(rv, 0).itemView.findViewById(R.id.iv_deleteme).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists() || b.exists());
        // When the last file is deleted, the empty view takes the place of the grid.
        assertEquals(View.VISIBLE, collection.emptyView.getVisibility());
    }

    @Test
    public void setAsWallpaperSendsAttachDataWithAFileProviderUri() throws Exception {
        File a = png(media, "Saved_1.png", 40, 40);
        MyCollection collection = Robolectric.buildActivity(MyCollection.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        holder(collection.recyclerView, 0).itemView.findViewById(R.id.iv_setwall).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);

        Intent attach = shadowOf(collection).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", a), attach.getData());
        assertEquals("image/png", attach.getType());
        // The read grant lets the app that receives the content uri open the file.
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void viewerShowsAFilePathOrAContentUriAndSharesIt() throws Exception {
        File f = png(media, "Saved_3.png", 40, 40);
        Uri provided = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", f);
        // The viewer gets the image once as a plain file path and once as a content uri string;
        // both ways, it shares the same provider uri.
        for (String path : new String[]{f.getPath(), provided.toString()}) {
            AppConfig.imagePath = path;
            ImageviewActivity viewer = Robolectric.buildActivity(ImageviewActivity.class).setup().get();
            assertNotNull(((ImageView) viewer.findViewById(R.id.imgpreview)).getDrawable());
            assertFalse(viewer.isFinishing());

            viewer.findViewById(R.id.more).performClick();
            Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(provided, send.getParcelableExtra(Intent.EXTRA_STREAM));
            viewer.findViewById(R.id.wa).performClick();
            Intent wa = shadowOf(viewer).getNextStartedActivity();
            // The wa button limits its intent to the one package named here and carries the same
            // stream.
            assertEquals("com.whatsapp", wa.getPackage());
            assertEquals(provided, wa.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
