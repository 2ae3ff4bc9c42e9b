package androidx.activity.result;

import com.android.volley.Response;
import com.google.android.gms.internal.ads.TextFiles;

import java.util.ArrayList;

import app.network.AppConstants;
import app.network.CryptoUtil;
import app.util.PreferenceStore;
import colorpicker.ColorListener;
import model.FontItem;
import photo.editor.accident.ResourceApiData.ResourceDownload;
import photo.editor.accident.activities.ProWeldaNia;
import server.ContentApiClient;

/**
 * Kind 5: the answer to ContentApiClient.fetchFontsApi (holder ContentApiClient). Kind 6: the
 * editor's text colour row (holder ProWeldaNia). Each method casts the holder to its kind.
 */
public final class FontListTextColorListener implements Response.Listener, ColorListener {
    public final Object holder;
    public final int kind;

    public FontListTextColorListener(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    /**
     * A readable answer becomes the store's font list and is cached (encrypted, like the other
     * lists) for offline use; the stored FontsVersion follows the server's version list.
     */
    @Override
    public void onResponse(Object response) {
        ContentApiClient helper = (ContentApiClient) holder;
        ArrayList<FontItem> fonts = ResourceDownload.readFonts((String) response);
        // An unreadable answer is reported as a failure and is neither cached nor kept as the font
        // list.
        if (fonts == null) {
            helper.listener.onFontsLoaded(false);
            return;
        }
        // A failed cache write is only logged; the fonts still load from this answer.
        try {
            TextFiles.writeCache(helper.context, CryptoUtil.encrypt((String) response), AppConstants.secretFive);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResourceDownload.fontItems = fonts;
        // The version is taken from index 3, so a list of 3 or fewer entries leaves the stored
        // FontsVersion unchanged.
        if (AppConstants.versionList.size() > 3) {
            PreferenceStore preferences = helper.preferences;
            preferences.editor = preferences.preferences.edit();
            preferences.editor.putString("FontsVersion", AppConstants.versionList.get(3).version);
            preferences.editor.apply();
        }
        helper.listener.onFontsLoaded(true);
    }

    @Override
    public void onColorSelected(int color) {
        ((ProWeldaNia) holder).applyTextColor(color);
    }
}
