/*
 * Holds a mode, a b_2.a_2 and one object, and on invoke hands them with the event to a_2.T or
 * a_2.k.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.am;

public final class t0_2 implements com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final Object e;

    public t0_2(b_2.a_2 listener, Object obj, int mode) {
        this.c = mode;
        this.d = listener;
        this.e = obj;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object event) {
        // Mode 0 needs e to be an Exception and any other mode needs an am; a mismatch throws
        // ClassCastException.
        switch (this.c) {
            case 0:
                a_2.T(this.d, (Exception) this.e, (b_2) event);
                return;
            default:
                a_2.k(this.d, (am) this.e, (b_2) event);
        }
    }
}
