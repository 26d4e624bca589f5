package app.keyboard.listeners;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.prefs.KeyboardPrefs;

/**
 * Keyboard that remembers its enter key so its face can follow the editor's IME action.
 */
public class EnterKeyKeyboard extends Keyboard {
    public Key enterKey;
    public KeyboardPrefs prefs;
    public Context context;

    public EnterKeyKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        this.context = context;
        initPrefs();
    }

    private void initPrefs() {
        prefs = new KeyboardPrefs(this.context);
    }

    public EnterKeyKeyboard(Context context, int xmlLayoutResId, int modeId) {
        super(context, xmlLayoutResId, modeId);
        this.context = context;
        initPrefs();
    }

    /**
     * This constructor leaves context and prefs null; code that uses them needs one of the other
     * constructors.
     */
    public EnterKeyKeyboard(Context context, int layoutTemplateResId, CharSequence characters, int columns, int horizontalPadding) {
        super(context, layoutTemplateResId, characters, columns, horizontalPadding);
    }

    @Override
    public Key createKeyFromXml(Resources resources, Row row, int x, int y, XmlResourceParser parser) {
        Key edgeAwareKey = new EdgeAwareKey(resources, row, x, y, parser);
        if (edgeAwareKey.codes[0] == 10) {
            this.enterKey = edgeAwareKey;
        }
        return edgeAwareKey;
    }

    /**
     * Does nothing until a layout with a code-10 key has been parsed.
     */
    public void updateEnterKey(Resources resources, int options) {
        Key key = this.enterKey;
        if (key != null) {
            // IME action bits together with the no-enter-action flag
            int action = options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            // GO, SEARCH, SEND, NEXT and DONE get their own face; any other value gets the return
            // icon.
            if (action != EditorInfo.IME_ACTION_GO) {
                // With the no-enter-action bit set, e.g. 0x40000003, action is never 3, so the key
                // falls through to the return icon.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    key.icon = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.ic_search);
                    this.enterKey.label = null;
                } else if (action == EditorInfo.IME_ACTION_SEND) {
                    // Text actions clear both icons, or the icon would be drawn instead of the
                    // label.
                    key.iconPreview = null;
                    key.icon = null;
                    key.label = resources.getText(R.string.label_send_key);
                } else if (action != EditorInfo.IME_ACTION_NEXT) {
                    if (action != EditorInfo.IME_ACTION_DONE) {
                        key.icon = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.ic_keyboard_return);
                        this.enterKey.label = null;
                    } else {
                        key.iconPreview = null;
                        key.icon = null;
                        key.label = resources.getText(R.string.label_done_key);
                    }
                } else {
                    key.iconPreview = null;
                    key.icon = null;
                    key.label = resources.getText(R.string.label_next_key);
                }
            } else {
                key.iconPreview = null;
                key.icon = null;
                key.label = resources.getText(R.string.label_go_key);
            }
        }
    }

    /**
     * Key whose hit area reaches past the edges of the keyboard.
     */
    private static class EdgeAwareKey extends Key {
        public EdgeAwareKey(Resources resources, Row row, int x, int y, XmlResourceParser parser) {
            super(resources, row, x, y, parser);
        }

        @Override
        public boolean isInside(int pointX, int pointY) {
            boolean leftEdge = (this.edgeFlags & EDGE_LEFT) > 0;
            boolean rightEdge = (this.edgeFlags & EDGE_RIGHT) > 0;
            boolean topEdge = (this.edgeFlags & EDGE_TOP) > 0;
            boolean bottomEdge = (this.edgeFlags & EDGE_BOTTOM) > 0;
            // Each edge flag drops the lower or upper bound on that side, so a touch beyond the
            // keyboard border still hits the key.
            return (pointX >= this.x || (leftEdge && pointX <= this.x + this.width))
                    && (pointX < this.x + this.width || (rightEdge && pointX >= this.x))
                    && (pointY >= this.y || (topEdge && pointY <= this.y + this.height))
                    && (pointY < this.y + this.height || (bottomEdge && pointY >= this.y));
        }
    }
}
