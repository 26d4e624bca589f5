/*
 * Lists animated keyboard themes fetched from a remote service and applies the chosen one as a
 * background video behind a preview keyboard. A tap on a list item goes through onThemeClick:
 * locked items first open a watch-video dialog and the rewarded-ad callbacks later call
 * applyTheme, while unlocked items call it directly. applyTheme stores the theme's colours in
 * preferences, then plays the cached .mp4 from a hidden folder under external storage or downloads
 * it with DownloadTask. The download's progress appears on the tapped item and in a dialog that
 * may carry a native ad. playThemeVideo persists the video path and theme type so onResume can
 * replay the same video.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.keyboard.LatinKeyboardView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import app.keyboard.listeners.EnterKeyKeyboard;
import app.network.ApiServiceFactory;
import app.translate.service.GifNativeAdViewListener;
import app.translate.service.GifThemeAdListener;
import app.translate.service.GifThemeCallback;
import app.translate.service.GifActionClickListener;
import app.translate.service.GifDismissClickListener;
import app.translate.service.GifVideoStartListener;
import app.translate.service.GifVideoCompletionListener;
import app.translate.service.GifVideoPlayListener;
import app.translate.service.GifVideoLoopListener;
import app.keyboard.core.listener.CustomThemeKeyboardListener;
import app.translate.service.GifBackClickListener;
import app.keyboard.ui.adapters.ThemeAdapter;
import app.keyboard.ui.model.ThemeItem;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.prefs.AdHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class GifThemeActivity extends AppCompatActivity implements RewardedVideoAdListener, ThemeAdapter.OnItemClickListener {
    public ImageView imageBack, btnTransliteration, btnSettings, btnSpeak;
    public RelativeLayout keyboardPanel, rlTop;
    public LatinKeyboardView keyboardView;
    public RecyclerView recyclerView;
    public TextView txtTitle, txtDownloadPercent, tvText;
    public RelativeLayout loadingLayout, rlLoading;
    public ProgressBar progressBar;
    public Button btnSwitchLanguage;
    /**
     * Position of the last tapped theme; the rewarded-ad callbacks use it to apply that theme once
     * the ad closes or fails to load.
     */
    public int selectedThemeIndex = 0;
    /**
     * Percentage shown when the download dialog opens; onPostExecute resets it to 0.
     */
    public int downloadProgress = 0;
    public File themeDir;
    public RewardedVideoAd rewardedAd;
    public Boolean isPremium;
    /**
     * themeName is the name of the theme most recently applied and becomes the video's file name.
     */
    public String storageDirPath, themeName;
    public Dialog watchDialog, downloadDialog;
    public VideoView videoView;
    public KeyboardPrefs prefs;
    public ThemeAdapter themeAdapter;
    public ArrayList<ThemeItem> themeItems = new ArrayList<>();

    /**
     * Loads a rewarded ad. The rewarded ad is created in onCreate, so this must not run before
     * that.
     */
    private void loadRewardedAd() {
        this.rewardedAd.loadAd(ApplicationPrefs.getRewardedAdId(), new AdRequest.Builder().build());
    }

    /**
     * Resolves both paths canonically, which removes "." and ".." parts and symbolic links, then
     * requires the file to start with the folder plus a trailing separator. For example, with the
     * folder /sdcard/.App the file /sdcard/.App/rain.mp4 passes, while /sdcard/.AppOld/rain.mp4 or
     * a name containing ../ fails; the added separator stops a sibling folder that shares the
     * prefix from passing. Any IOException counts as outside.
     */
    private boolean isInsideThemeDir(File file) {
        try {
            String base = themeDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Downloads one theme video to storageDirPath + themeName + ".mp4" off the main thread and
     * plays it when finished. The result string is a status, and onPostExecute treats only the
     * "Downloaded at: " prefix as success. It relies on loadingLayout and progressBar from
     * onThemeClick and on txtDownloadPercent from showDownloadDialog, which must all be set before
     * execute.
     */
    private class DownloadTask extends AsyncTask<String, String, String> {
        public DownloadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Progress overlay of the tapped list item, bound in onThemeClick.
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(String... urls) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File outFile = new File(getStorageDirPath(GifThemeActivity.this) + themeName + ".mp4");
            try {
                // A themeName that would resolve outside the theme folder is refused before any
                // network access.
                if (!isInsideThemeDir(outFile)) {
                    return "Something went wrong";
                }

                URL url = new URL(urls[0]);

                // The length comes from this connection; getContentLength gives -1 when the server
                // sends no length, and then no progress is published at all.
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int fileLength = connection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream to write file
                if (!themeDir.exists()) {
                    // If the folder cannot be created, the FileOutputStream below throws and the
                    // catch turns that into the error result.
                    themeDir.mkdirs();
                }

                // On an exception the catch below closes the streams and removes the partial file.
                output = new FileOutputStream(outFile);

                byte data[] = new byte[1024];

                // Kept as a long so total * 100 cannot overflow for large files; for example,
                // 512,000 of 1,024,000 bytes publishes "50".
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (fileLength > 0) {
                        publishProgress("" + (int) ((total * 100) / fileLength));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
                // The partial file is deleted only when the output stream had been opened, so a
                // failure before that point never touches an existing file.
                try {
                    if (input != null) input.close();
                    if (output != null) {
                        output.close();
                        outFile.delete();
                    }
                } catch (IOException ignored) {
                }
                return "Something went wrong";
            }

            // The path in this message is informational; only its prefix is checked.
            return "Downloaded at: " + getStorageDirPath(GifThemeActivity.this) + "" + themeName;
        }

        @Override
        public void onProgressUpdate(String... progress) {
            // Set progress percentage in progress dialog
            Log.d("progressdaooa", "" + Integer.parseInt(progress[0]));

            // The value arrives as text from publishProgress and is parsed back to an int for the
            // item's bar and the dialog's percentage label.
            progressBar.setProgress(Integer.parseInt(progress[0]));
            txtDownloadPercent.setText(Integer.parseInt(progress[0]) + "%");
        }

        @Override
        public void onPostExecute(String result) {

            // The video is played only when the download succeeded.
            loadingLayout.setVisibility(View.GONE);
            // Built from the same parts as storageDirPath in onCreate, so it names the file
            // doInBackground wrote.
            String localVideoUrl = Environment.getExternalStorageDirectory() + File.separator + "." + getResources().getString(R.string.app_name) + "/" + themeName + ".mp4";

            // A failed download only hides the overlay and closes the dialog; the current theme
            // stays unchanged.
            if (result.startsWith("Downloaded at: ")) {
                playThemeVideo(localVideoUrl);
            }
            // Cancel is guarded by the null and isShowing checks, and any exception it throws is
            // only logged, so the progress reset below still runs.
            if (downloadDialog != null) {
                if (downloadDialog.isShowing()) {
                    try {
                        downloadDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reset so the next download dialog starts at 0%.
            downloadProgress = 0;
        }
    }

    /**
     * Builds an untitled, full-width dialog on a transparent background that the user cannot
     * cancel, so it stays until onPostExecute cancels it. A native ad is requested into its
     * FLNative frame only for users who are not premium, and only when the remote native-ad status
     * is "true".
     */
    public void showDownloadDialog() {
        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        downloadDialog.setContentView(R.layout.download_theme_dialog);
        // The current window attributes are copied first, so setting them back changes only the
        // width and height.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.copyFrom(downloadDialog.getWindow().getAttributes());
        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.height = WindowManager.LayoutParams.WRAP_CONTENT;
        FrameLayout flNative = downloadDialog.findViewById(R.id.FLNative);
        rlLoading = downloadDialog.findViewById(R.id.rl_loading);
        downloadDialog.getWindow().setAttributes(lpWindow);
        downloadDialog.setCancelable(false);
        // Kept in a field because onProgressUpdate writes the percentage here.
        txtDownloadPercent = (TextView) downloadDialog.findViewById(R.id.txtDownloadPer);
        txtDownloadPercent.setText("" + downloadProgress + "%");
        if (!isPremium) {
            if (ApplicationPrefs.getNativeAdStatus().equals("true")) {
                loadNativeAd(GifThemeActivity.this, flNative);
            }
        }
        downloadDialog.show();
    }

    /**
     * The loader is hidden here only when creating or enqueueing the call throws; the response is
     * delivered to a GifThemeCallback that is given this activity.
     */
    public void fetchOnlineThemes() {
        try {
            AdHelper.showLoader(this);
            ApiServiceFactory.createApiService(ApplicationPrefs.getBaseUrl())
                    .getGifThemes(ApplicationPrefs.getGifThemesPath())
                    .enqueue(new GifThemeCallback(this));
        } catch (Exception e) {
            AdHelper.hideLoader();
            e.printStackTrace();
        }
    }

    /**
     * Shows the preview panel, disables key popups and routes key presses to a
     * CustomThemeKeyboardListener bound to this activity.
     */
    public void setupKeyboard() {
        keyboardPanel.setVisibility(View.VISIBLE);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setKeyboard(new EnterKeyKeyboard(this, R.xml.qwerty, R.integer.keyboard_normal));
        keyboardView.setOnKeyboardActionListener(new CustomThemeKeyboardListener(GifThemeActivity.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_theme);
        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Enter in animated theme screen"));
        prefs = new KeyboardPrefs(GifThemeActivity.this);
        imageBack = (ImageView) findViewById(R.id.ImageBack);
        btnSettings = (ImageView) findViewById(R.id.btn_settings);
        btnSpeak = (ImageView) findViewById(R.id.btn_Speak);
        btnSwitchLanguage = (Button) findViewById(R.id.btn_switch_language);
        btnTransliteration = findViewById(R.id.btn_transliteration);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        tvText = (TextView) findViewById(R.id.tv_text);
        keyboardPanel = (RelativeLayout) findViewById(R.id.keyboard_panel);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        keyboardView = (LatinKeyboardView) findViewById(R.id.keyboard);
        videoView = (VideoView) findViewById(R.id.videoView);
        rlTop = (RelativeLayout) findViewById(R.id.rl_top);

        isPremium = prefs.isPremium();

        if (!isPremium) {
            String showAds = ApplicationPrefs.getInterstitialStatus();
            if (showAds.equals("show")) {
                AdHelper.loadInterstitial(this);
            }
        }

        // The request is only enqueued here; rewardedAd, storageDirPath and themeDir are assigned
        // further down, still inside onCreate, and loadRewardedAd, applyTheme and DownloadTask
        // depend on them.
        fetchOnlineThemes();

        isPremium = prefs.isPremium();

        keyboardPanel.setVisibility(View.GONE);

        txtTitle.setText("Animated Themes");


        imageBack.setOnClickListener(new GifBackClickListener(this));
        // The activity registers itself as the rewarded-ad listener. The RewardedVideoAdListener callbacks below drive
        // the unlock flow.
        this.rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        this.rewardedAd.setRewardedVideoAdListener(this);

        // Hidden folder named "." plus the app name under external storage. The trailing slash
        // lets later code append themeName + ".mp4" directly to the path.
        storageDirPath = Environment.getExternalStorageDirectory() + File.separator + "." + getResources().getString(R.string.app_name) + "/";
        themeDir = new File(storageDirPath);
    }

    /**
     * These static helpers expose private members, namely loadRewardedAd, themeDir, storageDirPath
     * and the private playThemeVideo, to other classes that hold this activity.
     */
    public static void requestAd(GifThemeActivity act) {
        act.loadRewardedAd();
    }

    public static File getThemeDir(GifThemeActivity act) {
        return act.themeDir;
    }

    public static String getStorageDirPath(GifThemeActivity act) {
        return act.storageDirPath;
    }

    public static void playThemeVideo(GifThemeActivity act, String localVideoUrl) {
        act.playThemeVideo(localVideoUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Replays the video path saved by playThemeVideo, so the chosen theme animates again
            // when the screen returns to the foreground. Any failure is logged and the screen
            // carries on without video.
            videoView.setVideoURI(Uri.parse(prefs.getGifPath()));
            videoView.requestFocus();
            videoView.start();

            videoView.setOnInfoListener(new GifVideoStartListener(this));

            videoView.setOnCompletionListener(new GifVideoCompletionListener(this));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the preview keyboard, tints the top bar according to the light-theme flag stored by
     * applyTheme, and saves the video as the active background. That means type "gif", label
     * "GIF", no background image, and background mode "keyboard" with index 0.
     */
    private void playThemeVideo(String localVideoUrl) {
        setupKeyboard();
        // Both colours are #AARRGGBB values with low alpha, giving a translucent white tint for
        // light themes and a translucent black one for dark ones. A flag that is neither "true"
        // nor "false" leaves the tint unchanged.
        if (ApplicationPrefs.getLightTheme().equals("true")) {
            rlTop.setBackgroundColor(Color.parseColor("#26ffffff"));
            btnSwitchLanguage.setBackgroundColor(Color.parseColor("#26ffffff"));
        } else if (ApplicationPrefs.getLightTheme().equals("false")) {
            rlTop.setBackgroundColor(Color.parseColor("#26000000"));
            btnSwitchLanguage.setBackgroundColor(Color.parseColor("#26000000"));
        }

        prefs.setGifPath(String.valueOf(localVideoUrl));
        prefs.setBackgroundImage("");
        prefs.setThemeType("gif");
        prefs.setThemeLabel("GIF");
        // Redraws every key so the preview picks up the colours applyTheme saved.
        keyboardView.invalidateAllKeys();
        prefs.setBackgroundMode("keyboard");
        prefs.setBackgroundIndex(0);

        videoView.setVideoURI(Uri.parse(localVideoUrl));
        videoView.requestFocus();
        videoView.start();

        videoView.setOnInfoListener(new GifVideoPlayListener(this));

        videoView.setOnCompletionListener(new GifVideoLoopListener(this));
        Answers.getInstance().logContentView(new ContentViewEvent().putCustomAttribute("Animated Theme", themeName));
    }

    /**
     * Binds the tapped item's progress views so a download shows on that item, and remembers the
     * position for the rewarded-ad callbacks. Only a locked value equal to "true" opens the watch
     * dialog, which cannot be cancelled; any other value applies the theme at once.
     */
    @Override
    public void onThemeClick(View view, int position) {
        selectedThemeIndex = position;
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_progrss);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        if (themeItems.get(position).getLocked().equals("true")) {
            watchDialog = new Dialog(GifThemeActivity.this);
            watchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            watchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            watchDialog.setContentView(R.layout.watch_video_dialog);
            watchDialog.setCancelable(false);
            Button btnNotNow = watchDialog.findViewById(R.id.btnNotNow);
            Button btnWatch = watchDialog.findViewById(R.id.btnWatch);

            btnWatch.setOnClickListener(new GifActionClickListener(this));
            btnNotNow.setOnClickListener(new GifDismissClickListener(this));
            watchDialog.show();
        } else {
            applyTheme(position);
        }

    }

    /**
     * Only text colours of 6 or 8 characters (RRGGBB or AARRGGBB once "#" is prefixed) are
     * accepted, and any other length makes the tap do nothing. For "ffffff", every label, icon and
     * preference colour becomes "#ffffff", while popup text is always "#ffffff". Colours and the
     * light flag are saved before the file path is checked, so they remain even when that check
     * returns early.
     */
    public void applyTheme(int position) {
        if (themeItems.get(position).getTextColor().length() == 6 || themeItems.get(position).getTextColor().length() == 8) {
            themeName = themeItems.get(position).getName();
            prefs.setKeyTextColor("#" + themeItems.get(position).getTextColor());
            ApplicationPrefs.setLightTheme(themeItems.get(position).getLightTheme());
            btnTransliteration.setColorFilter(Color.parseColor("#" + themeItems.get(position).getTextColor()));
            tvText.setTextColor(Color.parseColor("#" + themeItems.get(position).getTextColor()));
            btnSwitchLanguage.setTextColor(Color.parseColor("#" + themeItems.get(position).getTextColor()));
            btnSpeak.setColorFilter(Color.parseColor("#" + themeItems.get(position).getTextColor()));
            btnSettings.setColorFilter(Color.parseColor("#" + themeItems.get(position).getTextColor()));

            prefs.setHintTextColor("#" + themeItems.get(position).getTextColor());
            prefs.setIconColor("#" + themeItems.get(position).getTextColor());
            prefs.setSuggestionTextColor("#" + themeItems.get(position).getTextColor());
            prefs.setPopupTextColor("#ffffff");
            File newVideo = new File(themeDir + "/" + themeName + ".mp4");
            if (!isInsideThemeDir(newVideo)) {
                return;
            }

            // A cached video plays at once. Otherwise the dialog opens first so txtDownloadPercent
            // exists before DownloadTask publishes progress, and the URL is the remote theme base
            // followed by the item's video file name.
            if (newVideo.exists()) {
                String localVideoUrl = Environment.getExternalStorageDirectory() + File.separator + "." + getResources().getString(R.string.app_name) + "/" + themeName + ".mp4";
                playThemeVideo(localVideoUrl);

            } else {

                showDownloadDialog();

                new DownloadTask().execute(ApplicationPrefs.getThemeFileUrl() + themeItems.get(position).getVideoFile());
            }
        }
    }

    /**
     * The ad is shown as soon as it finishes loading, without further user input.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        if (this.rewardedAd.isLoaded()) {
            this.rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * The theme is applied when the ad closes; onRewarded is empty, so watching the ad to the end
     * is not required.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        applyTheme(selectedThemeIndex);
    }

    /**
     * When no ad can load, the loader and watch dialog are closed and the theme is applied anyway.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        AdHelper.hideLoader();
        watchDialog.dismiss();
        applyTheme(selectedThemeIndex);
    }

    /**
     * The loader and watch dialog close once the ad covers the screen; the theme is applied later,
     * in onRewardedVideoAdClosed.
     */
    @Override
    public void onRewardedVideoAdOpened() {
        AdHelper.hideLoader();
        watchDialog.dismiss();
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
    }

    /**
     * Requests one unified native ad for the download dialog. GifNativeAdViewListener receives the
     * frame to fill, and GifThemeAdListener receives the ad-load events. Default VideoOptions are
     * passed, so video ads use the SDK's standard settings.
     */
    public void loadNativeAd(final Context mContext, final FrameLayout flNative) {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, ApplicationPrefs.getNativeAdId() + "");
        builder.forUnifiedNativeAd(new GifNativeAdViewListener(this, mContext, flNative));
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new GifThemeAdListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view and fills it from the ad; setNativeAd comes last,
     * so the SDK binds views that are already populated. Missing optional assets are hidden: body,
     * call to action, stars and advertiser become INVISIBLE and keep their space, while a missing
     * icon becomes GONE and its space collapses.
     */
    public void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);


        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

}
