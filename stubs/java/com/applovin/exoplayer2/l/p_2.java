package com.applovin.exoplayer2.l;

/** Stand-in for ListenerSet of the ExoPlayer copy inside the AppLovin SDK (minified name). */
public final class p_2 {

    /** ListenerSet.Event: one event handed to a listener. */
    public interface a_2 {
        void invoke(Object listener);
    }
}
