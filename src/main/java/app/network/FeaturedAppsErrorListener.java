/*
 * Handles a failed request by printing the error's stack trace, with no retry and no message to
 * the user.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FeaturedAppsErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(final VolleyError error) {
        error.printStackTrace();
    }
}
