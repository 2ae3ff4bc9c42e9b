/*
 * Builds each content URL as baseUrl + serverKey + a fixed path and sends it as a Volley string
 * request on one shared queue. Every fetch first sets listener by casting context, so the context
 * must implement ContentLoadCallback, or a ClassCastException is thrown before any request goes
 * out. The success and error handlers receive this client and read back its context, preferences
 * and listener to report the result.
 */
package server;

import android.content.Context;

import androidx.fragment.app.BackgroundListListener;

import callbacks.ContentLoadCallback;

import app.analytics.CallbackAdapter;
import app.analytics.ResponseCallback;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.exoplayer2.a.FontListErrorListener;
import com.applovin.exoplayer2.a.FilterListListener;
import com.applovin.exoplayer2.i.StickerListListener;

import app.network.CryptoUtil;

import photo.editor.accident.FPEHomeProductsAsAds.NativeLoader;

import app.util.PreferenceStore;

public final class ContentApiClient {
    public final Context context;
    public final String baseUrl;
    public final PreferenceStore preferences;
    public final String serverKey;
    /**
     * Overwritten by each fetch, so it always points at the current context once any fetch has
     * run.
     */
    public ContentLoadCallback listener;
    /** One request queue for every fetch of the app, so each call does not start new dispatcher threads. */
    private static RequestQueue requestQueue;

    public ContentApiClient(Context context) {
        // Resolves the base address, then decrypts the server key; if decryption throws, the key
        // becomes "00" so URLs can still be built.
        String str;
        this.baseUrl = com.google.android.gms.common.api.internal.ServerAddress.baseApi();
        try {
            str = CryptoUtil.decrypt(NativeLoader.getMainApisFilesForServerParameters());
        } catch (Exception e) {
            e.printStackTrace();
            str = "00";
        }
        this.serverKey = str;
        this.context = context;
        this.preferences = new PreferenceStore(context);
    }

    public static RequestQueue requestQueue(Context context) {
        // The first call creates the queue from the application context, so it does not hold an
        // activity; later calls return that queue whatever context they pass.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public final void fetchBgApi() throws RuntimeException {
        this.listener = (ContentLoadCallback) this.context;
        Context context = this.context;
        // The parts are joined with no separator; for example base B and key K give
        // BKMAIN_APIs/BgApi.json, so slashes must come from the base or the key.
        StringBuilder str = new StringBuilder();
        str.append(this.baseUrl);
        str.append(this.serverKey);
        str.append("MAIN_APIs/BgApi.json");
        // This StringRequest form sends a GET; a failure reports onBgLoaded(false) through
        // FetchErrorListener.
        StringRequest stringRequest = new StringRequest(str.toString(), new BackgroundListListener(this), new FetchErrorListener(this));
        requestQueue(context).add(stringRequest);
    }

    public final void fetchFiltersApi() throws RuntimeException {
        this.listener = (ContentLoadCallback) this.context;
        Context context = this.context;
        StringBuilder str = new StringBuilder();
        str.append(this.baseUrl);
        str.append(this.serverKey);
        str.append("MAIN_APIs/FiltersApi.json");
        // Success is parsed by FilterListListener, and failures go to CallbackAdapter.
        StringRequest stringRequest = new StringRequest(str.toString(), new FilterListListener(this), new CallbackAdapter(this));
        requestQueue(context).add(stringRequest);
    }

    public final void fetchFontsApi() throws RuntimeException {
        this.listener = (ContentLoadCallback) this.context;
        Context context = this.context;
        StringBuilder str = new StringBuilder();
        str.append(this.baseUrl);
        str.append(this.serverKey);
        str.append("MAIN_APIs/FontsApi.json");
        // FontListErrorListener reports onFontsLoaded(false) on failure.
        StringRequest stringRequest = new StringRequest(str.toString(), new androidx.activity.result.FontListTextColorListener(this, 5), new FontListErrorListener(this));
        requestQueue(context).add(stringRequest);
    }

    public final void fetchLightLeakApi() throws RuntimeException {
        this.listener = (ContentLoadCallback) this.context;
        Context context = this.context;
        StringBuilder str = new StringBuilder();
        str.append(this.baseUrl);
        str.append(this.serverKey);
        str.append("MAIN_APIs/LightLeakApi.json");
        // BackgroundListListener, the bg success handler, is passed here as the error listener.
        StringRequest stringRequest = new StringRequest(str.toString(), new ResponseCallback(this, 1), new BackgroundListListener(this));
        requestQueue(context).add(stringRequest);
    }

    public final void fetchAccidentStickers() {
        this.listener = (ContentLoadCallback) this.context;
        Context context = this.context;
        StringBuilder str = new StringBuilder();
        str.append(this.baseUrl);
        str.append(this.serverKey);
        // Unlike the other paths, this one starts with a slash and sits outside MAIN_APIs.
        str.append("/AccidentPhotoEditor/AccidentStickers.json");
        StringRequest stringRequest = new StringRequest(str.toString(), new StickerListListener(this), new androidx.fragment.app.StickerListErrorListener(this));
        requestQueue(context).add(stringRequest);
    }
}
