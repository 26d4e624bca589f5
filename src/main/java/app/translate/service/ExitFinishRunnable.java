/*
 * When run, finishes the exit activity together with the activities below it in the task that
 * share its affinity.
 */
package app.translate.service;

import com.zalraria.easymarathivoicetypingkeyboard.activity.ExitActivity;

public class ExitFinishRunnable implements Runnable {
    public final ExitActivity activity;

    public ExitFinishRunnable(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishAffinity();
    }
}
