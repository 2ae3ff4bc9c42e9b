package com.applovin.exoplayer2.g;

/** Stand-in for Metadata of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public class a_2 {
}
