package com.applovin.exoplayer2.l;

/** Stand-in for Assertions of the ExoPlayer copy inside the AppLovin SDK (minified name). */
public final class a_2 {

    /** checkNotNull: returns the reference, throwing NullPointerException when it is null. */
    public static <T> T b(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
