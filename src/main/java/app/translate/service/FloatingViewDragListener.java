/*
 * Lets the user drag the service's floating overlay and recognises a tap on it. ACTION_DOWN stores
 * the finger's raw screen position and the window's x and y in fields on the service. ACTION_MOVE
 * offsets the window from those saved values, and ACTION_UP first tests for a tap and then clamps
 * y. Down has to come first, because the other cases read what it stores.
 */
package app.translate.service;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zalraria.easymarathivoicetypingkeyboard.activity.CBTranslatorWatcherService;

public class FloatingViewDragListener implements View.OnTouchListener {

    public final CBTranslatorWatcherService service;
    /**
     * Set in milliseconds; upTime minus downTime measures how long a still finger was held.
     */
    public long downTime;
    public long upTime;
    public boolean dragging;

    public FloatingViewDragListener(CBTranslatorWatcherService service) {
        this.service = service;
        this.downTime = 0;
        this.upTime = 0;
        this.dragging = false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();

        int x_cord = (int)motionEvent.getRawX();
        int y_cord = (int)motionEvent.getRawY();
        int x_cord_Destination, y_cord_Destination;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downTime = System.currentTimeMillis();
                this.service.initialTouchX = x_cord;
                this.service.initialTouchY = y_cord;
                this.service.initialX = layoutParams.x;
                this.service.initialY = layoutParams.y;
                return true;

            case MotionEvent.ACTION_UP:
                this.dragging = false;
                int deltaY = y_cord - this.service.initialTouchY;
                // A short touch with almost no movement counts as a tap
                if (Math.abs((x_cord - this.service.initialTouchX)) < 5 && Math.abs(deltaY) < 5) {
                    this.upTime = System.currentTimeMillis();
                    // Example: down at 1000 ms and up at 1250 ms gives 250 < 300, so
                    // onFloatingViewClick runs. A press of 300 ms or more, or a move of 5 px or
                    // more on either axis, is not a click.
                    if (this.upTime - this.downTime < 300) {
                        this.service.onFloatingViewClick();
                    }
                }
                y_cord_Destination = this.service.initialY + deltaY;
                int bar_height = this.service.getStatusBarHeight();
                if (y_cord_Destination < 0) {
                    y_cord_Destination = 0;
                } else if (y_cord_Destination + (this.service.floatingView.getHeight() + bar_height) > this.service.screenSize.y) {
                    y_cord_Destination = this.service.screenSize.y - (this.service.floatingView.getHeight() + bar_height);
                }
                // Only y is clamped on release.
                layoutParams.y = y_cord_Destination;
                this.service.windowManager.updateViewLayout(this.service.floatingView, layoutParams);
                return true;

            case MotionEvent.ACTION_MOVE:
                // x subtracts the horizontal finger movement, so moving 20 px right lowers
                // layoutParams.x by 20; y adds the vertical movement.
                x_cord_Destination = this.service.initialX - (x_cord - this.service.initialTouchX);
                y_cord_Destination = this.service.initialY + (y_cord - this.service.initialTouchY);

                layoutParams.x = x_cord_Destination;
                layoutParams.y = y_cord_Destination;
                this.service.windowManager.updateViewLayout(this.service.floatingView, layoutParams);
                return true;
        }

        // Other actions, such as ACTION_CANCEL, are not consumed.
        return false;
    }

}
