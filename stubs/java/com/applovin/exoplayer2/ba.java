package com.applovin.exoplayer2;

/** Stand-in for Timeline of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public class ba {
}
