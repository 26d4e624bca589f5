/*
 * Launch screen: prepares the bundled dictionary database and resets daily ad counters. Based on
 * first launch, connectivity and the ad-free flag, it then loads remote data, shows splash ads or
 * moves straight on. openNextScreen ends these paths: it sends the user to MainActivity when this
 * keyboard is the default input method and to TakePermission otherwise. The navigated flag lets it
 * route once, even when timers, dialogs and ad or network callbacks call it again. Helper classes
 * such as SplashAdListener, SplashRemoteConfigListener and the request callbacks reach back into
 * the activity through its public fields and methods and the two static accessors.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.FirebaseDatabase;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.keyboard.core.model.BackImageItem;
import app.network.ApiServiceFactory;
import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.translate.service.SplashAdListener;
import app.translate.service.SplashBackImageCallback;
import app.translate.service.SplashFlagCallback;
import app.translate.service.SplashRemoteConfigListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SplashActivity extends AppCompatActivity {
    public KeyboardPrefs preferences;
    /**
     * Static state shared with other classes; currentDate is rewritten on every onCreate.
     */
    public static ArrayList<BackImageItem> backImages;
    public static int fbAdsClickCount;
    public static int adMobAdsClickCount;
    public static String currentDate;
    public String oldDictName;
    public String dictName;
    public String databasePath;
    /**
     * Set to "notShow" by openNextScreen.
     */
    public String splashState = "";
    public InterstitialAd interstitialAd;
    public ImageView logoImage;
    public Boolean adFree;
    /**
     * Guards openNextScreen so only the first call starts the next activity.
     */
    public boolean navigated = false;
    /**
     * Holds the last connectivity result; it starts false and keeps its old value when no
     * ConnectivityManager is available.
     */
    public boolean internetAvailable = false;
    public AlertDialog.Builder dialogBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferences = new KeyboardPrefs(this);
        // SettingActivity shows its interstitial only while this value is "show".
        ApplicationPrefs.setShowAd("show");
        adFree = preferences.getRemoveAds();
        // The dictionary copy runs synchronously, before any of the routing below.
        setupDictionary();
        // TakePermission starts its next step automatically only when this value is "Enable", so
        // arriving from here does not trigger it.
        ApplicationPrefs.setPermissionChoose("Splash");
        Date now = Calendar.getInstance().getTime();
        fbAdsClickCount = ApplicationPrefs.getFbAdsClickCount();
        adMobAdsClickCount = ApplicationPrefs.getAdMobAdsClickCount();
        // Formats today as a two-digit day, two-digit month and four-digit year, the form compared
        // with the saved dates below.
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        currentDate = df.format(now);
        // Reset the ad flags and click counters when the saved date is not today. The dates are
        // day-first, so they are compared for equality rather than as numbers.
        if (!ApplicationPrefs.getFbDateSave().equals(currentDate)) {
            ApplicationPrefs.setFbAdsShow("true");
            ApplicationPrefs.setFbAdsClickCount(0);
        }
        if (!ApplicationPrefs.getAdMobDateSave().equals(currentDate)) {
            ApplicationPrefs.setAdMobAdsShow("true");
            ApplicationPrefs.setAdMobAdsClickCount(0);
        }
        // An empty OneTime value marks a first launch, which needs remote data; offline, the
        // "FireInternet" check shows a retry dialog and nothing else routes onward.
        if (ApplicationPrefs.getOneTime().equals("")) {
            Answers.getInstance().logContentView(new ContentViewEvent().putContentName("First time in splash screen"));
            if (checkNetwork("FireInternet")) {
                loadRemoteData();
            }
        } else {

            // A check with no tag records connectivity without a dialog or timer. When offline and
            // not ad-free, the second check with "NormalInternet" usually fails too: it schedules
            // openNextScreen after 2500 ms and returns false, so openNextScreen also runs at once
            // and the navigated flag makes the delayed call do nothing. If the network came up
            // between the two checks, splash ads load instead when the AdMob show flag is "true".
            if (checkNetwork("")) {
                loadRemoteData();
            } else if (!adFree) {
                if (checkNetwork("NormalInternet")) {
                    if (ApplicationPrefs.getAdMobAdsShow().equals("true")) {
                        loadInterstitialAd();
                        AdHelper.showSplash(SplashActivity.this);
                    }
                } else {

                    openNextScreen();
                }
            } else {

                openNextScreen();
            }
        }

        // When MinIsEmpty is "done" this runs after the branches above: ad-supported users get an
        // interstitial one second later, and ad-free users go straight on.
        if (ApplicationPrefs.getMinIsEmpty().equals("done")) {
            try{
                if (!adFree) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdHelper.showInterstitial(SplashActivity.this);
                        }
                    }, 1000);
                } else {
                    openNextScreen();
                }

            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * Builds and requests an AdMob interstitial; SplashAdListener receives this activity so its ad
     * events can act on it.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ApplicationPrefs.getGInterstitial());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static accessors let helper classes read the ad field and run the private network check; the
     * ad field is null once openNextScreen has run.
     */
    public static InterstitialAd getInterstitialAd(SplashActivity activity) {
        return activity.interstitialAd;
    }

    public static boolean isNetworkAvailable(SplashActivity activity, String value) {
        return activity.checkNetwork(value);
    }

    /**
     * The databases folder is a sibling of the files folder. The old dictionary file is deleted,
     * and the bundled one is copied only when absent, so later launches skip the copy; errors are
     * printed and the launch continues.
     */
    private void setupDictionary() {
        databasePath = getFilesDir().getParent() + "/databases/";
        oldDictName = "eng_dic1";
        dictName = "eng_dic";
        try {
            File oldDb = new File(databasePath, oldDictName);
            if (oldDb.exists()) {
                oldDb.delete();
            }
            File f = new File(databasePath, dictName);
            if (!f.exists())
                copyAsset(dictName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * addValueEventListener stays attached, so SplashRemoteConfigListener is called with the
     * current data and again after each later change under that node.
     */
    private void loadRemoteData() {
        FirebaseDatabase.getInstance()
                .getReference()
                .child(getResources().getString(R.string.firebase_database_name))
                .addValueEventListener(
                        new SplashRemoteConfigListener(this)
                );
    }


    // Updates internetAvailable; when offline, "FireInternet" shows a retry dialog and "NormalInternet" moves on after a delay
    private boolean checkNetwork(String value) {
        // Without a ConnectivityManager the previous internetAvailable value is reused.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo gprs = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            boolean mobileUp = gprs != null ? gprs.isAvailable() : false;
            boolean wifiUp = wifi != null ? wifi.isAvailable() : false;

            // A network counts only when it is both available and connected; for example, Wi-Fi
            // available but not connected, with no mobile network, gives false for both and so no
            // internet.
            if (!wifiUp && !mobileUp) {
                mobileUp = wifiUp = false;
            } else {
                mobileUp = gprs != null ? gprs.isConnected() : false;
                wifiUp = wifi != null ? wifi.isConnected() : false;
            }

            internetAvailable = !(!mobileUp && !wifiUp);
        }
        if (!internetAvailable) {
            if (value.equals("FireInternet")) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
                alertDialogBuilder.setMessage(getString(R.string.NoInternet))
                        .setCancelable(false)
                        .setTitle(getString(R.string.app_name))
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                // Recreating the activity reruns onCreate, so the check repeats
                                // until a network is up.
                                recreate();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            } else if (value.equals("NormalInternet")) {
                // Without a network, this path waits 2.5 seconds and then leaves the splash
                // screen.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openNextScreen();
                    }
                }, 2500);
            }
        }

        return internetAvailable;
    }

    public void openNextScreen() {
        // These two resets run on every call, even after navigation has already happened.
        splashState = "notShow";
        interstitialAd = null;
        if (!navigated) {
            navigated = true;
            // Checks the default input method, so a keyboard that is enabled but not selected
            // still leads to TakePermission.
            if (isKeyboardEnabled()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                Log.d("bbbbbbbbbb", "True");
            } else {
                Log.d("bbbbbbbbbb", "False");
                startActivity(new Intent(this, TakePermission.class));
                finish();

            }

        }
    }

    // Copies the bundled asset into the app's databases folder
    private void copyAsset(String assetName) throws IOException {
        InputStream iStream = null;
        FileOutputStream oStream = null;

        // mkdir creates only the last folder; its parent is the app's data folder, which holds the
        // files folder and so already exists.
        File folder = new File(databasePath);
        if (!folder.exists()) {
            folder.mkdir();
        }
        String outFileName = databasePath + assetName;
        iStream = getAssets().open(assetName);
        oStream = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1048];
        int length;
        try {
            // Copies in chunks until read reports the end of the stream.
            while ((length = iStream.read(buffer)) > 0) {
                oStream.write(buffer, 0, length);
            }
            oStream.flush();
        } catch (IOException e) {
            // A partial copy is removed so that the next launch copies the asset again.
            new File(outFileName).delete();
            throw e;
        } finally {
            // Both streams are closed whether the copy succeeded or failed.
            oStream.close();
            iStream.close();
        }

    }

    /**
     * Sends an install report built from the stored base URL, the stored endpoint value and this
     * package name; the response goes to SplashBackImageCallback. If building or queuing the
     * request throws, ads are dismissed and the error is printed.
     */
    public void reportInstall() {
        try {
            ApiServiceFactory.createApiService(ApplicationPrefs.getUrl() + "")
                    .reportInstall(ApplicationPrefs.getGetKeyboard() + "", getPackageName())
                    .enqueue(new SplashBackImageCallback(this));
        } catch (Exception e) {
            AdHelper.dismissAds();
            e.printStackTrace();
        }
    }

    /**
     * Registers the stored messaging token with the same service; the response goes to
     * SplashFlagCallback, and a thrown error is only printed.
     */
    public void reportFcmToken() {
        try {
            Log.d("CheckFCM", "" + ApplicationPrefs.getFcmId());
            ApiServiceFactory.createApiService(ApplicationPrefs.getUrl() + "")
                    .registerToken(ApplicationPrefs.getAddFcm() + "", "2", ApplicationPrefs.getFcmId())
                    .enqueue(new SplashFlagCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * True only when the default input method id contains this package name, that is, when this
     * keyboard is currently selected.
     */
    public boolean isKeyboardEnabled() {
        return Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD).contains(this.getPackageName());
    }
}
