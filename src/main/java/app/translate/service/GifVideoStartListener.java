/*
 * Shows the video view once the first frame is rendered, logging under the same tag as
 * GifVideoPlayListener. It returns true only for that event and false for any other info code.
 */
package app.translate.service;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.activity.GifThemeActivity;

public class GifVideoStartListener implements MediaPlayer.OnInfoListener {
    public final GifThemeActivity activity;

    public GifVideoStartListener(GifThemeActivity activity) {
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
