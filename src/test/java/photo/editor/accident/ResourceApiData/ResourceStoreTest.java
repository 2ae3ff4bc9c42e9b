package photo.editor.accident.ResourceApiData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photo.editor.accident.activities.PhotoEditorTest.click;
import static photo.editor.accident.activities.PhotoEditorTest.delete;
import static photo.editor.accident.activities.PhotoEditorTest.idle;
import static photo.editor.accident.activities.PhotoEditorTest.item;
import static photo.editor.accident.activities.PhotoEditorTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.util.AppConfig;
import app.util.StorageUtils;
import photo.editor.accident.BestStickerArt.TextStickerview.TextActivity;
import photo.editor.accident.activities.PhotoEditorTest;
import photo.editor.accident.activities.ProWeldaNia;
import photo.grid.PackListAdapter;
import server.ContentApiClient;
import trending.photo.editor.AccidentPrankPhotoEditor.R;

/** The resource store (font packs), reached from the text editor's "more fonts" button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourceStoreTest {
    HttpServer server;
    final CountDownLatch gate = new CountDownLatch(1);
    TextActivity text;
    Intent storeIntent;

    @Before
    public void reset() {
        ResourceDownload.fontItems = new ArrayList<>();
        ProWeldaNia.stickerItems = null;
        ProWeldaNia.filterItems = null;
        ProWeldaNia.effectItems = null;
    }

    @After
    public void cleanUp() {
        gate.countDown();
        if (server != null) {
            server.stop(0);
        }
        AppConfig.bitmap = null;
        delete(StorageUtils.getAppMediaDir(RuntimeEnvironment.getApplication()));
    }

    /** The editor's text button opens the text screen; its font tab's "more fonts" opens the store. */
    ResourceDownload openStore() {
        ProWeldaNia pw = PhotoEditorTest.openFromCrop();
        pw.findViewById(R.id.Op_text).performClick();
        text = Robolectric.buildActivity(TextActivity.class, shadowOf(pw).getNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(text, R.id.fontstyleimg);
        assertEquals(View.VISIBLE, text.myStoreLayout.getVisibility());
        click(text, R.id.mystorefont);
        storeIntent = shadowOf(text).getNextStartedActivityForResult().intent;
        assertEquals(ResourceDownload.class.getName(), storeIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ResourceDownload.class, storeIntent).setup().get();
    }

    /** The server's font list, handed to the code's own handler of the fonts request. */
    static void serverFonts(ResourceDownload store, String answer) {
        ContentApiClient helper = new ContentApiClient(store);
        helper.fetchFontsApi();
        new androidx.activity.result.FontListTextColorListener(helper, 5).onResponse(answer);
        idle();
    }

    static String packs(String base) {
        return "{\"flag\":\"1\",\"data\":{\"main\":{"
                + "\"1\":{\"name\":\"Comic\",\"thumblink\":\"" + base + "/thumb.png\",\"ziplink\":\"" + base + "/comic.zip\"},"
                + "\"2\":{\"name\":\"Slow\",\"thumblink\":\"" + base + "/thumb.png\",\"ziplink\":\"" + base + "/slow.zip\"}}}}";
    }

    /** A font pack as the server ships it: a font (a copy of a bundled one) and info.json naming it. */
    byte[] fontZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); InputStream font = text.getAssets().open("fonts/font05.ttf")) {
            zip.putNextEntry(new ZipEntry("info.json"));
            zip.write("[\"comic.ttf\"]".getBytes());
            zip.putNextEntry(new ZipEntry("comic.ttf"));
            font.transferTo(zip);
        }
        return bytes.toByteArray();
    }

    String startServer(byte[] zip) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/comic.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip);
            }
        });
        server.createContext("/slow.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(zip, 0, 64);
                out.flush();
                gate.await(10, TimeUnit.SECONDS);
                out.write(zip, 64, zip.length - 64);
            } catch (InterruptedException | IOException ignored) {
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static TextView rowLabel(ResourceDownload store, int position) {
        return (TextView) item(store.findViewById(R.id.resourceRecycler), position, R.id.downloadfreeTV);
    }

    @Test
    public void job1_theStoreListsThePacksTheServerAnswerNames() {
        ResourceDownload store = openStore();
        serverFonts(store, packs("http://127.0.0.1:1"));
        assertEquals(View.GONE, store.statusText.getVisibility());
        assertEquals(2, store.adapter.getItemCount());
        assertEquals("Comic", ((TextView) item(store.findViewById(R.id.resourceRecycler), 0, R.id.nameoftheitem)).getText().toString());
        assertEquals("Free Download", rowLabel(store, 1).getText().toString());
    }

    @Test
    public void job2_aPackDownloadsWithProgressUnzipsAndItsFontsAreUsableBackInTheTextEditor_cancelStops() throws Exception {
        ResourceDownload store = openStore();
        String base = startServer(fontZip());
        serverFonts(store, packs(base));
        File fonts = new File(StorageUtils.getAppMediaDir(store), ".fonts");

        item(store.findViewById(R.id.resourceRecycler), 1, R.id.btnclick).performClick();
        assertTrue(store.dialog.isShowing());
        waitFor(() -> store.dialogPercent.getText().toString().endsWith("%"));
        store.dialog.findViewById(R.id.resourceDialogCancel).performClick();
        idle();
        assertFalse(store.dialog.isShowing());
        assertFalse(new File(fonts, "Slow/.zip").exists());

        item(store.findViewById(R.id.resourceRecycler), 0, R.id.btnclick).performClick();
        waitFor(() -> ShadowToast.showedToast("Saved!"));
        assertFalse(store.dialog.isShowing());
        assertTrue(new File(fonts, "Comic/comic.ttf").exists());
        assertEquals("SAVED", rowLabel(store, 0).getText().toString());
        assertEquals("Free Download", rowLabel(store, 1).getText().toString());

        click(store, R.id.resourceBack);
        assertTrue(store.isFinishing());
        shadowOf(text).receiveResult(storeIntent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        idle();
        int last = TextActivity.fontItems.size() - 1;
        assertEquals(new File(fonts, "Comic/comic.ttf").getPath(), TextActivity.fontItems.get(last).path);
        assertEquals(AppConfig.itemLimit, last);
        item(text.fontRecycler, last, R.id.textrelative).performClick();
        assertEquals(last, PackListAdapter.selectedIndex);
        assertEquals(TextActivity.fontItems.get(last).path, text.fontName);
    }

    @Test
    public void downloadedPacksListWithoutTheServer_anUnreadableAnswerSaysSo_aSavedPackIsNotFetchedAgain() throws Exception {
        ResourceDownload first = openStore();
        File pack = new File(StorageUtils.getAppMediaDir(first), ".fonts/Old");
        pack.mkdirs();
        assertTrue(new File(pack, ".zip").createNewFile());
        java.nio.file.Files.write(new File(pack, "info.json").toPath(), "[\"old.ttf\"]".getBytes());

        ResourceDownload store = Robolectric.buildActivity(ResourceDownload.class, storeIntent).setup().get();
        serverFonts(store, "{\"flag\":\"0\"}");
        assertEquals("Server Not Responding Sorry!!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.adapter.getItemCount());
        assertEquals("SAVED", rowLabel(store, 0).getText().toString());
        item(store.findViewById(R.id.resourceRecycler), 0, R.id.btnclick).performClick();
        assertEquals("Already Saved!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(store).getResultCode());
    }

    @Test
    public void aPackFontMissingOnDiskIsUnzippedAgainFromItsZip_withoutItsZipTheStoreOpens() throws Exception {
        ResourceDownload store = openStore();
        serverFonts(store, packs(startServer(fontZip())));
        item(store.findViewById(R.id.resourceRecycler), 0, R.id.btnclick).performClick();
        waitFor(() -> ShadowToast.showedToast("Saved!"));
        shadowOf(text).receiveResult(storeIntent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        idle();
        File font = new File(TextActivity.fontItems.get(AppConfig.itemLimit).path);
        assertTrue(font.delete());
        item(text.fontRecycler, AppConfig.itemLimit, R.id.textrelative).performClick();
        assertTrue(font.exists());
        assertEquals(AppConfig.itemLimit, PackListAdapter.selectedIndex);

        assertTrue(font.delete());
        assertTrue(new File(font.getParentFile(), ".zip").delete());
        item(text.fontRecycler, 0, R.id.textrelative).performClick();
        item(text.fontRecycler, AppConfig.itemLimit, R.id.textrelative).performClick();
        assertEquals(ResourceDownload.class.getName(), shadowOf(text).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
