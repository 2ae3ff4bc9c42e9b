/*
 * Two-slot adapter used under three interfaces, each casting c and d differently. As a critical
 * section it reports dropped-event counts per key through the scheduler's reporter. As a
 * flags-aware callback it forwards to a_2.M, and on activity creation it hands a debugger object
 * and the activity to d_2.d.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.an;
import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

import logging.DroppedEvent;

import scheduling.TaskScheduler;

import java.util.Map;
import java.util.Set;

public final class i_2 implements com.applovin.exoplayer2.l.p_2.b_2, com.applovin.impl.sdk.utils.b_2.a_2, sync.SyncGuard.CriticalSection {
    public final Object c;
    public final Object d;

    public i_2(Object owner, Object entries) {
        this.c = owner;
        this.d = entries;
    }

    @Override // sync.SyncGuard.CriticalSection
    public final Object execute() {
        TaskScheduler scheduler = (TaskScheduler) this.c;
        Map map = (Map) this.d;
        scheduler.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            long count = ((Integer) entry.getValue()).intValue();
            DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            scheduler.reporter.report(count, reason, key);
        }
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.M((a_2) this.c, (an) this.d, (b_2) obj, flags);
    }

    @Override // com.applovin.impl.sdk.utils.b_2.a_2
    public final void onActivityCreated(Activity activity) {
        // The created activity is cast to the waterfalls list activity, so this may only be
        // registered for that screen.
        d_2.d((com.applovin.impl.mediation.debugger.b.a.a_2) this.c, (o_2) this.d, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }
}
