/*
 * Three-slot adapter whose int c picks the forwarding target when invoke runs. A kind of 0 casts e
 * to ak and calls a_2.g0, and any other value casts e to e_2 and calls a_2.j0. The activity
 * callback ignores c and hands d, e and the detail activity to d_2.b.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public final class p_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2 {
    public final int c;
    public final Object d;
    public final Object e;

    public p_2(int kind, Object first, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        int kind = this.c;
        Object second = this.e;
        Object first = this.d;
        // Only 0 is special; for example kinds 1 and 7 both take the default branch.
        switch (kind) {
            case 0:
                a_2.g0((b_2.a_2) first, (ak) second, (b_2) obj);
                return;
            default:
                a_2.j0((b_2.a_2) first, (e_2) second, (b_2) obj);
                return;
        }
    }

    @Override // com.applovin.impl.sdk.utils.b_2.a_2
    public final void onActivityCreated(Activity activity) {
        d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.d, (o_2) this.e, (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
