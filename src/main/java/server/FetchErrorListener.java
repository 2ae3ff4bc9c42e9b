/*
 * Reports a failed background list fetch by calling onBgLoaded(false) on the client's current
 * listener, which fetchBgApi sets before sending the request.
 */
package server;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FetchErrorListener implements Response.ErrorListener {
    public final ContentApiClient loader;

    public FetchErrorListener(ContentApiClient client) {
        this.loader = client;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        this.loader.listener.onBgLoaded(false);
    }
}
