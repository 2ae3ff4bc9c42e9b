package com.applovin.exoplayer2.i;

/** Stand-in for SubtitleOutputBuffer of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public abstract class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
