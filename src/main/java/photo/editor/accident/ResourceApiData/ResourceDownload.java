/*
 * Shows a list of font packs that merges the server's packs with pack folders already saved on
 * disk, and downloads and unzips a tapped pack. onCreate fills the static fontItems from the
 * encrypted cache when it is empty, lists the packs, then asks the server; the answer arrives in
 * onFontsLoaded, which lists them again. A tap goes through onItemClick to download, which opens
 * the dialog from showDialog and keeps downloadId for the dialog's cancel listener. A pack folder
 * holds <name>/.zip and <name>/info.json, and download and isSaved must agree on that layout.
 */
package photo.editor.accident.ResourceApiData;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.TextFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.ads.ActivityHost;
import app.collage.ui.MenuActionListener;
import app.network.AppConstants;
import app.network.CryptoUtil;
import app.util.StorageUtils;
import callbacks.ItemCallback;
import callbacks.ContentLoadCallback;
import download.DownloadListener;
import downloader.DownloadRequest;
import downloader.DownloadRequestBuilder;
import fonts.download.FontAdapter;
import model.FontItem;
import server.ContentApiClient;
import touch.DispatchClickListener;
import trending.photo.editor.AccidentPrankPhotoEditor.R;
import zip.PackUnzipper;

/**
 * The resource store for font packs: the packs the server lists (ContentApiClient.fetchFontsApi,
 * cached encrypted under AppConstants.secretFive) and the packs already downloaded. Tapping a pack
 * downloads <pack>/.zip into the app media folder's .fonts, with a progress dialog whose Cancel
 * stops it, and unzips it there (the zip holds the fonts and info.json, the list of their file
 * names). The screen returns RESULT_OK once a pack was saved, so the text screen lists it.
 *
 * Server answer: {"flag":"1","data":{"main":{key:{"name","thumblink","ziplink"}}}}.
 */
public class ResourceDownload extends ActivityHost implements ItemCallback, ContentLoadCallback {
    /** The pack tapped last. */
    public static int currentIndex = 0;
    /** The server's font packs, from the last answer of this process. */
    public static ArrayList<FontItem> fontItems = new ArrayList<>();

    /**
     * These are the rows the adapter shows; the adapter was given this same list, so listPacks
     * rebuilds it in place.
     */
    public final ArrayList<FontItem> packs = new ArrayList<>();
    /**
     * onCreate sets it to the app media folder's .fonts and creates the folder if missing; each
     * pack gets a subfolder named after the pack.
     */
    public File fontsDir;
    public FontAdapter adapter;
    public TextView statusText;
    /** The id of the running download, for c2_2.a. */
    public int downloadId;
    public Dialog dialog;
    public ProgressBar dialogProgress;
    public TextView dialogPercent;

    /** The packs of a server answer, or null when it cannot be read or is not flagged "1". */
    public static ArrayList<FontItem> readFonts(String json) {
        try {
            JSONObject answer = new JSONObject(json);
            // Any flag other than "1" counts as no answer, so onCreate keeps the list it already
            // had.
            if (!answer.getString("flag").equals("1")) {
                return null;
            }
            // A missing key in any pack throws JSONException, so one bad pack makes the whole
            // answer null rather than a shorter list.
            JSONObject main = answer.getJSONObject("data").getJSONObject("main");
            JSONArray keys = main.names();
            ArrayList<FontItem> fonts = new ArrayList<>();
            // names() is null for an empty main object, and the check turns that into an empty
            // list rather than null.
            for (int i = 0; keys != null && i < keys.length(); i++) {
                JSONObject pack = main.getJSONObject(keys.getString(i));
                fonts.add(new FontItem(pack.getString("name"), pack.getString("thumblink"), pack.getString("ziplink")));
            }
            return fonts;
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_download);
        findViewById(R.id.resourceBack).setOnClickListener(new DispatchClickListener(this, 1));
        statusText = findViewById(R.id.resourceStatus);
        fontsDir = new File(StorageUtils.getAppMediaDir(this), ".fonts");
        fontsDir.mkdirs();
        // The cache is read only while the static list is empty, so a list from an earlier visit
        // in this process wins over the cache.
        if (fontItems.isEmpty()) {
            try {
                String cached = TextFiles.readCache(this, AppConstants.secretFive);
                // A null cache, unreadable text or a failed decrypt leaves fontItems as it was;
                // the catch below takes any thrown error.
                ArrayList<FontItem> fonts = cached == null ? null : readFonts(CryptoUtil.decrypt(cached));
                if (fonts != null) {
                    fontItems = fonts;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RecyclerView recycler = findViewById(R.id.resourceRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FontAdapter(this, packs);
        recycler.setAdapter(adapter);
        // The list is built before any server answer, so cached and saved packs show at once.
        listPacks();
        // With no network no fetch is made and onFontsLoaded is not called, so the list stays as
        // listPacks left it.
        if (AppConstants.isNetworkAvailable(this)) {
            statusText.setText("Loading...");
            statusText.setVisibility(View.VISIBLE);
            new ContentApiClient(this).fetchFontsApi();
        }
    }

    /** The server's packs, then downloaded packs it does not list. */
    public final void listPacks() {
        packs.clear();
        packs.addAll(fontItems);
        String[] folders = fontsDir.list();
        // list() is null when the folder cannot be read, and that is treated as no saved packs.
        for (int i = 0; folders != null && i < folders.length; i++) {
            boolean listed = false;
            // Example: server packs A and B, folders B and C, with C fully saved. B is skipped as
            // already listed and C is added with no thumbnail or zip link, giving A, B, C.
            for (FontItem item : fontItems) {
                listed |= item.name.equals(folders[i]);
            }
            // Folders that lack the zip or info.json, such as one whose unzip failed, are not
            // shown.
            if (!listed && isSaved(folders[i])) {
                packs.add(new FontItem(folders[i], null, null));
            }
        }
        adapter.notifyDataSetChanged();
        statusText.setText("No font packs yet. Connect to the internet to see the store.");
        // The message is set each time but shows only when nothing is listed; it replaces
        // "Loading...".
        statusText.setVisibility(packs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final boolean isSaved(String name) {
        // Both files must exist. The zip stays after unzipping, so the zip together with info.json
        // marks a finished pack.
        return new File(fontsDir, name + "/.zip").exists() && new File(fontsDir, name + "/info.json").exists();
    }

    @Override
    public void onFontsLoaded(boolean loaded) {
        listPacks();
        if (!loaded) {
            Toast.makeText(this, "Server Not Responding Sorry!!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The index is stored before the checks, so it changes even when the tap does nothing.
        currentIndex = position;
        FontItem item = packs.get(position);
        if (isSaved(item.name)) {
            Toast.makeText(this, "Already Saved!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Entries added from disk have no link and cannot be fetched again.
        if (item.zipUrl == null) {
            return;
        }
        download(item);
    }

    /** Downloads the pack's zip with the progress dialog open, then unzips it next to the zip. */
    public final void download(FontItem item) {
        final File packDir = new File(fontsDir, item.name);
        showDialog(item.name);
        DownloadRequest request = new DownloadRequest(new DownloadRequestBuilder(item.zipUrl, packDir.getPath(), ".zip"));
        request.onProgressListener = (currentBytes, totalBytes) -> {
            // When the total is not known (zero or less), the update is skipped, which avoids
            // dividing by zero. Example: 512 of 2048 bytes gives 25 on the bar and "25%".
            if (totalBytes > 0) {
                dialogProgress.setProgress((int) (currentBytes * 100 / totalBytes));
                dialogPercent.setText((currentBytes * 100 / totalBytes) + "%");
            }
        };
        request.onCancelListener = new com.applovin.exoplayer2.a.q_2(this)::onCancel;
        // The id is kept in the field because the dialog's cancel listener reads it when it fires.
        downloadId = request.start(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                dialog.dismiss();
                try {
                    // The pack is unpacked into the same folder as the zip, and info.json must
                    // appear there for isSaved to pass.
                    PackUnzipper.unzip(new File(packDir, ".zip").getPath(), packDir.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                    // Removing the zip makes isSaved false, so the pack can be tapped and fetched
                    // again.
                    new File(packDir, ".zip").delete();
                    Toast.makeText(ResourceDownload.this, "Something Went Wrong!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK);
                // This only redraws the rows; the list is unchanged because the pack was already
                // in it.
                adapter.notifyDataSetChanged();
                Toast.makeText(ResourceDownload.this, "Saved!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                dialog.dismiss();
                Toast.makeText(ResourceDownload.this, "Downloading Failed!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A back press on the dialog cancels the download as its Cancel button does. */
    public final void showDialog(String name) {
        // Each call makes a new dialog and the field then points at it, so the completion and
        // error handlers dismiss the latest one.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_resource_download);
        ((TextView) dialog.findViewById(R.id.resourceDialogTitle)).setText("Downloading " + name);
        dialogProgress = dialog.findViewById(R.id.resourceDialogProgress);
        dialogPercent = dialog.findViewById(R.id.resourceDialogPercent);
        dialog.findViewById(R.id.resourceDialogCancel).setOnClickListener(new MenuActionListener(this, 1));
        dialog.setOnCancelListener(d -> com.google.android.gms.internal.ads.c2_2.a(downloadId));
        dialog.show();
    }
}
