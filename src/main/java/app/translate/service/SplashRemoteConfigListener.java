/*
 * Reads the remote settings snapshot and copies each value into ApplicationPrefs. It then reports
 * the install and the FCM token when online, loads a banner when AdMob ads are enabled, and opens
 * the next screen on the first call only. All setters run before those steps, so the later steps
 * see the new values. A failing integer field stops everything after it.
 */
package app.translate.service;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;

public class SplashRemoteConfigListener implements ValueEventListener {
    public final SplashActivity activity;

    public SplashRemoteConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot remoteConfig) {
        // A missing key yields null from getValue, and the string setters below receive that null
        // unchanged.
        String url = remoteConfig.child("url").getValue(String.class);
        String dataUrl = remoteConfig.child("data_url").getValue(String.class);
        String appId = remoteConfig.child("app_id").getValue(String.class);
        String banner = remoteConfig.child("banner").getValue(String.class);
        String interString = remoteConfig.child("full").getValue(String.class);
        String nativeString = remoteConfig.child("native").getValue(String.class);
        String customize = remoteConfig.child("Customize_Theme").getValue(String.class);
        String nativeBannerFb = remoteConfig.child("native_banner_fb").getValue(String.class);
        String nativeFb = remoteConfig.child("native_fb").getValue(String.class);
        String fullFb = remoteConfig.child("full_fb").getValue(String.class);
        String purchaseSku = remoteConfig.child("purchase_sku").getValue(String.class);
        String getKeyboard = remoteConfig.child("GetKeyboard").getValue(String.class);
        String gTap = remoteConfig.child("g_tap").getValue(String.class);
        String fTap = remoteConfig.child("f_tap").getValue(String.class);
        String pub = remoteConfig.child("pub").getValue(String.class);
        String shareText = remoteConfig.child("share_text").getValue(String.class);
        String hindiDb = remoteConfig.child("hindi_db").getValue(String.class);
        String suggestionUrl1 = remoteConfig.child("suggestion_url_1").getValue(String.class);
        String suggestionUrl2 = remoteConfig.child("suggestion_url_2").getValue(String.class);
        String translateUrl = remoteConfig.child("translate_url").getValue(String.class);
        String backExtension = remoteConfig.child("back_extension").getValue(String.class);
        String backHour = remoteConfig.child("back_hour").getValue(String.class);
        String permissionGif = remoteConfig.child("permission_gif").getValue(String.class);
        String licKey = remoteConfig.child("lic_key").getValue(String.class);
        String backMin = remoteConfig.child("back_min").getValue(String.class);
        String failedBackMin = remoteConfig.child("failed_back_min").getValue(String.class);
        String packageName = remoteConfig.child("package").getValue(String.class);
        String animatedTheme = remoteConfig.child("AnimatedTheme").getValue(String.class);
        String video = remoteConfig.child("video").getValue(String.class);
        String addFcm = remoteConfig.child("AddFCM").getValue(String.class);

        ApplicationPrefs.setUrl(url);
        ApplicationPrefs.setDataUrl(dataUrl);
        ApplicationPrefs.setCustomizeTheme(customize);
        ApplicationPrefs.setAppId(appId);
        ApplicationPrefs.setFbInterstitial(fullFb);
        ApplicationPrefs.setFbNative(nativeFb);
        ApplicationPrefs.setFbNativeBanner(nativeBannerFb);
        ApplicationPrefs.setGBanner(banner);
        ApplicationPrefs.setGInterstitial(interString);
        ApplicationPrefs.setGNative(nativeString);
        ApplicationPrefs.setPurchaseSku(purchaseSku);
        ApplicationPrefs.setLicKey(licKey);
        ApplicationPrefs.setGetKeyboard(getKeyboard);
        // This is a fixed value, not read from the snapshot.
        ApplicationPrefs.setOneTime("OneTime");
        // g_tap, f_tap, back_hour, back_min and failed_back_min must be integer text.
        // Integer.parseInt throws NumberFormatException on null or any other text. Every setter
        // after the failing one is then skipped, along with the network, banner and navigation
        // steps.
        ApplicationPrefs.setGTap(Integer.parseInt(gTap));
        ApplicationPrefs.setFTap(Integer.parseInt(fTap));
        ApplicationPrefs.setShareText(shareText);
        ApplicationPrefs.setPub(pub);
        ApplicationPrefs.setHindiDb(hindiDb);
        ApplicationPrefs.setSuggestionUrl1(suggestionUrl1);
        ApplicationPrefs.setSuggestionUrl2(suggestionUrl2);
        ApplicationPrefs.setTranslateUrl(translateUrl);
        ApplicationPrefs.setBackExtension(backExtension);
        ApplicationPrefs.setBackHour(Integer.parseInt(backHour));
        ApplicationPrefs.setBackMin(Integer.parseInt(backMin));
        ApplicationPrefs.setPermissionGif(permissionGif);
        ApplicationPrefs.setFailedBackMin(Integer.parseInt(failedBackMin));
        ApplicationPrefs.setPackagename(packageName);
        ApplicationPrefs.setAnimatedTheme(animatedTheme);
        ApplicationPrefs.setRewardedVideo(video);
        ApplicationPrefs.setAddFcm(addFcm);

        // The install report runs first. The instance id lookup that follows completes
        // asynchronously, after this method has returned.
        if (SplashActivity.isNetworkAvailable(activity, "NormalInternet")) {
            activity.reportInstall();

            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // A token is saved and reported only while no FCM id is stored, so once one is
                    // stored no further report happens. A null task result skips the report too.
                    if (ApplicationPrefs.getFcmId().equals("")) {

                        if (task.getResult() != null) {
                            ApplicationPrefs.setFcmId(task.getResult().getToken());
                            activity.reportFcmToken();
                        }
                    }
                }
            });
        }

        // Compared as text: only the exact string "true" loads the banner.
        if (ApplicationPrefs.getAdMobAdsShow().equals("true")) {
            AdHelper.loadBanner(activity);
        }

        // Checking for empty and then writing "done" makes this navigation one-shot. Later
        // snapshot updates refresh the stored values without reopening the next screen while the
        // stored value stays "done".
        if (ApplicationPrefs.getMinIsEmpty().equals("")) {
            ApplicationPrefs.setMinIsEmpty("done");

            activity.openNextScreen();
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError exception) {
        // A cancelled read only shows a short toast. Nothing is stored and the next screen is not
        // opened from here.
        Toast.makeText(activity, "Something went wrong please try again.!", Toast.LENGTH_SHORT).show();
    }
}
