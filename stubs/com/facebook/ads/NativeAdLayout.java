package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the Facebook Audience Network SDK in this project: the native ad container,
 * a plain LinearLayout that can be inflated from XML.
 */
public class NativeAdLayout extends LinearLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
