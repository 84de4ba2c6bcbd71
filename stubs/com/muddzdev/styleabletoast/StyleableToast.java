package com.muddzdev.styleabletoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the StyleableToast library in this project. It shows a plain
 * android.widget.Toast with the given text; the style resource is not applied.
 */
public class StyleableToast {

    private final Context context;
    private final String text;

    private StyleableToast(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public static StyleableToast makeText(Context context, String text, int style) {
        return new StyleableToast(context, text);
    }

    public void show() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
