/*
 * Adapts one stored object to three callback interfaces, casting it to the type each callback
 * needs: an AnalyticsBridge for events, a ContentApiClient for Volley errors and a FaceActivity
 * for colors. Only the callback that matches the stored object's type may be invoked; any other
 * throws ClassCastException.
 */
package app.analytics;

import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import colorpicker.ColorListener;
import events.EventSink;
import server.ContentApiClient;
import photo.editor.accident.activities.FaceActivity;

public final class CallbackAdapter implements EventSink, Response.ErrorListener, ColorListener {
    public final Object adapter;

    public CallbackAdapter(final Object o) {
        this.adapter = o;
    }
    /**
     * Reads eventSink at call time, so events reach the no-op sink until the hub arrives and the
     * timed sink afterwards.
     */
    @Override
    public final void onEvent(final Bundle bundle) {
        ((AnalyticsBridge)this.adapter).eventSink.onEvent(bundle);
    }
    /**
     * Any network error reports the filters as not loaded.
     */
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        ((ContentApiClient)this.adapter).listener.onFiltersLoaded(false);
    }
    @Override
    public final void onColorSelected(final int n) {
        final FaceActivity faceActivity = (FaceActivity)this.adapter;
        faceActivity.applyColorFilter(n);
    }
}
