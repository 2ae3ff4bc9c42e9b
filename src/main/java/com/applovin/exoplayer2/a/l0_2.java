/*
 * Two-slot adapter: as a critical section it returns the worker's process result for the stored
 * Event, and as a callback it forwards an event time and counters to a_2.s.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;

import scheduling.TaskScheduler;

import transport.Event;

public final class l0_2 implements com.applovin.exoplayer2.l.p_2.a_2, sync.SyncGuard.CriticalSection {
    public final Object c;
    public final Object d;

    public l0_2(Object owner, Object argument) {
        this.c = owner;
        this.d = argument;
    }

    @Override // sync.SyncGuard.CriticalSection
    public final Object execute() {
        TaskScheduler scheduler = (TaskScheduler) this.c;
        Event event = (Event) this.d;
        return scheduler.worker.process(event);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.s((b_2.a_2) this.c, (e_2) this.d, (b_2) obj);
    }
}
