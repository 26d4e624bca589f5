package app.keyboard.listeners;

import com.android.keyboard.SoftKeyboard;

/**
 * Allows downloads again once it runs, through the task's listener.
 */
public class EnableFlagRunnable implements Runnable {

    public final SoftKeyboard.IconClickListener.FileDownloadTask task;
    
    public EnableFlagRunnable(SoftKeyboard.IconClickListener.FileDownloadTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        task.listener.keyboard.downloadAllowed = true;
    }
}
