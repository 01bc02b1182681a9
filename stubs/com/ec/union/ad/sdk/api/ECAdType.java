/*
 * Stand-in for the ad SDK's ad kinds (com.ec), which can't be had here.
 */
package com.ec.union.ad.sdk.api;

public enum ECAdType {
    BANNER, FEED, INTERSTITIAL, REWARDVIDEO, FULLVIDEO
}
