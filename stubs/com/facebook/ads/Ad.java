package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK in this project: the ad type passed to
 * listener callbacks.
 */
public interface Ad {
}
