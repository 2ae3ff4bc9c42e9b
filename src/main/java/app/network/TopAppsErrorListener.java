/*
 * Handles a failed request by printing the error's stack trace, with no retry or user notice.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class TopAppsErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(final VolleyError error) {
        error.printStackTrace();
    }
}
