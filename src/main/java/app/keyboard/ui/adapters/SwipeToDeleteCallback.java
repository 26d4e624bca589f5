/*
 * Provides the ItemTouchHelper rules and drawing for swipe-left rows, and leaves onSwiped,
 * abstract in ItemTouchHelper.Callback, to subclasses. Dragging is turned off: onMove returns
 * false and the movement flags allow only a left swipe. While a row moves, onChildDraw fills the
 * strip it uncovers on the right with the keyboard foreground color and draws a delete icon,
 * centred vertically, near the right edge. The icon's tint depends on the selected theme type. A
 * swipe that ends with no offset clears that area with a CLEAR paint instead. A row counts as
 * swiped once it has moved 70% of its width.
 */
package app.keyboard.ui.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.prefs.KeyboardPrefs;

public abstract class SwipeToDeleteCallback extends ItemTouchHelper.Callback {
    public ColorDrawable background;
    /**
     * Colors are read from prefs again on every draw, so a theme change shows on the next swipe
     * without building a new callback.
     */
    public int backgroundColor;
    public Context context;
    public Drawable deleteIcon;
    public int iconHeight;
    public int iconWidth;
    public Paint clearPaint;
    public KeyboardPrefs prefs;

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    public SwipeToDeleteCallback(Context context) {
        this.context = context;
        this.prefs = new KeyboardPrefs(this.context);
        this.background = new ColorDrawable();
        this.clearPaint = new Paint();
        // With the CLEAR transfer mode, anything drawn with this paint makes the covered pixels
        // transparent instead of painting a color.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.deleteIcon = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.ic_delete);
        // The icon is drawn at its intrinsic size, measured once here.
        this.iconWidth = this.deleteIcon.getIntrinsicWidth();
        this.iconHeight = this.deleteIcon.getIntrinsicHeight();
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();
        // True when the row is back at rest and the finger is up, so nothing colored should be
        // drawn.
        boolean isCanceled = dX == 0.0f && !isCurrentlyActive;
        if (isCanceled) {
            // Clear whatever was drawn behind the row once the swipe is released.
            drawRect(c, itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        this.backgroundColor = Color.parseColor(this.prefs.getForegroundColor());
        this.background.setColor(this.backgroundColor);
        // dX is negative on a left swipe, so the strip runs from right + dX to right; with right
        // 1080 and dX -300 it covers x 780 to 1080.
        this.background.setBounds(itemView.getRight() + ((int) dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());
        this.background.draw(c);
        // The icon is centred vertically; with a row 120 high and an icon 48 high the gap is (120
        // - 48) / 2 = 36.
        int iconTop = itemView.getTop() + ((itemHeight - this.iconHeight) / 2);
        // The same gap is used as the right margin, so the icon sits as far from the right edge as
        // from the top.
        int iconMargin = (itemHeight - this.iconHeight) / 2;
        // With right 1080, margin 36 and icon width 48, the icon spans x 996 to 1044.
        int iconLeft = (itemView.getRight() - iconMargin) - this.iconWidth;
        int iconRight = itemView.getRight() - iconMargin;
        int iconBottom = iconTop + this.iconHeight;
        // Custom themes tint the icon a translucent white; other themes tint it with the saved
        // background color, which must be a string Color.parseColor accepts.
        if (this.prefs.getSelectThemeType().equals("custom_theme")) {
            this.deleteIcon.setColorFilter(Color.parseColor("#26ffffff"), PorterDuff.Mode.SRC_ATOP);
        } else {
            this.deleteIcon.setColorFilter(Color.parseColor(this.prefs.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
        }
        this.deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
        this.deleteIcon.draw(c);
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Allows left swipes only and no drag flags.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    private void drawRect(Canvas c, float left, float top, float right, float bottom) {
        c.drawRect(left, top, right, bottom, this.clearPaint);
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper reads this as a fraction of the row's width, so a row 1000 wide must
        // move 700 before it counts as swiped.
        return 0.7f;
    }
}
