package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's MaxError (why an ad failed to load or show). */
public interface MaxError {
}
