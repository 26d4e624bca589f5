/*
 * Feeds a list with one row per entry in items, each row showing the current text styled by the
 * row's position. mode decides the styling: in mode 1, letters a to z are swapped using
 * ShareUtils.letterStyles[position]; in mode 2, the text is placed into
 * ShareUtils.textPatterns[position] where "abc" stands; in mode 3, the text is shown above
 * secondaryItems[position]. update swaps text and mode and refreshes the list. Those tables must
 * therefore hold at least items.length entries.
 */
package app.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalraria.easymarathivoicetypingkeyboard.R;

public class FontListAdapter extends BaseAdapter {

    private static class SecondaryHolder {
        public TextView label;
    }

    private static class PrimaryHolder {
        public TextView label;
    }

    public Context context;
    public String[] items;
    public String[] secondaryItems;
    public int mode;
    public LayoutInflater inflater = null;
    public String text;

    public FontListAdapter(final Context context, final String[] items,
            final String[] secondaryItems, final String text, final int mode) {

        this.context = context;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.mode = mode;
        this.text = text;

        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Redraws every row with the new text and mode; callers need no separate refresh.
     */
    public void update(final String text, final int mode) {
        this.text = text;
        this.mode = mode;

        // This will force the list to update
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(final int position) {
        return items[position];
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View cv, final ViewGroup parent) {

        PrimaryHolder primaryHolder;
        SecondaryHolder secondaryHolder;

        primaryHolder = null;
        secondaryHolder = null;

        // A new row view is inflated on every call, and the recycled cv passed in is replaced.
        if (mode == 1) {

            final PrimaryHolder holder = new PrimaryHolder();
            cv = inflater.inflate(R.layout.text_view_raw,
                    null);
            holder.label = cv
                    .findViewById(R.id.textView);
            cv.setTag(holder);
            primaryHolder = holder;
        } else if (mode == 2) {

            final PrimaryHolder holder = new PrimaryHolder();
            cv = inflater.inflate(R.layout.text_view_raw,
                    null);
            holder.label = cv
                    .findViewById(R.id.textView);
            cv.setTag(holder);
            primaryHolder = holder;
        } else if (mode == 3) {

            final SecondaryHolder holder = new SecondaryHolder();
            cv = inflater.inflate(R.layout.text_view_raw,
                    null);
            holder.label = cv
                    .findViewById(R.id.textView);
            cv.setTag(holder);
            secondaryHolder = holder;
        }

        if (mode == 1) {

            // Lowercasing is needed because the style table only covers a to z. For example, "Hi!"
            // becomes "hi!", so h takes styleTable[7], i takes styleTable[8], and "!" is kept.
            String translateString = text.toLowerCase();
            char[] translateChars = translateString.toCharArray();
            primaryHolder.label.setText(transliterateChars(translateChars,
                    ShareUtils.letterStyles[position]));
        } else if (mode == 2) {
            // The pattern gets the text as typed.
            primaryHolder.label.setText(ShareUtils.textPatterns[position]
                    .replace("abc", text));
        } else if (mode == 3) {

            secondaryHolder.label.setText(text + "\n"
                    + secondaryItems[position]);
        }

        return cv;
    }

    // Replaces each letter a-z with its entry in the style table
    private String transliterateChars(final char[] chars,
            final String[] styleTable) {

        final StringBuffer buf = new StringBuffer();

        for (int i = 0; i < chars.length; i++) {
            final char tChar = chars[i];

            // The check holds only for 'a' to 'z', giving indexes 0 to 25; other characters are
            // copied as they are.
            if (chars[i] - 'a' >= 0
                    && chars[i] - 'a' <= 25) {
                buf.append(styleTable[tChar - 'a']);
            } else {
                buf.append(tChar);
            }
        }

        return buf.toString();
    }
}
