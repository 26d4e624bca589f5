/*
 * Shows text in the typeface loaded from the asset "fonts/fonttt.ttf". Each of the three
 * constructors applies it, so layouts and code get the same font. In the layout editor preview the
 * font is skipped, because assets are not loaded there.
 */
package app.style;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * FONT TEXT VIEW
 */
public class FancyFontTextView extends TextView {

    public FancyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FancyFontTextView(Context context) {
        super(context);
        applyFont();
    }

    public FancyFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        if (isInEditMode()){
            return;
        }
        // Each instance loads the typeface from assets again rather than sharing one.
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/fonttt.ttf");
        setTypeface(myTypeface);
    }
}
