/*
 * Carries a mode, a b_2.a_2, a g_2 and one object, and forwards them with the event to a_2.N or
 * a_2.l on invoke.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.v_2;

public final class v0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    /**
     * Declared as g_2 but cast to ad in mode 0 and to v_2 otherwise, so the value given must be
     * the subtype its mode expects.
     */
    public final com.applovin.exoplayer2.g_2 e;
    public final Object f;

    public v0_2(b_2.a_2 listener, com.applovin.exoplayer2.g_2 value, Object obj, int mode) {
        this.c = mode;
        this.d = listener;
        this.e = value;
        this.f = obj;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object event) {
        // Mode 0 casts f to the h_2 from package j; every other mode casts it to the h_2 from
        // package c.
        switch (this.c) {
            case 0:
                a_2.N(this.d, (ad) this.e, (h_2) this.f, (b_2) event);
                return;
            default:
                a_2.l(this.d, (v_2) this.e, (com.applovin.exoplayer2.c.h_2) this.f, (b_2) event);
        }
    }
}
