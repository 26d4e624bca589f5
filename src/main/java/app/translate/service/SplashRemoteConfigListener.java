package app.translate.service;

import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalraria.easymarathivoicetypingkeyboard.activity.SplashActivity;

import d.e.d.j.a_2;

import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;

/**
 * Copies every remote config value into ApplicationPrefs, registers the FCM token once, and leaves
 * the splash screen on first success.
 */
public class SplashRemoteConfigListener implements d.e.d.e.Q {
    public final SplashActivity activity;

    public SplashRemoteConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@b.a.H d.e.d.e.e_2 remoteConfig) {
        // Each key is read as a String; the numeric ones are parsed further down.
        String url = remoteConfig.a("url").a(String.class);
        String dataUrl = remoteConfig.a("data_url").a(String.class);
        String appId = remoteConfig.a("app_id").a(String.class);
        String banner = remoteConfig.a("banner").a(String.class);
        String interString = remoteConfig.a("full").a(String.class);
        String nativeString = remoteConfig.a("native").a(String.class);
        String customize = remoteConfig.a("Customize_Theme").a(String.class);
        String nativeBannerFb = remoteConfig.a("native_banner_fb").a(String.class);
        String nativeFb = remoteConfig.a("native_fb").a(String.class);
        String fullFb = remoteConfig.a("full_fb").a(String.class);
        String purchaseSku = remoteConfig.a("purchase_sku").a(String.class);
        String getKeyboard = remoteConfig.a("GetKeyboard").a(String.class);
        String gTap = remoteConfig.a("g_tap").a(String.class);
        String fTap = remoteConfig.a("f_tap").a(String.class);
        String pub = remoteConfig.a("pub").a(String.class);
        String shareText = remoteConfig.a("share_text").a(String.class);
        String hindiDb = remoteConfig.a("hindi_db").a(String.class);
        String suggestionUrl1 = remoteConfig.a("suggestion_url_1").a(String.class);
        String suggestionUrl2 = remoteConfig.a("suggestion_url_2").a(String.class);
        String translateUrl = remoteConfig.a("translate_url").a(String.class);
        String backExtension = remoteConfig.a("back_extension").a(String.class);
        String backHour = remoteConfig.a("back_hour").a(String.class);
        String permission_gif = remoteConfig.a("permission_gif").a(String.class);
        String licKey = remoteConfig.a("lic_key").a(String.class);
        String backMin = remoteConfig.a("back_min").a(String.class);
        String failedBackMin = remoteConfig.a("failed_back_min").a(String.class);
        String packagename = remoteConfig.a("package").a(String.class);
        String animatedTheme = remoteConfig.a("AnimatedTheme").a(String.class);
        String video = remoteConfig.a("video").a(String.class);
        String addFcm = remoteConfig.a("AddFCM").a(String.class);

        // Stored in this order; if a parseInt below throws, values already set stay saved and the
        // later ones are skipped.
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
        ApplicationPrefs.setOneTime("OneTime");
        // g_tap, f_tap, back_hour, back_min and failed_back_min must be integer strings such as
        // "3", or NumberFormatException stops the rest of this method.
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
        ApplicationPrefs.setPermissionGif(permission_gif);
        ApplicationPrefs.setFailedBackMin(Integer.parseInt(failedBackMin));
        ApplicationPrefs.setPackagename(packagename);
        ApplicationPrefs.setAnimatedTheme(animatedTheme);
        ApplicationPrefs.setRewardedVideo(video);
        ApplicationPrefs.setAddFcm(addFcm);

        // Install reporting and token fetching are done only with a network connection.
        if (SplashActivity.isNetworkAvailable(activity, "NormalInternet")) {
            activity.reportInstall();

            FirebaseInstanceId.d().e().a((d.e.b.a.t.e_2<a_2>) task -> {
                // A failed token task does nothing; the next successful run retries.
                if (!task.e()) {
                } else {

                    ApplicationPrefs.getFcmId();
                    // The token is stored and reported only while none is saved, so it is sent
                    // once per install.
                    if (ApplicationPrefs.getFcmId().equals("")) {

                        // Guards against a successful task whose result is null.
                        if (task.b() != null) {
                            ApplicationPrefs.setFcmId(task.b().a());
                            activity.reportFcmToken();
                        }
                    }
                }
            });
        }

        // The banner loads only when the stored flag is exactly the string "true".
        if (ApplicationPrefs.getAdMobAdsShow().equals("true")) {
            AdHelper.loadBanner(activity);
        }

        // Navigation happens on the first success only; "done" is stored before openNextScreen, so
        // later config callbacks do not open the next screen again.
        if (ApplicationPrefs.getMinIsEmpty().equals("")) {
            ApplicationPrefs.setMinIsEmpty("done");

            activity.openNextScreen();
        }
    }

    /**
     * A failed fetch only shows a toast; the splash screen relies on other paths to move on.
     */
    @Override
    public void a(@b.a.H d.e.d.e.f_2 exception) {
        Toast.makeText(activity, "Something went wrong please try again.!", Toast.LENGTH_SHORT).show();
    }
}
