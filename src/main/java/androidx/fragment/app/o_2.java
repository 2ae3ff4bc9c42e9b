package androidx.fragment.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import server.ContentApiClient;

/**
 * Error listener of ContentApiClient's sticker list: reports onResult(false).
 */
public final class o_2 implements Response.ErrorListener {
    public final ContentApiClient helper;

    public o_2(ContentApiClient helper) {
        this.helper = helper;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        helper.listener.onResult(false);
    }
}
