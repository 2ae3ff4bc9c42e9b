/*
 * Robolectric tests drive the home screen the way a user would: tapping its tiles and buttons,
 * granting or refusing permissions, and feeding picked or captured photos back as activity
 * results. Each test then checks which screen is started next and what static state is left
 * behind. startHome must run first, because it sets the home field that tap, pickFromGallery and
 * sentForResult all read. setUp resets the static state that the activities share through
 * MainActivity, AppConstants and AppConfig, and writes a 40x30 PNG to pick. The app-list tests
 * hand JSON straight to the response classes, with the home screen as the repository's listener,
 * and then inspect the lists it shows.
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
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import app.network.AppConstants;
import app.network.AppRepository;
import app.network.FeaturedAppsResponse;
import app.network.MainConfigResponse;
import app.network.RecommendedAppsResponse;
import app.network.TopAppsResponse;
import app.util.AppConfig;
import app.util.PreferenceStore;
import app.util.StorageUtils;
import photo.editor.accident.CollageMaker.CollageMakerActivity;
import photo.editor.accident.Blender.BlenderActivity;
import photo.editor.accident.MagicEraser.EraserActivity;
import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.SquareShapeImageEditing.SqurepicActivity;
import photo.editor.accident.imageblur.BlurActivity;
import photo.editor.accident.WpStatusSaver.WpActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** The home screen's tiles, permissions, camera and gallery, app lists, rate and exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * grant passes these three to the shadow application, and the permission test returns them to
     * onRequestPermissionsResult with three grant codes of 0, which is PERMISSION_GRANTED.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};

    Application app;
    /**
     * Only startHome sets this, so any helper used before it would dereference null.
     */
    MainActivity home;
    /**
     * The 40-pixel width of this file is what the tile test checks once a pick has decoded it.
     */
    File photo;

    @Before
    public void setUp() throws Exception {
        // The statics below are shared with the activities under test, so each test resets them
        // here to start from the same values. The overlay test sets sFirstLaunch to true itself.
        app = RuntimeEnvironment.getApplication();
        MainActivity.sFirstLaunch = false;
        AppConstants.isInterstitialShown = false;
        AppConfig.bitmap = null;
        AppConfig.featureMode = 0;
        AppConstants.topAppsList.clear();
        AppConstants.recommendedAppsList.clear();
        AppConstants.featuredAppsList.clear();
        AppConstants.versionList.clear();
        // The file lives in the cache directory and is handed out as a file URI by the gallery and
        // collage tests.
        photo = new File(app.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect; only the 40x30 size
            // matters to the assertions.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() {
        // Clears the app media folder, where the camera test's captured file ends up. listFiles
        // returns null when the folder is missing, which the next line allows for.
        File[] files = StorageUtils.getAppMediaDir(app).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** The home screen as the launcher opens it on a later run. */
    MainActivity startHome() {
        // Stores the intro as already shown, as on a later run, before the splash screen reads it.
        new PreferenceStore(app).editor.putBoolean("introShown", true).commit();
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        // Runs the splash screen's delayed work so that it has started its next activity before
        // that intent is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The home screen is built from the splash screen's own intent, so it gets whatever extras
        // the splash attaches.
        home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        return home;
    }

    Dialog tap(int id) {
        // Idles 600 ms after the click so that delayed work posted by the click, such as showing a
        // dialog, runs before the dialog is read. The latest dialog may belong to an earlier tap
        // if this one showed none, so callers use the result only where a dialog is expected.
        home.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return ShadowDialog.getLatestDialog();
    }

    void grant() {
        // With all three granted, a photo tile opens the camera/gallery chooser instead of the
        // permission dialog seen in the permission test.
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    /** Gallery: the chooser's gallery button, then the picked photo comes back as the result. */
    Intent pickFromGallery(Dialog chooser, Uri picked) {
        // The gallery button starts an ACTION_PICK for a result. receiveResult then hands the
        // chosen URI to the home screen's onActivityResult. The return value is whatever that
        // result started next, or null when nothing was started, as the cancelled-pick test
        // expects.
        chooser.findViewById(R.id.gallery).performClick();
        Intent pick = sentForResult();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        return shadowOf(home).getNextStartedActivity();
    }

    /** The intent the home screen started for a result (Robolectric lists it among the started ones too). */
    Intent sentForResult() {
        // The first call discards the copy that startActivityForResult also leaves in the started
        // list. Without it, a later getNextStartedActivity would return the picker intent instead
        // of the screen opened after the result.
        shadowOf(home).getNextStartedActivity();
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    static String screen(Intent intent) {
        // Works only for explicit intents, since an implicit intent has no component and this
        // would throw.
        return intent.getComponent().getClassName();
    }

    @Test
    public void onePhotoTilesPickAPhotoAndOpenTheirScreen() {
        startHome();
        grant();
        // Each row holds a tile's view id, the featureMode it must set and the screen it must
        // finally open. For example, photoeditor sets mode 2 and ends on ProWeldaNia.
        Object[][] tiles = {{R.id.photoeditor, 2, ProWeldaNia.class}, {R.id.photoframe, 1, FaceActivity.class},
                {R.id.instapic, 3, SqurepicActivity.class}, {R.id.multipleblender, 4, BlenderActivity.class},
                {R.id.blurbokeh, 9, BlurActivity.class}, {R.id.scarapbook, 12, ScrapbookActivity.class}, {R.id.erasebg, 7, EraserActivity.class}};
        for (Object[] tile : tiles) {
            // Cleared before each tile so that the width check below proves this pick set the
            // bitmap, not an earlier one.
            AppConfig.bitmap = null;
            Dialog chooser = tap((Integer) tile[0]);
            assertEquals(tile[1], AppConfig.featureMode);
            assertTrue(chooser.isShowing());
            Intent next = pickFromGallery(chooser, Uri.fromFile(photo));
            assertFalse(chooser.isShowing());
            assertEquals(40, AppConfig.bitmap.getWidth());
            // Only the eraser tile skips the crop screen; every other tile reaches its screen
            // through the crop screen's done button.
            if (tile[2] != EraserActivity.class) {
                // The crop screen routes the photo on to the feature's screen.
                assertEquals(CropImageActivitySqurePic.class.getName(), screen(next));
                CropImageActivitySqurePic crop = Robolectric.buildActivity(CropImageActivitySqurePic.class, next).setup().get();
                crop.findViewById(R.id.cropdone).performClick();
                next = shadowOf(crop).getNextStartedActivity();
            }
            assertEquals(((Class<?>) tile[2]).getName(), screen(next));
        }
    }

    @Test
    public void collageStatusSaverAndMyCollectionTilesOpenTheirScreens() {
        startHome();
        grant();
        // The collage tile opens the system photo picker for a result directly, with no chooser
        // dialog.
        tap(R.id.photocollage);
        Intent pick = sentForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        Intent result = new Intent();
        // Two items with the same URI give two selected paths, so a repeated pick is kept rather
        // than merged.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(photo));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo)));
        result.setClipData(clip);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(CollageMakerActivity.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
        assertEquals(2, CollageMakerActivity.selectedPaths.size());
        // A collage started from this tile gets collageType 0.
        assertEquals(0, CollageMakerActivity.collageType);

        // These two tiles start their screens directly, without a permission check or a picker in
        // between.
        tap(R.id.wpstatus);
        assertEquals(WpActivity.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
        tap(R.id.myc);
        assertEquals(MyCollection.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void collagePickerSinglePickAsDataUriOpensTheCollageWithThatPhoto() {
        startHome();
        grant();
        tap(R.id.photocollage);
        Intent pick = sentForResult();
        // A single pick from the system picker comes back as the data URI, without ClipData.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(CollageMakerActivity.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
        assertEquals(1, CollageMakerActivity.selectedPaths.size());
        assertEquals(photo.getPath(), CollageMakerActivity.selectedPaths.get(0));
    }

    @Test
    public void permissionDialogAllowGoesOnCloseStops() {
        startHome();
        // No permissions have been granted here, so the tile shows the permission dialog instead
        // of the chooser.
        Dialog dialog = tap(R.id.photoeditor);
        dialog.findViewById(R.id.closepermission).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog only shows a toast and starts nothing.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Without Storage Permission"));
        assertNull(shadowOf(home).getNextStartedActivity());

        dialog = tap(R.id.photoeditor);
        dialog.findViewById(R.id.allownow).performClick();
        assertFalse(dialog.isShowing());
        // The allow button requests the permissions with request code 258; the test then answers
        // that same code as if every permission had been granted.
        assertEquals(258, shadowOf(home).getLastRequestedPermission().requestCode);
        grant();
        home.onRequestPermissionsResult(258, PERMISSIONS, new int[]{0, 0, 0});
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        assertNotNull(chooser.findViewById(R.id.camera));
    }

    @Test
    public void cameraPhotoIsWrittenToTheMediaFolderAndRouted() throws Exception {
        startHome();
        grant();
        // Robolectric's package manager resolves no camera app unless one is registered, so this
        // entry lets ACTION_IMAGE_CAPTURE resolve to a made-up camera activity.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, camera);

        Dialog chooser = tap(R.id.photoeditor);
        chooser.findViewById(R.id.camera).performClick();
        Intent sent = sentForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sent.getAction());
        Uri output = sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI comes from a FileProvider with authority package name plus ".provider",
        // and currentPhotoPath points at the same file.
        assertEquals(app.getPackageName() + ".provider", output.getAuthority());
        File file = new File(home.currentPhotoPath);
        assertEquals(StorageUtils.getAppMediaDir(app), file.getParentFile());
        // The file name is Captured_ followed by exactly 14 digits and the .png extension.
        assertTrue(file.getName().matches("Captured_\\d{14}\\.png"));

        // The camera app writes the photo through the FileProvider URI it was handed.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(file.exists());
        // The result carries no data, because the camera writes to EXTRA_OUTPUT. The 30-pixel
        // width shows that the home screen decoded the captured file and not the 40-pixel picked
        // one.
        shadowOf(home).receiveResult(sent, Activity.RESULT_OK, null);
        assertEquals(30, AppConfig.bitmap.getWidth());
        assertEquals(CropImageActivitySqurePic.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void cancelledOrUndecodablePickOpensNothing() throws Exception {
        startHome();
        grant();
        Dialog chooser = tap(R.id.blurbokeh);
        chooser.findViewById(R.id.gallery).performClick();
        Intent pick = sentForResult();
        // Opening the gallery sets isPremium to true, and a cancelled result sets it back to false
        // without starting anything.
        assertTrue(AppConstants.isPremium);
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertFalse(AppConstants.isPremium);
        assertNull(shadowOf(home).getNextStartedActivity());

        // A file named .png that holds plain text: decoding it fails, so no screen opens, the
        // bitmap stays null and an error toast appears.
        File notAnImage = new File(app.getCacheDir(), "notes.png");
        try (OutputStream out = new FileOutputStream(notAnImage)) {
            out.write("not an image".getBytes());
        }
        assertNull(pickFromGallery(tap(R.id.blurbokeh), Uri.fromFile(notAnImage)));
        assertNull(AppConfig.bitmap);
        assertEquals("Can't Load This Image Sorry!!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Template for one app entry: the four placeholders take the name, the id, the app_link suffix
     * and the package name suffix. The logo and banner links are empty.
     */
    static final String APP = "{\"name\":\"%s\",\"id\":\"%s\",\"app_link\":\"https://play.example/%s\",\"logo_link\":\"\",\"banner_link\":\"\","
            + "\"account\":\"a\",\"package_name\":\"p.%s\",\"version\":\"1\",\"category\":\"c\"}";

    static String apps(String... names) {
        StringBuilder b = new StringBuilder("[");
        for (String n : names) {
            // Adds a comma before every entry but the first, since the builder holds only "["
            // (length 1) until then. For example, apps("one","two") gives [{one},{two}].
            b.append(b.length() > 1 ? "," : "").append(String.format(APP, n, n, n, n));
        }
        return b.append("]").toString();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView binds no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null without this. The size is a fixed 1080x800
        // in exact pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        return list;
    }

    @Test
    public void appListsAreParsedShownAndOpenTheirLinks() throws Exception {
        startHome();
        AppRepository repository = new AppRepository(home);
        // With the home screen as listener, each parsed response fills its list and shows the
        // matching section.
        repository.listener = home;
        // Top apps sit directly under data, while recommended and featured apps are nested under
        // data.apps.
        new TopAppsResponse(repository).onResponse(new JSONObject("{\"flag\":\"1\",\"data\":" + apps("one", "two", "three") + "}"));
        new RecommendedAppsResponse(repository).onResponse(new JSONObject("{\"flag\":\"1\",\"data\":{\"apps\":" + apps("four") + "}}"));
        new FeaturedAppsResponse(repository).onResponse(new JSONObject("{\"flag\":\"1\",\"data\":{\"apps\":" + apps("five", "six") + "}}"));

        assertEquals(View.VISIBLE, home.findViewById(R.id.firstappslistLL).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.newappsLL).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.trendingappsLL).getVisibility());
        RecyclerView top = laidOut(home.findViewById(R.id.firstapp_recyclerview));
        assertEquals(3, top.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.newapps_recyclerview)).getAdapter().getItemCount());
        RecyclerView featured = laidOut(home.findViewById(R.id.trendingapps_recyclerview));
        assertEquals(2, featured.getAdapter().getItemCount());

        // Position 1 is the app "two", so its row opens ACTION_VIEW on that entry's app_link.
        top.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llforclick).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://play.example/two", open.getAction() + " " + open.getDataString());
        // The featured row's install button opens the same kind of link, here the link for "five".
        featured.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.installbtn).performClick();
        assertEquals("https://play.example/five", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void mainConfigKeepsTheVersionsInKeyOrder_malformedAnswersAddNothing() throws Exception {
        startHome();
        AppRepository repository = new AppRepository(home);
        StringBuilder main = new StringBuilder();
        // Builds five keys, k0 to k4, each carrying version v0 to v4, so the assertions can check
        // both order and count, including the last key.
        for (int i = 0; i < 5; i++) {
            main.append(i > 0 ? "," : "").append("\"k").append(i).append("\":{\"name\":\"n\",\"logolink\":\"l\",\"apilink\":\"a\",\"version\":\"v")
                    .append(i).append("\",\"onoff\":\"1\",\"id\":\"").append(i).append("\"}");
        }
        new MainConfigResponse(repository).onResponse("{\"flag\":\"1\",\"data\":{\"main\":{" + main + "}}}");
        // Each key's version once, the last key's included.
        assertEquals(5, AppConstants.versionList.size());
        for (int i = 0; i < 5; i++) {
            assertEquals("v" + i, AppConstants.versionList.get(i).version);
        }

        AppConstants.versionList.clear();
        // Neither a non-JSON body nor flag 0 adds a version. After both, the server-error toast is
        // the latest one.
        new MainConfigResponse(repository).onResponse("<html>502</html>");
        new MainConfigResponse(repository).onResponse("{\"flag\":\"0\"}");
        assertEquals("Server Not Responding Sorry!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppConstants.versionList.size());

        // An entry without its link stops the parse; the entries before it stay.
        repository.listener = home;
        // The second entry has only a name and an id. The entry before it is kept, but the
        // top-apps section stays hidden.
        new TopAppsResponse(repository).onResponse(new JSONObject("{\"flag\":\"1\",\"data\":" + apps("one").replace("]", ",{\"name\":\"x\",\"id\":\"x\"}]") + "}"));
        assertEquals(1, AppConstants.topAppsList.size());
        assertEquals(View.GONE, home.findViewById(R.id.firstappslistLL).getVisibility());
    }

    @Test
    public void firstLaunchOverlayGoesAwayAndTouchesReturn() {
        // Set before the home screen is built, so it starts with the loading overlay shown and the
        // window marked not touchable. About two seconds of idling clears both.
        MainActivity.sFirstLaunch = true;
        startHome();
        assertEquals(View.VISIBLE, home.loadingOverlay.getVisibility());
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.loadingOverlay.getVisibility());
        assertEquals(0, home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void backOpensTheExitPanel_cancelRateAndExit() {
        startHome();
        // The exit panel starts hidden; back shows it instead of finishing the activity, and
        // cancel hides it again.
        View panel = home.findViewById(R.id.ll_edit_layout);
        assertEquals(View.GONE, panel.getVisibility());
        home.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(home.isFinishing());
        tap(R.id.tv_cancel);
        assertEquals(View.GONE, panel.getVisibility());

        home.onBackPressed();
        Dialog rate = tap(R.id.tv_rateus);
        rate.findViewById(R.id.notlike).performClick();
        assertFalse(rate.isShowing());
        assertEquals("Thank You For Your Honest Feedback!!", ShadowToast.getTextOfLatestToast());
        // Disliking stores Ratestatus as "yes" and thanks the user.
        assertEquals("yes", home.ratingHelper.prefs.getString("Ratestatus", "no"));
        // Clears the stored rating so that the next two taps start with no rating recorded.
        home.ratingHelper.prefs.edit().clear().commit();

        rate = tap(R.id.tv_rateus);
        rate.findViewById(R.id.closeratedialog).performClick();
        assertFalse(rate.isShowing());
        // Closing the rate dialog starts nothing, while liking it stores "yes" and opens the Play
        // Store page for this package.
        assertNull(shadowOf(home).getNextStartedActivity());
        rate = tap(R.id.tv_rateus);
        rate.findViewById(R.id.likeit).performClick();
        assertFalse(rate.isShowing());
        assertEquals("yes", home.ratingHelper.prefs.getString("Ratestatus", "no"));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        tap(R.id.tv_exit);
        // The exit button finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void buyAndSettingsButtonsOpenTheirScreens() {
        startHome();
        // Both buttons start their screens directly; each assertion reads the next started intent.
        tap(R.id.buynow);
        assertEquals(BuyActivity.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
        tap(R.id.setting);
        assertEquals(Settings.class.getName(), screen(shadowOf(home).getNextStartedActivity()));
    }
}
