package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK in this project. Initialisation does
 * nothing; no network is used.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
