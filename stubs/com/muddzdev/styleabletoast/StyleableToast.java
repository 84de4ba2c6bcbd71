package com.muddzdev.styleabletoast;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the StyleableToast library in this project. It shows a plain
 * android.widget.Toast with the given text; the style resource is kept but not applied.
 */
public class StyleableToast {

    private final Context context;
    private final String text;
    private final int style;

    private StyleableToast(Context context, String text, int style) {
        this.context = context;
        this.text = text;
        this.style = style;
    }

    public static StyleableToast makeText(Context context, String text, int style) {
        return new StyleableToast(context, text, style);
    }

    public void show() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
