/*
 * Shows text in the typeface loaded from "fonttt.ttf" at the root of the assets, unlike
 * FancyFontTextView, which reads it from the fonts folder. All constructors apply it, except in
 * the layout editor preview.
 */
package app.style;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * FONT TEXT VIEW
 */

public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontTextView(Context context) {
        super(context);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        if (isInEditMode()){
            return;
        }
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonttt.ttf");
        setTypeface(myTypeface);
    }
}
