/*
 * Two-slot adapter: as a critical section it returns the scheduler worker's fetch result for the
 * stored Event, and as a callback it forwards an event time and metadata to a_2.d0.
 */
package com.applovin.exoplayer2.a;

import scheduling.TaskScheduler;

import transport.Event;

public final class g_2 implements com.applovin.exoplayer2.l.p_2.a_2, sync.SyncGuard.CriticalSection {
    public final Object c;
    public final Object d;

    public g_2(Object owner, Object argument) {
        this.c = owner;
        this.d = argument;
    }

    @Override // sync.SyncGuard.CriticalSection
    public final Object execute() {
        TaskScheduler scheduler = (TaskScheduler) this.c;
        Event event = (Event) this.d;
        return scheduler.worker.fetch(event);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.d0((b_2.a_2) this.c, (com.applovin.exoplayer2.g.a_2) this.d, (b_2) obj);
    }
}
