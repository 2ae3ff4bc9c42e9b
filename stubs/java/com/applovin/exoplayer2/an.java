package com.applovin.exoplayer2;

/** Stand-in for Player of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public interface an {

    /** Player.Commands. */
    final class a_2 {
    }

    /** Player.PositionInfo. */
    final class e_2 {
    }
}
