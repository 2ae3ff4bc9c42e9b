/*
 * Acts as one callback for three sources, and the caller chooses the stored object's type. When
 * the analytics hub arrives, it registers a listener and swaps the bridge's no-op breadcrumb
 * source and event sink for live ones. A color pick goes to a scrapbook sticker when type is 2 and
 * to a FaceActivity otherwise. A Volley string response is validated, cached in encrypted form and
 * parsed into ProWeldaNia.effectItems, and the result is reported through the client's listener.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import breadcrumbs.BreadcrumbReceiver;
import colorpicker.ColorListener;
import connector.AnalyticsHub;
import connector.ConnectorHandle;
import deferred.DeferredValue;
import deferred.ValueProvider;
import events.BreadcrumbRelay;
import events.DirectEventSink;
import events.TimedEventSink;
import app.network.AppConstants;
import app.network.CryptoUtil;
import sticker.EditorItemView;
import model.LeakItem;
import server.ContentApiClient;
import app.util.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.editor.accident.ScrapBookCollageMaker.ScrapbookActivity;
import photo.editor.accident.activities.FaceActivity;
import photo.editor.accident.activities.ProWeldaNia;

public final class ResponseCallback implements DeferredValue.Callback, Response.Listener, ColorListener {
    /**
     * Only the value 2 changes the path in onColorSelected; every other value, including the 0
     * that AnalyticsBridge passes, takes the FaceActivity path.
     */
    public final int type;

    /**
     * Cast in each method to AnalyticsBridge, ScrapbookActivity, FaceActivity or ContentApiClient,
     * so it must match the callback being invoked.
     */
    public final Object callback;

    public ResponseCallback(final Object callback, final int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onAvailable(final ValueProvider provider) {
        final AnalyticsBridge bridge = (AnalyticsBridge)this.callback;
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        final AnalyticsHub hub = (AnalyticsHub)provider.get();
        final DirectEventSink directSink = new DirectEventSink(hub);
        final AnalyticsListener listener = new AnalyticsListener();
        // A null handle means registration failed. The "crash" origin is then tried, and the
        // warning is logged only when that older origin succeeds.
        ConnectorHandle handle = hub.registerListener("clx", listener);
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            // Fall back to the older "crash" origin
            handle = hub.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        // Without a handle, the bridge keeps its no-op source and sink.
        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            final BreadcrumbRelay relay = new BreadcrumbRelay();
            // Events go through a TimedEventSink wrapped around the direct hub sink, with
            // milliseconds as the time unit.
            final TimedEventSink timedSink = new TimedEventSink(directSink, TimeUnit.MILLISECONDS);
            // The copy and the swap happen under one lock, so a receiver added under the same lock
            // cannot fall between the copy and the new relay.
            synchronized (bridge) {
                // Hand over the receivers collected before analytics became available
                for (final BreadcrumbReceiver receiver : (ArrayList<BreadcrumbReceiver>)bridge.listeners) {
                    relay.addReceiver(receiver);
                }
                listener.breadcrumbTarget = relay;
                listener.eventTarget = timedSink;
                bridge.breadcrumbSource = relay;
                bridge.eventSink = timedSink;
            }
        }
        else {
            Log.w("FirebaseCrashlytics",
                    "Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final void onColorSelected(final int n) {
        switch(this.type) {
            case 2:
                final ScrapbookActivity scrapbookActivity = (ScrapbookActivity)this.callback;
                // Any exception from the view or the seek bar is swallowed, and the color is
                // dropped.
                try {
                    final View selectedView = scrapbookActivity.selectedView;
                    // Hue progress is set to zero on the sticker and the seek bar before the color
                    // filter is applied. A selection that is not an EditorItemView ignores the
                    // color.
                    if (selectedView != null && selectedView instanceof EditorItemView) {
                        ((EditorItemView)selectedView).setHueProg(0);
                        scrapbookActivity.hueSeekBar.setProgress(0);
                        ((EditorItemView)scrapbookActivity.selectedView).setStickerColorFilter(n);
                        break;
                    }
                    break;
                }
                catch (Exception ex) {
                    break;
                }
            default:
                final FaceActivity faceActivity = (FaceActivity)this.callback;
                faceActivity.applyColorFilter(n);
                break;
        }
    }

    @Override
    public final void onResponse(final Object o) {
        final ContentApiClient effectData = (ContentApiClient)this.callback;
        final String s = (String)o;
        final PreferenceStore preferenceStore = effectData.preferences;
        final JSONObject jsonObject;
        try {
            // Text that is not valid JSON reports failure.
            jsonObject = new JSONObject(s);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            effectData.listener.onEffectsLoaded(false);
            return;
        }
        final boolean validFlag;
        try {
            // A missing flag reports failure, and so does any flag string other than exactly "1".
            validFlag = jsonObject.getString("flag").equals("1");
        }
        catch (JSONException ex) {
            effectData.listener.onEffectsLoaded(false);
            return;
        }
        final Context context = effectData.context;
        if (!validFlag) {
            Toast.makeText(context, "Server Not Responding Sorry!!", Toast.LENGTH_LONG).show();
            effectData.listener.onEffectsLoaded(false);
            return;
        }
        try {
            // The cache is written before the data is parsed, so a response whose data later fails
            // to parse has still been cached. Crypto errors are only printed, and parsing
            // continues.
            try {
                com.google.android.gms.internal.ads.TextFiles.writeCache(context, CryptoUtil.encrypt(jsonObject.toString()), AppConstants.secretThree);
            }
            catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            // Each group under data maps entry keys to objects holding name, effectlink,
            // thumblink, blendertype and id. Any missing key throws JSONException, which is caught
            // below as failure, and items already added stay in the list.
            final JSONObject jsonObject2 = jsonObject.getJSONObject("data");
            final JSONArray names = jsonObject2.names();
            if (names != null) {
                for (int i = 0; i < names.length(); ++i) {
                    final JSONObject jsonObject3 = jsonObject2.getJSONObject(names.getString(i));
                    final JSONArray names2 = jsonObject3.names();
                    // A single group with no entries ends the whole load as a failure.
                    if (names2 == null) {
                        effectData.listener.onEffectsLoaded(false);
                        return;
                    }
                    for (int j = 0; j < names2.length(); ++j) {
                        final String name = jsonObject3.getJSONObject(names2.getString(j)).getString("name");
                        final String effectLink = jsonObject3.getJSONObject(names2.getString(j)).getString("effectlink");
                        final String thumbLink = jsonObject3.getJSONObject(names2.getString(j)).getString("thumblink");
                        final int blenderType = jsonObject3.getJSONObject(names2.getString(j)).getInt("blendertype");
                        jsonObject3.getJSONObject(names2.getString(j)).getString("id");
                        ProWeldaNia.effectItems.add(new LeakItem(blenderType, name, effectLink, thumbLink));
                    }
                }
            }
            else {
                Toast.makeText(context, "Sorry!! Server Not Responding Properly.", Toast.LENGTH_LONG).show();
            }
            // Success needs at least 45 items in the static list, counting any it held before this
            // call. For example, three groups of 15 entries added to an empty list give 45 and
            // succeed, while 44 fails. Data with no groups shows a toast and then fails here.
            if (ProWeldaNia.effectItems.size() >= 45) {
                // On success, the stored LightFXVersion (default "1") is set to the version of
                // versionList entry 1 when the two differ. When the list has fewer than two
                // entries, nothing is stored.
                if (AppConstants.versionList.size() > 1 && !AppConstants.versionList.get(1).version.equals(preferenceStore.preferences.getString("LightFXVersion", "1"))) {
                    final String version = AppConstants.versionList.get(1).version;
                    preferenceStore.editor = preferenceStore.preferences.edit();
                    preferenceStore.editor.putString("LightFXVersion", version);
                    preferenceStore.editor.apply();
                }
                effectData.listener.onEffectsLoaded(true);
                return;
            }
            effectData.listener.onEffectsLoaded(false);
        }
        catch (JSONException ex) {
            effectData.listener.onEffectsLoaded(false);
        }
    }
}
