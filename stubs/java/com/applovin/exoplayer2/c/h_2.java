package com.applovin.exoplayer2.c;

/** Stand-in for DecoderReuseEvaluation of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public class h_2 {
}
