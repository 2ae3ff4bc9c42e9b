/*
 * Adapter holding one target in c: a Volley error casts it to ContentApiClient and reports fonts
 * as not loaded, while the two other callbacks cast it to b_2.a_2 or c_2 and forward the call.
 */
package com.applovin.exoplayer2.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.applovin.exoplayer2.i.k_2;

import server.ContentApiClient;

public final class FontListErrorListener implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.c.i_2.a_2, Response.ErrorListener {
    /**
     * Target object; its type must match the callback it is registered for.
     */
    public final Object c;

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        ((ContentApiClient) this.c).listener.onFontsLoaded(false);
    }

    public FontListErrorListener(Object obj) {
        this.c = obj;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.p((b_2.a_2) this.c, (b_2) obj);
    }

    @Override // com.applovin.exoplayer2.c.i_2.a_2
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        // The incoming buffer is cast to k_2, so only that subtype may be released through this
        // path.
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.c, (k_2) buffer);
    }
}
