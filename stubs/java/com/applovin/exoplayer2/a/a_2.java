package com.applovin.exoplayer2.a;

/**
 * Stand-in for AnalyticsCollector of the ExoPlayer copy inside the AppLovin SDK (minified name):
 * the static event bodies the listener classes forward to. No player runs here, so no event is
 * ever sent and the bodies do nothing.
 */
public final class a_2 {

    /**
     * ExoPlayer's own bodies call the listener.
     */
    public static void c(b_2.a_2 eventTime, String name, b_2 listener) {
    }

    public static void E(b_2.a_2 eventTime, String name, b_2 listener) {
    }

    public static void G(b_2.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b_2 listener) {
    }

    public static void I(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void m(b_2.a_2 eventTime, b_2 listener) {
    }

    public static void p(b_2.a_2 eventTime, b_2 listener) {
    }
}
