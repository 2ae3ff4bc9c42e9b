package com.applovin.exoplayer2.c;

/** Stand-in for DecoderOutputBuffer of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public abstract class i_2 {

    /** DecoderOutputBuffer.Owner: takes a buffer back once its output was used. */
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
