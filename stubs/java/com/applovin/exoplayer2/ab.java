package com.applovin.exoplayer2;

/** Stand-in for MediaItem of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public class ab {
}
