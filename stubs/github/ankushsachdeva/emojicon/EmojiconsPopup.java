// Stand-in for github.ankushsachdeva.emojicon.EmojiconsPopup (the emojicon library, which is not served): a
// PopupWindow whose content is a grid of emoji (the GridView tagged "emoji_grid") and a backspace
// key (the view tagged "backspace"). Tapping an emoji calls the clicked listener with it; tapping backspace
// calls the backspace listener with that view.
package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its content in code: a backspace key above a grid of emoji. The two listeners are read
 * when a tap arrives, so they can be set after construction.
 */
public class EmojiconsPopup extends PopupWindow {

    /** The Unicode "Emoticons" block, U+1F600 to U+1F64F: faces and hand gestures. */
    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;

    private final Context context;
    private EmojiconGridView.OnEmojiconClickedListener onEmojiconClickedListener;
    private OnEmojiconBackspaceClickedListener onEmojiconBackspaceClickedListener;

    /**
     * rootView is ignored here, while the library keeps it to size the popup to the soft keyboard.
     */
    public EmojiconsPopup(View rootView, Context context) {
        super(context);
        this.context = context;
        setContentView(createContent());
    }

    private View createContent() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        TextView backspace = new TextView(context);
        backspace.setTag("backspace");
        backspace.setText("\u232B");
        backspace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        backspace.setTextColor(Color.BLACK);
        backspace.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        backspace.setPadding(padding, padding, padding, padding);
        backspace.setOnClickListener(v -> {
            if (onEmojiconBackspaceClickedListener != null) {
                onEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
            }
        });
        content.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final List<String> emojis = new ArrayList<>();
        // Only the 80 code points from 0x1F600 to 0x1F64F are offered, without the library's
        // category tabs or recents.
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            emojis.add(new String(Character.toChars(codePoint)));
        }
        GridView grid = new GridView(context);
        grid.setTag("emoji_grid");
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(dp(48));
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                item.setTextColor(Color.BLACK);
                item.setGravity(Gravity.CENTER);
                return item;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (onEmojiconClickedListener != null) {
                onEmojiconClickedListener.onEmojiconClicked(Emojicon.fromChars(emojis.get(position)));
            }
        });
        content.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return content;
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        this.onEmojiconClickedListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        this.onEmojiconBackspaceClickedListener = listener;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnEmojiconBackspaceClickedListener {

        void onEmojiconBackspaceClicked(View v);
    }
}
