package androidx.fragment.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import server.InterstitialHelper;

/**
 * Error listener of InterstitialHelper's sticker list: reports onResult(false).
 */
public final class StickerListErrorListener implements Response.ErrorListener {
    public final InterstitialHelper helper;

    public StickerListErrorListener(InterstitialHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        helper.listener.onResult(false);
    }
}
