package com.applovin.exoplayer2.j;

/** Stand-in for TrackSelectionArray of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public class h_2 {
}
