package com.applovin.exoplayer2.c;

/** Stand-in for DecoderCounters of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public class e_2 {
}
