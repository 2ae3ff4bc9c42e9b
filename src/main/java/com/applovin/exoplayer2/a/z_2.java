/*
 * Stores three untyped objects that are read in two ways. invoke casts them to b_2.a_2, v_2 and
 * h_2 for the static a_2.F. onClick casts them to a ui.a.d_2, a List and an o_2 for the static
 * d_2.c. Only the path matching the constructor arguments avoids ClassCastException.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;
import com.applovin.impl.mediation.debugger.ui.d.d_2;
import com.applovin.impl.sdk.o_2;

import java.util.List;

public final class z_2 implements com.applovin.exoplayer2.l.p_2.a_2, d_2.a_2 {
    public final Object c;
    public final Object d;
    public final Object e;

    public z_2(Object obj, Object obj2, Object obj3) {
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object event) {
        a_2.F((b_2.a_2) this.c, (v_2) this.d, (h_2) this.e, (b_2) event);
    }

    @Override // com.applovin.impl.mediation.debugger.ui.d.d_2.a_2
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
            com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        // The clicked item and cell are passed after the three stored values.
        com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.ui.a.d_2) this.c,
                (List) this.d, (o_2) this.e, item, cell);
    }
}
