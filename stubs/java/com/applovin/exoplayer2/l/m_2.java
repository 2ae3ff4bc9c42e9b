package com.applovin.exoplayer2.l;

/** Stand-in for FlagSet of the ExoPlayer copy inside the AppLovin SDK (minified name): an ordered set of int flags. */
public final class m_2 {
    private final int[] flags;

    public m_2(int... flags) {
        // Unsorted, duplicates kept, unlike FlagSet.
        this.flags = flags;
    }

    /** The number of flags. */
    public int a() {
        return flags.length;
    }

    /** The flag at the given index. */
    public int b(int index) {
        return flags[index];
    }
}
