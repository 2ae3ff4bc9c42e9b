package com.applovin.exoplayer2.i;

/** Stand-in for SimpleSubtitleDecoder of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public interface d_2 {

    /** Takes back an output buffer. */
    void a(k_2 buffer);
}
