package androidx.browser.browseractions;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A listener that only reports: as the home screen's Volley error listener it prints the failure
 * of the main config request.
 */
public final class PrintErrorListener implements Response.ErrorListener {
    public PrintErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The failure is only logged; the screen gets no callback and shows no message.
        volleyError.printStackTrace();
    }
}
