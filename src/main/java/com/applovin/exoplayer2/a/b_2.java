/*
 * Callback interface whose methods nearly all take an event-time record first, followed by values
 * for one kind of playback event. The nested a_2 is that record: an immutable set of ten values
 * with value-based equality. The nested b_3 bundles a set of integer flags with the event time
 * stored for each flag. Implementations are handed these records and bundles and must implement
 * every overload below, including the deprecated ones.
 */
package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

public interface b_2 {

    /**
     * Pairs a flag set with a sparse array of event times, keeping only the keys listed in the
     * flags.
     */
    final class b_3 {
        private final com.applovin.exoplayer2.l.m_2 a;
        private final SparseArray<a_2> b;

        public b_3(com.applovin.exoplayer2.l.m_2 flags, SparseArray<a_2> eventTimes) {
            this.a = flags;
            // Capacity is the flag count. Keys are appended in flag index order, and
            // SparseArray.append is fastest when those keys increase.
            SparseArray<a_2> sparseArray = new SparseArray<>(flags.a());
            for (int index = 0; index < flags.a(); index++) {
                int key = flags.b(index);
                // Each looked-up value goes through l.a_2.b before it is stored, and a key missing
                // from eventTimes makes get return null.
                sparseArray.append(key, com.applovin.exoplayer2.l.a_2.b(eventTimes.get(key)));
            }
            this.b = sparseArray;
        }
    }

    /**
     * Value record built from ten constructor arguments: realtimeMs, then timeline, window index,
     * period id and position for the event, then the same four for the current state, then
     * totalBufferedDurationMs.
     */
    final class a_2 {
        public final long a;
        public final ba b;
        public final int c;
        /**
         * Null when the event has no media period; equals and hashCode both accept this.
         */
        @Nullable
        public final com.applovin.exoplayer2.h.p_2.a_2 d;
        public final long e;
        public final ba f;
        public final int g;
        @Nullable
        public final com.applovin.exoplayer2.h.p_2.a_2 h;
        public final long i;
        public final long j;

        public a_2(long realtimeMs, ba timeline, int windowIndex, @Nullable com.applovin.exoplayer2.h.p_2.a_2 mediaPeriodId, long eventPlaybackPositionMs, ba currentTimeline, int currentWindowIndex, @Nullable com.applovin.exoplayer2.h.p_2.a_2 currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
            this.a = realtimeMs;
            this.b = timeline;
            this.c = windowIndex;
            this.d = mediaPeriodId;
            this.e = eventPlaybackPositionMs;
            this.f = currentTimeline;
            this.g = currentWindowIndex;
            this.h = currentMediaPeriodId;
            this.i = currentPlaybackPositionMs;
            this.j = totalBufferedDurationMs;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || a_2.class != obj.getClass()) {
                return false;
            }
            a_2 other = (a_2) obj;
            return this.a == other.a && this.c == other.c && this.e == other.e && this.g == other.g && this.i == other.i && this.j == other.j && Objects.equal(this.b, other.b) && Objects.equal(this.d, other.d) && Objects.equal(this.f, other.f) && Objects.equal(this.h, other.h);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, so equal records always give equal
            // hashes.
            return Objects.hashCode(Long.valueOf(this.a), this.b, Integer.valueOf(this.c), this.d, Long.valueOf(this.e), this.f, Integer.valueOf(this.g), this.h, Long.valueOf(this.i), Long.valueOf(this.j));
        }
    }

    /**
     * Overloads share a letter and differ only in parameter types, so the argument types pick the
     * callback: a call with eventTime, 5, 7 binds to the two-int form, while eventTime, 5, 7L
     * binds to the int-long form.
     */
    @Deprecated
    void a(a_2 eventTime);

    void a(a_2 eventTime, float value);

    void a(a_2 eventTime, int value);

    void a(a_2 eventTime, int first, int second);

    @Deprecated
    void a(a_2 eventTime, int first, int second, int third, float ratio);

    void a(a_2 eventTime, int value, long duration);

    void a(a_2 eventTime, int value, long first, long second);

    @Deprecated
    void a(a_2 eventTime, int trackType, e_2 counters);

    @Deprecated
    void a(a_2 eventTime, int trackType, v_2 format);

    @Deprecated
    void a(a_2 eventTime, int trackType, String name, long duration);

    void a(a_2 eventTime, long value);

    void a(a_2 eventTime, long value, int count);

    void a(a_2 eventTime, @Nullable ab item, int reason);

    void a(a_2 eventTime, ac parameters);

    void a(a_2 eventTime, ak error);

    void a(a_2 eventTime, am metadata);

    void a(a_2 eventTime, an.a_2 commands);

    void a(a_2 eventTime, an.e_2 oldPosition, an.e_2 newPosition, int reason);

    void a(a_2 eventTime, e_2 counters);

    void a(a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata);

    void a(a_2 eventTime, ad groups, h_2 selections);

    void a(a_2 eventTime, j_2 loadInfo, m_2 loadData);

    /**
     * Load-error variant that also carries the exception and whether the load was canceled.
     */
    void a(a_2 eventTime, j_2 loadInfo, m_2 loadData, IOException error, boolean canceled);

    void a(a_2 eventTime, m_2 loadData);

    void a(a_2 eventTime, o_2 size);

    @Deprecated
    void a(a_2 eventTime, v_2 format);

    void a(a_2 eventTime, v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 evaluation);

    void a(a_2 eventTime, Exception error);

    /**
     * Receives an arbitrary output object along with a time in milliseconds.
     */
    void a(a_2 eventTime, Object output, long timeMs);

    void a(a_2 eventTime, String name);

    @Deprecated
    void a(a_2 eventTime, String name, long duration);

    void a(a_2 eventTime, String name, long first, long second);

    void a(a_2 eventTime, boolean value);

    @Deprecated
    void a(a_2 eventTime, boolean value, int state);

    /**
     * The one method without an event-time first argument; it receives the player plus a b_3
     * bundle of flags and their event times.
     */
    void a(an player, b_3 events);

    @Deprecated
    void b(a_2 eventTime);

    void b(a_2 eventTime, int value);

    void b(a_2 eventTime, int value, long first, long second);

    @Deprecated
    void b(a_2 eventTime, int trackType, e_2 counters);

    void b(a_2 eventTime, e_2 counters);

    void b(a_2 eventTime, j_2 loadInfo, m_2 loadData);

    @Deprecated
    void b(a_2 eventTime, v_2 format);

    void b(a_2 eventTime, v_2 format, @Nullable com.applovin.exoplayer2.c.h_2 evaluation);

    void b(a_2 eventTime, Exception error);

    void b(a_2 eventTime, String name);

    @Deprecated
    void b(a_2 eventTime, String name, long duration);

    void b(a_2 eventTime, String name, long first, long second);

    void b(a_2 eventTime, boolean value);

    /**
     * The boolean-and-int b form is current, while the same shape under a is deprecated.
     */
    void b(a_2 eventTime, boolean value, int reason);

    @Deprecated
    void c(a_2 eventTime);

    void c(a_2 eventTime, int value);

    void c(a_2 eventTime, e_2 counters);

    void c(a_2 eventTime, j_2 loadInfo, m_2 loadData);

    void c(a_2 eventTime, Exception error);

    void c(a_2 eventTime, boolean value);

    void d(a_2 eventTime);

    @Deprecated
    void d(a_2 eventTime, int value);

    void d(a_2 eventTime, e_2 counters);

    void d(a_2 eventTime, Exception error);

    @Deprecated
    void d(a_2 eventTime, boolean value);

    void e(a_2 eventTime);

    void e(a_2 eventTime, int value);

    void e(a_2 eventTime, boolean value);

    void f(a_2 eventTime);

    void f(a_2 eventTime, int value);

    void g(a_2 eventTime);

    void h(a_2 eventTime);
}
