/*
 * TextView that replaces its typeface with the font in assets at fonts/fonttt.ttf. Each
 * constructor calls applyFont after the superclass setup, so the font applies however the view is
 * created.
 */
package com.zalraria.easymarathivoicetypingkeyboard.fencytext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView_Bold_TAB extends TextView {
    public MyTextView_Bold_TAB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // The asset is not loaded in the layout editor's preview, where isInEditMode is true.
        if (!isInEditMode()) {
            String fontName = "fonts/fonttt.ttf";
            Typeface myTypeface = Typeface.createFromAsset(getContext()
                    .getAssets(), fontName);
            setTypeface(myTypeface);
        }
    }

    public MyTextView_Bold_TAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public MyTextView_Bold_TAB(Context context) {
        super(context);
        applyFont();
    }

}
