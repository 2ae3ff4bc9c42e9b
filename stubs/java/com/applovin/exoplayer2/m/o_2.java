package com.applovin.exoplayer2.m;

/** Stand-in for VideoSize of the ExoPlayer copy inside the AppLovin SDK (minified name), a type the app's listener classes name. */
public class o_2 {
}
