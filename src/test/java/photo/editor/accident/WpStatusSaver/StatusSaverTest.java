/*
 * Exercises the status saver against a DocumentsProvider registered under the external-storage
 * documents authority, which serves the files under Robolectric's external storage directory.
 * setUp writes an image, a video and a .nomedia file into the statuses folder and clears the
 * static status list. Tests open the saver from the home tile, answer its access dialog by
 * returning a tree URI from the folder picker, and check what is stored, listed, copied into the
 * WPStatus folder, viewed, played and deleted. WpActivity.statuses is static and is read across
 * activities, so setUp clears it; tearDown empties both folders.
 */
package photo.editor.accident.WpStatusSaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsProvider;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.fragments.ImagesFragment;
import app.fragments.VideosFragment;
import app.util.AppConfig;
import app.util.StorageUtils;
import photo.editor.accident.activities.ImageviewActivity;
import photo.editor.accident.activities.MainActivity;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** The status saver, from the home screen's tile, over the folder the user grants. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatusSaverTest {
    /**
     * The authority the system's storage documents provider uses, so tree URIs the app builds for
     * it resolve to StorageProvider.
     */
    static final String STORAGE = "com.android.externalstorage.documents";
    /**
     * Document id in "primary:<path>" form, the statuses folder on primary storage.
     */
    static final String STATUSES_ID = "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    /**
     * Short, distinct contents, so each saved copy can be checked byte for byte against its
     * source.
     */
    static final byte[] IMAGE = "jpeg bytes".getBytes();
    static final byte[] VIDEO = "mp4 bytes".getBytes();

    /** The device storage as the system's storage documents provider serves it (document id "primary:<path>"). */
    public static class StorageProvider extends DocumentsProvider {
        /**
         * Maps an id to the text after its first colon under external storage: "primary:Download"
         * becomes <storage>/Download. An id with no colon is used whole.
         */
        static File file(String id) {
            return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        }

        static MatrixCursor rows(String[] projection, String... ids) {
            // With no projection, only the id and display name columns are built. Values are added
            // by column name, so columns left out of the projection are skipped. Folders report
            // the directory type and every file reports a generic binary type.
            MatrixCursor c = new MatrixCursor(projection != null ? projection : new String[]{Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME});
            for (String id : ids) {
                c.newRow().add(Document.COLUMN_DOCUMENT_ID, id).add(Document.COLUMN_DISPLAY_NAME, file(id).getName())
                        .add(Document.COLUMN_MIME_TYPE, file(id).isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream");
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            return new MatrixCursor(projection != null ? projection : new String[]{DocumentsContract.Root.COLUMN_ROOT_ID});
        }

        @Override
        public Cursor queryDocument(String id, String[] projection) {
            return rows(projection, id);
        }

        @Override
        public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) {
            // Child ids are the parent id plus "/" and the file name, which is the same form
            // isChildDocument tests by prefix.
            String[] names = file(parentId).list();
            String[] ids = new String[names.length];
            for (int i = 0; i < names.length; i++) {
                ids[i] = parentId + "/" + names[i];
            }
            return rows(projection, ids);
        }

        @Override
        public boolean isChildDocument(String parentId, String id) {
            return id.startsWith(parentId + "/");
        }

        @Override
        public ParcelFileDescriptor openDocument(String id, String mode, CancellationSignal signal) throws FileNotFoundException {
            // Every document is opened read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    Context ctx;
    File statuses;
    File saved;

    static void write(File f, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The media-read and camera permissions are granted up front. The provider is registered
        // exported, with URI grants allowed and MANAGE_DOCUMENTS for reads and writes.
        ctx = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
        ProviderInfo info = new ProviderInfo();
        info.authority = STORAGE;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(StorageProvider.class).create(info);

        statuses = StorageProvider.file(STATUSES_ID);
        statuses.mkdirs();
        write(new File(statuses, "IMG-1.jpg"), IMAGE);
        write(new File(statuses, "VID-1.mp4"), VIDEO);
        // The empty .nomedia file is a third file in the folder; the grant test expects only 2
        // statuses, so the listing must leave it out.
        write(new File(statuses, ".nomedia"), new byte[0]);
        saved = new File(StorageUtils.getAppMediaDir(ctx), "WPStatus");
        WpActivity.statuses.clear();
    }

    @After
    public void tearDown() {
        // Only the files are deleted, not the folders. listFiles is null when a folder does not
        // exist, for example WPStatus before anything has been saved, so an empty array is used in
        // that case.
        for (File dir : new File[]{statuses, saved}) {
            File[] files = dir.listFiles();
            for (File f : files == null ? new File[0] : files) {
                f.delete();
            }
        }
    }

    /** The home screen's status-saver tile. */
    static WpActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wpstatus).performClick();
        // The 400 ms idle lets a delayed start from the tile fire before the intent is read.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WpActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WpActivity.class, next).setup().get();
    }

    /** Allows access in the dialog and picks the folder with the given document id in the system picker. */
    static void grant(WpActivity wp, String folderId) {
        // Allowing access starts the document-tree picker for a result. The same launch is also
        // queued as a plain started activity, and it is read off here so that later calls to
        // started see only newer launches.
        ShadowDialog.getLatestDialog().findViewById(R.id.allowaccess).performClick();
        Intent picker = shadowOf(wp).getNextStartedActivityForResult().intent;
        shadowOf(wp).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // The picker's answer is a tree URI for the chosen folder id, delivered as a RESULT_OK
        // result.
        Uri tree = DocumentsContract.buildTreeDocumentUri(STORAGE, folderId);
        shadowOf(wp).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
    }

    static WpActivity granted() {
        WpActivity wp = openFromHome();
        grant(wp, STATUSES_ID);
        return wp;
    }

    static <T extends Fragment> T tab(WpActivity wp, Class<T> type) {
        // Returns the first attached fragment of the type, or fails with the type in the message.
        for (Fragment f : wp.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Forces an exact 640x2000 measure and layout, so the RecyclerView creates and binds
        // holders for its rows before they are looked up by position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 640, 2000);
        return rv;
    }

    static View item(RecyclerView rv, int position, int id) {
        // Fails with a NullPointerException when no holder is bound at that position.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static long accessDialogs() {
        // Counts every dialog shown so far that has the allow-access button, so the test can tell
        // whether a second visit asked again.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.allowaccess) != null).count();
    }

    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Consumes the next recorded start and returns null when there is none.
        return i == null ? null : i.getComponent().getClassName();
    }

    static File only(File dir, String suffix) {
        // Only names that start with WP and end with the suffix count, and there must be exactly
        // one.
        File[] files = dir.listFiles((d, name) -> name.startsWith("WP") && name.endsWith(suffix));
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void withoutAccessTheDialogAsksAndTheGrantedStatusFolderIsStoredAndListed() {
        WpActivity wp = openFromHome();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        grant(wp, STATUSES_ID);

        // Three files are written, but only the image and the video are listed, each as a content
        // URI inside the granted tree.
        assertEquals(2, WpActivity.statuses.size());
        assertTrue(WpActivity.statuses.get(0).startsWith("content://" + STORAGE + "/tree/"));
        // The granted tree is stored under wa_tree_uri, which lets a later visit skip the dialog.
        assertTrue(wp.preferenceStore.preferences.getString("wa_tree_uri", "").contains(".Statuses"));

        // the next visit reads the stored folder without asking
        long asked = accessDialogs();
        WpActivity again = openFromHome();
        // The dialog count must not rise on the second visit, and the stored folder must be listed
        // again in a pager with two tabs.
        assertEquals(asked, accessDialogs());
        assertEquals(2, WpActivity.statuses.size());
        assertEquals(2, again.viewPager.getAdapter().getCount());
    }

    @Test
    public void anotherFolderIsRefusedAndNotNowClosesTheScreen() {
        WpActivity wp = openFromHome();
        // A folder other than the statuses folder must be refused: nothing is listed and nothing
        // is stored.
        grant(wp, "primary:Download");
        assertTrue(WpActivity.statuses.isEmpty());
        assertNull(wp.preferenceStore.preferences.getString("wa_tree_uri", null));

        WpActivity other = openFromHome();
        // The deny button must close the dialog and finish the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.denyaccess).performClick();
        assertTrue(other.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void imagesAndVideosTabsListTheirStatuses() {
        WpActivity wp = granted();
        assertEquals("Images", wp.viewPager.getAdapter().getPageTitle(0));
        assertEquals("Videos", wp.viewPager.getAdapter().getPageTitle(1));
        RecyclerView images = list(tab(wp, ImagesFragment.class).getView(), R.id.rv_status);
        RecyclerView videos = list(tab(wp, VideosFragment.class).getView(), R.id.rv_status);
        // Each tab lists only its own kind: one image row and one video row.
        assertEquals(1, images.getAdapter().getItemCount());
        assertEquals(1, videos.getAdapter().getItemCount());
        assertTrue(WpActivity.statuses.stream().anyMatch(s -> s.endsWith("IMG-1.jpg")));
    }

    @Test
    public void savingAnImageAndAVideoStatusCopiesThemIntoWPStatus() throws Exception {
        WpActivity wp = granted();
        // Saving must copy the status unchanged into a single WP-prefixed file of the same kind
        // and show the success toast.
        item(list(tab(wp, ImagesFragment.class).getView(), R.id.rv_status), 0, R.id.downloadme).performClick();
        assertEquals("Status Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(IMAGE, Files.readAllBytes(only(saved, ".jpg").toPath()));

        item(list(tab(wp, VideosFragment.class).getView(), R.id.rv_status), 0, R.id.downloadme).performClick();
        assertEquals("Status Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(VIDEO, Files.readAllBytes(only(saved, ".mp4").toPath()));
    }

    @Test
    public void aStatusGoneBeforeItIsSavedShowsTheFailureAndSavesNothing() {
        WpActivity wp = granted();
        // The sources are deleted after they have been listed, so both save attempts fail and
        // WPStatus stays empty.
        for (File f : statuses.listFiles()) {
            f.delete();
        }
        item(list(tab(wp, ImagesFragment.class).getView(), R.id.rv_status), 0, R.id.downloadme).performClick();
        assertEquals("Failed To Save Status", ShadowToast.getTextOfLatestToast());
        // The toast record is reset so that the video check cannot pass on the image's toast.
        ShadowToast.reset();
        item(list(tab(wp, VideosFragment.class).getView(), R.id.rv_status), 0, R.id.downloadme).performClick();
        assertEquals("Failed To Save Status", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved.list().length);
    }

    @Test
    public void tappingAnImageOpensTheViewerAndASavedVideoPlaysInALoop() {
        WpActivity wp = granted();
        // Tapping an image opens the viewer and passes its path through AppConfig.imagePath.
        item(list(tab(wp, ImagesFragment.class).getView(), R.id.rv_status), 0, R.id.status_item).performClick();
        assertEquals(ImageviewActivity.class.getName(), started(wp));
        assertTrue(AppConfig.imagePath.endsWith("IMG-1.jpg"));

        RecyclerView videos = list(tab(wp, VideosFragment.class).getView(), R.id.rv_status);
        item(videos, 0, R.id.status_item).performClick();
        // A video that has not been saved only shows a toast and starts nothing.
        assertEquals("Please Save The Video and Click On SAVED!", ShadowToast.getTextOfLatestToast());
        assertNull(started(wp));

        // After saving, tapping the video plays the saved copy. The prepared listener is called by
        // hand with a new MediaPlayer to check that it turns looping on.
        item(videos, 0, R.id.downloadme).performClick();
        item(videos, 0, R.id.status_item).performClick();
        Intent play = shadowOf(wp).getNextStartedActivity();
        assertEquals(only(saved, ".mp4").getPath(), PlayVideoActivity.videoPath);
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.videoview);
        assertEquals(PlayVideoActivity.videoPath, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        MediaPlayer mediaPlayer = new MediaPlayer();
        shadowOf(video).getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isLooping());
    }

    @Test
    public void savedListsWPStatusOpensAndDeletesAFile() throws Exception {
        // Two files, WP1000.jpg and WP2000.mp4, are written into WPStatus before the screen is
        // opened; the list must show both.
        saved.mkdirs();
        File image = new File(saved, "WP1000.jpg");
        File video = new File(saved, "WP2000.mp4");
        write(image, IMAGE);
        write(video, VIDEO);
        WpActivity wp = granted();
        wp.findViewById(R.id.savedstatus).performClick();
        SavedStatusActivity savedScreen = Robolectric.buildActivity(SavedStatusActivity.class, shadowOf(wp).getNextStartedActivity()).setup().get();
        RecyclerView rv = list(savedScreen.findViewById(R.id.savedcontainer), R.id.rv_savedstatus);
        assertEquals(2, rv.getAdapter().getItemCount());

        // newest first: the video, then the image
        item(rv, 0, R.id.status_item).performClick();
        // Row 0 is the video and opens the player with its path; row 1 is the image and opens the
        // viewer.
        assertEquals(PlayVideoActivity.class.getName(), started(savedScreen));
        assertEquals(video.getPath(), PlayVideoActivity.videoPath);
        item(rv, 1, R.id.status_item).performClick();
        assertEquals(ImageviewActivity.class.getName(), started(savedScreen));
        assertEquals(image.getPath(), AppConfig.imagePath);

        // Deleting row 0 removes the video file. The list is laid out again to read its new count
        // of 1, and the image is kept.
        item(rv, 0, R.id.deleteme).performClick();
        assertFalse(video.exists());
        rv = list(savedScreen.findViewById(R.id.savedcontainer), R.id.rv_savedstatus);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(image.exists());
    }

    @Test
    public void saveOnASavedFileKeepsACopyAndTheListShowsIt() throws Exception {
        saved.mkdirs();
        write(new File(saved, "WP1000.mp4"), VIDEO);
        // Opened directly, with no intent. Saving a file that is already in WPStatus must add a
        // second file, and the list then shows 2 rows.
        SavedStatusActivity savedScreen = Robolectric.buildActivity(SavedStatusActivity.class).setup().get();
        RecyclerView rv = list(savedScreen.findViewById(R.id.savedcontainer), R.id.rv_savedstatus);
        item(rv, 0, R.id.downloadme).performClick();
        assertEquals("Status Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(2, saved.list().length);
        rv = list(savedScreen.findViewById(R.id.savedcontainer), R.id.rv_savedstatus);
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
