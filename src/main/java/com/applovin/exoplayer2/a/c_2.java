/*
 * Two-slot adapter holding an owner in c and an argument in d, cast according to the callback in
 * use. As an EventStore function it answers whether any stored event shares the given event's
 * context. As a critical section it hands a batch of payloads to the scheduler's worker, and
 * invoke forwards an event time and an exception to a_2.K.
 */
package com.applovin.exoplayer2.a;

import android.database.sqlite.SQLiteDatabase;

import encoding.Encoding;

import functions.CursorFunction;

import scheduling.TaskScheduler;

import storage.EventStore;

import transport.Event;

public final class c_2 implements com.applovin.exoplayer2.l.p_2.a_2, sync.SyncGuard.CriticalSection, EventStore.Function {
    public final Object c;
    public final Object d;

    public c_2(Object owner, Object argument) {
        this.c = owner;
        this.d = argument;
    }

    @Override // storage.EventStore.Function
    public final Object apply(Object obj) {
        EventStore store = (EventStore) this.c;
        Event event = (Event) this.d;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        store.getClass();
        Long contextId = EventStore.contextIdOf(sQLiteDatabase, event);
        return contextId == null ? Boolean.FALSE
                : (Boolean) EventStore.readCursor(store.getDatabase()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new CursorFunction(4));
    }

    @Override // sync.SyncGuard.CriticalSection
    public final Object execute() {
        TaskScheduler runner = (TaskScheduler) this.c;
        Iterable payloads = (Iterable) this.d;
        runner.worker.processAll(payloads);
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.K((b_2.a_2) this.c, (Exception) this.d, (b_2) obj);
    }
}
