/*
 * Handles a tap on a pinned word's pin icon by passing the row position, fixed at bind time, to
 * SoftKeyboard.copyPassbookItem; the adapter's context must be that SoftKeyboard or the cast
 * fails.
 */
package app.keyboard.ui.adapters;

import android.view.View;

import com.android.keyboard.SoftKeyboard;

public class PinClickListener implements View.OnClickListener {
    public final PinnedWordAdapter owner;
    public final int position;

    public PinClickListener(PinnedWordAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((SoftKeyboard) this.owner.context).copyPassbookItem(this.position);
    }
}
