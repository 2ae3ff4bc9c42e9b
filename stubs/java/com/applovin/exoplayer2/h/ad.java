package com.applovin.exoplayer2.h;

/** Stand-in for TrackGroupArray of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public class ad {
}
