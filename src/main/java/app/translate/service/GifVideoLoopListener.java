/*
 * Calls start on the video view whenever the player reports completion, which replays the clip in
 * a loop.
 */
package app.translate.service;

import android.media.MediaPlayer;

import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

public class GifVideoLoopListener implements MediaPlayer.OnCompletionListener {
    public final GifThemeActivity activity;

    public GifVideoLoopListener(GifThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.start();
    }
}
