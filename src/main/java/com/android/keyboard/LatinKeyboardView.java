/*
 * Keyboard view that paints its keys itself, from stored theme settings, instead of using the
 * stock key drawing. The constructor sets up a text paint and a stroke paint, then loadTheme
 * copies KeyboardPrefs into keyTextColor, showBorder, the two paints and the view background.
 * onDraw uses those fields for every key, drawing an optional rounded border and then either the
 * label or the tinted icon. Settings screens change a preference and then call invalidateAllKeys
 * to see it.
 */
package com.android.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.prefs.KeyboardPrefs;

/**
 * Key grid that draws its keys with the theme stored in KeyboardPrefs: background colour or
 * image, key text colour and key borders. invalidateAllKeys reloads the theme.
 */
public class LatinKeyboardView extends KeyboardView {
    public KeyboardPrefs prefs;
    public Paint keyTextPaint;
    public Paint borderPaint;
    public boolean showBorder;
    public int keyTextColor;

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.prefs = new KeyboardPrefs(context);
        this.keyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.keyTextPaint.setTextAlign(Paint.Align.CENTER);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // A 2 dp stroke; onDraw also uses this width as the border inset and, doubled, as the
        // corner radius.
        this.borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        loadTheme();
    }

    /**
     * Reads the stored theme: a GIF theme stores its key text colour under KeyTextColor, the
     * other themes under ForegroundColor; the background is the custom theme's image when one is
     * stored, else a drawable when the stored value names one (it then contains "keyboard"), else
     * a colour.
     */
    public void loadTheme() {
        if (prefs.getSelectThemeType().equals("gif")) {
            // Color.parseColor throws IllegalArgumentException on text it can't read, so every
            // stored colour must be in a form it accepts.
            keyTextColor = Color.parseColor(prefs.getKeyTextColor());
            // A GIF theme leaves the view transparent, so whatever is behind it shows through.
            setBackgroundColor(Color.TRANSPARENT);
        } else {
            keyTextColor = Color.parseColor(prefs.getForegroundColor());
            String background = prefs.getBackgroundColor();
            if (prefs.getSelectThemeType().equals("custom_theme") && !prefs.getBackgroundImage().equals("")) {
                setBackground(Drawable.createFromPath(prefs.getBackgroundImage()));
            } else if (background.contains("keyboard")) {
                // getIdentifier gives 0 when no drawable has that name, and
                // setBackgroundResource(0) then removes the background.
                setBackgroundResource(getResources().getIdentifier(background, "drawable", getContext().getPackageName()));
            } else {
                setBackgroundColor(Color.parseColor(background));
            }
        }
        showBorder = prefs.getShowBorder().equals("show");
        keyTextPaint.setColor(keyTextColor);
        borderPaint.setColor(keyTextColor);
        // Set after setColor, which replaces the alpha; borders are drawn in the key text colour
        // at 90/255, about 35% opaque.
        borderPaint.setAlpha(90);
    }

    @Override
    public void invalidateAllKeys() {
        loadTheme();
        // The theme is read before the redraw is requested, so the next frame already uses the new
        // settings.
        super.invalidateAllKeys();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Keyboard keyboard = getKeyboard();
        // super.onDraw is never called, so before setKeyboard nothing at all is drawn.
        if (keyboard == null) {
            return;
        }
        float inset = borderPaint.getStrokeWidth();
        for (Keyboard.Key key : keyboard.getKeys()) {
            float left = key.x + getPaddingLeft();
            float top = key.y + getPaddingTop();
            if (showBorder) {
                // Pulled in one stroke width on every side: a 100 by 60 key with a 4 px stroke
                // gets a 92 by 52 border with corner radius 8.
                canvas.drawRoundRect(new RectF(left + inset, top + inset, left + key.width - inset, top + key.height - inset), inset * 2, inset * 2, borderPaint);
            }
            if (key.label != null) {
                String label = key.label.toString();
                // Only single-character labels follow shift; longer labels keep their case.
                if (keyboard.isShifted() && label.length() == 1) {
                    label = label.toUpperCase();
                }
                // Sized from key height: a 60 px key gives 27 px for one character and 18 px for
                // longer labels.
                keyTextPaint.setTextSize(key.height * (label.length() > 1 ? 0.3f : 0.45f));
                // Since ascent is negative, this baseline puts the middle of the text's height at
                // the middle of the key.
                float baseline = top + (key.height - keyTextPaint.ascent() - keyTextPaint.descent()) / 2;
                canvas.drawText(label, left + key.width / 2f, baseline, keyTextPaint);
            } else if (key.icon != null) {
                // the enter key's return and search icons get their word to the right of the icon
                String word = iconWord(key.icon);
                float wordWidth = 0;
                if (word != null) {
                    keyTextPaint.setTextSize(key.height * 0.3f);
                    // The word's width plus a gap of a quarter of the icon width, so the icon and
                    // word are centred together as one block.
                    wordWidth = keyTextPaint.measureText(word) + key.icon.getIntrinsicWidth() / 4f;
                }
                // Example: a 200 px key, a 48 px icon and a 40 px word give wordWidth 52 and
                // iconLeft at left + 50.
                int iconLeft = (int) (left + (key.width - key.icon.getIntrinsicWidth() - wordWidth) / 2);
                int iconTop = (int) top + (key.height - key.icon.getIntrinsicHeight()) / 2;
                key.icon.setTint(keyTextColor);
                key.icon.setBounds(iconLeft, iconTop, iconLeft + key.icon.getIntrinsicWidth(), iconTop + key.icon.getIntrinsicHeight());
                key.icon.draw(canvas);
                if (word != null) {
                    float baseline = top + (key.height - keyTextPaint.ascent() - keyTextPaint.descent()) / 2;
                    // The x is the word's centre, so the word starts half the gap past the icon's
                    // right edge.
                    canvas.drawText(word, iconLeft + key.icon.getIntrinsicWidth() + wordWidth / 2, baseline, keyTextPaint);
                }
            }
        }
    }

    /** "Enter" for the return icon, "Search" for the search icon, else null. */
    private String iconWord(Drawable icon) {
        Drawable.ConstantState state = icon.getConstantState();
        // Compares ConstantState objects by identity, relying on drawables from the same resource
        // normally sharing one state.
        if (state == getContext().getDrawable(R.drawable.ic_keyboard_return).getConstantState()) {
            return getContext().getString(R.string.label_enter_key);
        }
        if (state == getContext().getDrawable(R.drawable.ic_search).getConstantState()) {
            return getContext().getString(R.string.label_search_key);
        }
        return null;
    }
}
