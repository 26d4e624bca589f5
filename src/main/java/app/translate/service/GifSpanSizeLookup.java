package app.translate.service;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup for the two-column theme grid built in GifThemeCallback.
 */
public class GifSpanSizeLookup extends GridLayoutManager.c_2 {
    public final GifThemeCallback owner;

    public GifSpanSizeLookup(GifThemeCallback owner) {
        this.owner = owner;
    }

    @Override
    public int b(int position) {
        // Every ninth position holds a placeholder that spans both columns
        if (position % 9 == 0) {
            // Spans both columns, so 0, 9, 18 and so on fill a whole row.
            return 2;
        } else {
            return 1;
        }
    }
}
