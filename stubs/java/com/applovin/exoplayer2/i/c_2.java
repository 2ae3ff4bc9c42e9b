package com.applovin.exoplayer2.i;

/** Stand-in for a subtitle decoder of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public class c_2 {

    /** Takes back an output buffer; no subtitles are decoded here, so there is nothing to release. */
    public static void a(c_2 decoder, k_2 buffer) {
    }
}
