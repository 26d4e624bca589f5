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
            final String[] secondaryItems, final String textt, final int mode) {

        this.context = context;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.mode = mode;
        this.text = textt;

        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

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

        if (mode == 1) {

            final PrimaryHolder tmpHolder = new PrimaryHolder();
            cv = inflater.inflate(R.layout.text_view_raw,
                    null);
            final TextView tv = (TextView) cv
                    .findViewById(R.id.textView);
            tmpHolder.label = tv;
            cv.setTag(tmpHolder);
            primaryHolder = tmpHolder;
        } else if (mode == 2) {

            final PrimaryHolder tmpHolder = new PrimaryHolder();
            cv = inflater.inflate(R.layout.text_view_raw,
                    null);
            final TextView tv2 = (TextView) cv
                    .findViewById(R.id.textView);
            tmpHolder.label = tv2;
            cv.setTag(tmpHolder);
            primaryHolder = tmpHolder;
        } else if (mode == 3) {

            final SecondaryHolder tmpHolder2 = new SecondaryHolder();
            cv = inflater.inflate(R.layout.text_view_raw,
                    null);
            final TextView tv3 = (TextView) cv
                    .findViewById(R.id.textView);
            tmpHolder2.label = tv3;
            cv.setTag(tmpHolder2);
            secondaryHolder = tmpHolder2;
        }

        if (mode == 1) {

            // Lowercased so that capital letters also map into the 26-entry table.
            String translateString = text.toString().toLowerCase();
            char[] translateChars = translateString.toCharArray();
            primaryHolder.label.setText(transliterateChars(translateChars,
                    ShareUtils.letterStyles[position]));
        } else if (mode == 2) {
            // The lowered copy is unused; the pattern gets the text as typed.
            String translateString = text.toString().toLowerCase();
            char[] translateChars = translateString.toCharArray();
            primaryHolder.label.setText(ShareUtils.textPatterns[position]
                    .replace("abc", text));
        } else if (mode == 3) {

            secondaryHolder.label.setText(text + "\n"
                    + secondaryItems[position]);
        }

        return cv;
    }

    // Replaces each letter a-z with its entry in the style table
    private String transliterateChars(final char[] crapChars,
            final String[] fingTable) {

        final StringBuffer buf = new StringBuffer();

        for (int i = 0; i < crapChars.length; i++) {
            final char tChar = crapChars[i];

            // Only a to z are swapped: 'c' gives index 2. Digits, spaces and non-Latin letters are
            // copied as they are.
            if ((int) crapChars[i] - (int) 'a' >= 0
                    && (int) crapChars[i] - (int) 'a' <= 25) {
                // The table needs at least 26 entries, or a late letter throws out of range.
                buf.append(fingTable[(int) tChar - (int) 'a']);
            } else {
                buf.append(tChar);
            }
        }

        return buf.toString();
    }
}
