/*
 * Turns any Volley failure of the sticker list request into onResult(false) on the client's
 * listener. The error itself is neither logged nor examined.
 */
package androidx.fragment.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import server.ContentApiClient;

/**
 * Error listener of ContentApiClient's sticker list: reports onResult(false).
 */
public final class StickerListErrorListener implements Response.ErrorListener {
    public final ContentApiClient helper;

    public StickerListErrorListener(ContentApiClient helper) {
        this.helper = helper;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        helper.listener.onResult(false);
    }
}
