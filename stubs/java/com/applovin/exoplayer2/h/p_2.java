package com.applovin.exoplayer2.h;

/** Stand-in for MediaSource of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public interface p_2 {

    /** MediaSource.MediaPeriodId. */
    final class a_2 {
    }
}
