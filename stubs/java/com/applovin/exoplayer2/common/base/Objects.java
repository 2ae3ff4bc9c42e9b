package com.applovin.exoplayer2.common.base;

import java.util.Arrays;

/** Stand-in for Guava's Objects as copied into the AppLovin SDK: null-safe equality and a combined hash code. */
public final class Objects {

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hashCode(Object... objects) {
        return Arrays.hashCode(objects);
    }
}
