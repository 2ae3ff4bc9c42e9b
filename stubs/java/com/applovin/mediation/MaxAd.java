package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's MaxAd (an ad that loaded). No ad loads here, so none is ever created. */
public interface MaxAd {
}
