package app.translate.service;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup for the two-column theme grids built in GifThemeCallback and ThemeListActivity.
 */
public class GifSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final Object owner;

    public GifSpanSizeLookup(Object owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // Every ninth position holds a placeholder that spans both columns
        if (position % 9 == 0) {
            // Spans both columns, so 0, 9, 18 and so on fill a whole row.
            return 2;
        } else {
            return 1;
        }
    }
}
