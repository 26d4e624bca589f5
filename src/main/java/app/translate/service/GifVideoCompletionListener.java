/*
 * Restarts the activity's video view each time playback completes, so the clip loops for as long
 * as this listener stays attached.
 */
package app.translate.service;

import android.media.MediaPlayer;

import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

public class GifVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final GifThemeActivity activity;

    public GifVideoCompletionListener(GifThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.start();
    }
}
