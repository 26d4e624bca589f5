/*
 * Makes the activity's video view visible when the player reports its first rendered frame, and
 * returns true for that event. Every other info code returns false and is left unhandled here.
 */
package app.translate.service;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

public class GifVideoPlayListener implements MediaPlayer.OnInfoListener {
    public final GifThemeActivity activity;

    public GifVideoPlayListener(GifThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            Log.d("VideoView213", "StartVideo");
            activity.videoView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
