package app.translate.service;

import com.zalraria.easymarathivoicetypingkeyboard.activity.TransparentActivity;

/**
 * Posted to close the see-through overlay after its delay; only the overlay closes, the keyboard
 * settings and TakePermission below it stay.
 */
public class FinishRunnable implements Runnable {
    public final TransparentActivity activity;

    public FinishRunnable(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
