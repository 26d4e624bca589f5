/*
 * Wraps one SharedPreferences file, "application_prefs", in static getters and setters, so every
 * caller in the process reads and writes the same store without holding an instance. init must run
 * before any accessor other than the minIsEmpty pair, because each one goes through the static
 * prefs field, which stays null until then. Each setter writes with apply(), so the next getter
 * sees the new value at once while the disk write finishes later. A getter returns a fixed default
 * when its key is absent: mostly an empty string or zero, "unset" for the licence key and "0" for
 * the two saved dates.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings: the remote configuration copied in by the splash and the app's own state.
 * A setting that the code reads under several names is stored once, under its first name.
 */
public class ApplicationPrefs {
    /**
     * Assigned only by init; every accessor below dereferences it, so calling one before init
     * throws NullPointerException.
     */
    public static SharedPreferences prefs;

    /**
     * State of the running process only: empty on every cold start, "done" once the remote
     * configuration has opened the next screen.
     */
    public static String minIsEmpty = "";

    public static void init(Context context) {
        // Any Context will do because the application context is used, so calling init again from
        // another component reaches the same "application_prefs" file.
        prefs = context.getApplicationContext().getSharedPreferences("application_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Reads the in-memory field, not the preference file, so it works even before init has run.
     */
    public static String getMinIsEmpty() {
        return minIsEmpty;
    }

    public static void setMinIsEmpty(String value) {
        minIsEmpty = value;
    }

    public static String getUrl() {
        return prefs.getString("Url", "");
    }

    public static void setUrl(String value) {
        prefs.edit().putString("Url", value).apply();
    }

    /**
     * Alias of getUrl: reads the same "Url" key, so setUrl changes both.
     */
    public static String getBaseUrl() {
        return prefs.getString("Url", "");
    }

    public static String getDataUrl() {
        return prefs.getString("DataUrl", "");
    }

    public static void setDataUrl(String value) {
        prefs.edit().putString("DataUrl", value).apply();
    }

    /**
     * getThemeFileUrl and getGifBaseUrl both read "DataUrl", the key setDataUrl writes, so one
     * stored value moves the data, theme-file and GIF base URLs together.
     */
    public static String getThemeFileUrl() {
        return prefs.getString("DataUrl", "");
    }

    public static String getGifBaseUrl() {
        return prefs.getString("DataUrl", "");
    }

    public static void setCustomizeTheme(String value) {
        prefs.edit().putString("CustomizeTheme", value).apply();
    }

    /**
     * Reads the "CustomizeTheme" key that setCustomizeTheme writes.
     */
    public static String getCustomThemesPath() {
        return prefs.getString("CustomizeTheme", "");
    }

    public static void setAppId(String value) {
        prefs.edit().putString("AppId", value).apply();
    }

    public static void setFbInterstitial(String value) {
        prefs.edit().putString("FbInterstitial", value).apply();
    }

    public static void setFbNative(String value) {
        prefs.edit().putString("FbNative", value).apply();
    }

    public static void setFbNativeBanner(String value) {
        prefs.edit().putString("FbNativeBanner", value).apply();
    }

    /**
     * Ad unit ids for the banner, interstitial and native loads in AdHelper; if no id has been
     * stored, the empty default is passed to the ads SDK as it is.
     */
    public static String getGBanner() {
        return prefs.getString("GBanner", "");
    }

    public static void setGBanner(String value) {
        prefs.edit().putString("GBanner", value).apply();
    }

    public static String getGInterstitial() {
        return prefs.getString("GInterstitial", "");
    }

    public static void setGInterstitial(String value) {
        prefs.edit().putString("GInterstitial", value).apply();
    }

    public static String getGNative() {
        return prefs.getString("GNative", "");
    }

    public static void setGNative(String value) {
        prefs.edit().putString("GNative", value).apply();
    }

    /**
     * Same "GNative" entry as getGNative.
     */
    public static String getNativeAdId() {
        return prefs.getString("GNative", "");
    }

    public static String getPurchaseSku() {
        return prefs.getString("PurchaseSku", "");
    }

    public static void setPurchaseSku(String value) {
        prefs.edit().putString("PurchaseSku", value).apply();
    }

    /**
     * Defaults to "unset" rather than empty, so a caller can tell an absent key from a stored
     * empty string.
     */
    public static String getLicKey() {
        return prefs.getString("LicKey", "unset");
    }

    public static void setLicKey(String value) {
        prefs.edit().putString("LicKey", value).apply();
    }

    public static String getGetKeyboard() {
        return prefs.getString("GetKeyboard", "");
    }

    public static void setGetKeyboard(String value) {
        prefs.edit().putString("GetKeyboard", value).apply();
    }

    public static String getOneTime() {
        return prefs.getString("OneTime", "");
    }

    public static void setOneTime(String value) {
        prefs.edit().putString("OneTime", value).apply();
    }

    /**
     * Daily click limit read by AdHelper.showAd, which turns AdMob ads off once the click count
     * reaches it with >=; with a limit of 3 the third counted click does it, and with the default
     * 0 the first click already does.
     */
    public static int getGTap() {
        return prefs.getInt("GTap", 0);
    }

    public static void setGTap(int value) {
        prefs.edit().putInt("GTap", value).apply();
    }

    public static void setFTap(int value) {
        prefs.edit().putInt("FTap", value).apply();
    }

    public static String getShareText() {
        return prefs.getString("ShareText", "");
    }

    public static void setShareText(String value) {
        prefs.edit().putString("ShareText", value).apply();
    }

    public static void setPub(String value) {
        prefs.edit().putString("Pub", value).apply();
    }

    public static void setHindiDb(String value) {
        prefs.edit().putString("HindiDb", value).apply();
    }

    public static void setSuggestionUrl1(String value) {
        prefs.edit().putString("SuggestionUrl1", value).apply();
    }

    public static void setSuggestionUrl2(String value) {
        prefs.edit().putString("SuggestionUrl2", value).apply();
    }

    public static String getTranslateUrl() {
        return prefs.getString("TranslateUrl", "");
    }

    public static void setTranslateUrl(String value) {
        prefs.edit().putString("TranslateUrl", value).apply();
    }

    public static void setBackExtension(String value) {
        prefs.edit().putString("BackExtension", value).apply();
    }

    /**
     * Stored as an int here; KeyboardPrefs keeps its own "BackHour" string in a separate file, so
     * the two never share an entry.
     */
    public static void setBackHour(int value) {
        prefs.edit().putInt("BackHour", value).apply();
    }

    public static int getBackMin() {
        return prefs.getInt("BackMin", 0);
    }

    public static void setBackMin(int value) {
        prefs.edit().putInt("BackMin", value).apply();
    }

    public static void setPermissionGif(String value) {
        prefs.edit().putString("PermissionGif", value).apply();
    }

    /**
     * Reads "PermissionGif", the key setPermissionGif writes.
     */
    public static String getGifFileName() {
        return prefs.getString("PermissionGif", "");
    }

    public static void setFailedBackMin(int value) {
        prefs.edit().putInt("FailedBackMin", value).apply();
    }

    public static String getPackagename() {
        return prefs.getString("Packagename", "");
    }

    public static void setPackagename(String value) {
        prefs.edit().putString("Packagename", value).apply();
    }

    public static void setAnimatedTheme(String value) {
        prefs.edit().putString("AnimatedTheme", value).apply();
    }

    /**
     * Reads "AnimatedTheme", the key setAnimatedTheme writes.
     */
    public static String getGifThemesPath() {
        return prefs.getString("AnimatedTheme", "");
    }

    public static void setRewardedVideo(String value) {
        prefs.edit().putString("RewardedVideo", value).apply();
    }

    /**
     * Reads "RewardedVideo", the key setRewardedVideo writes.
     */
    public static String getRewardedAdId() {
        return prefs.getString("RewardedVideo", "");
    }

    public static String getAddFcm() {
        return prefs.getString("AddFcm", "");
    }

    public static void setAddFcm(String value) {
        prefs.edit().putString("AddFcm", value).apply();
    }

    public static String getShowAd() {
        return prefs.getString("ShowAd", "");
    }

    public static void setShowAd(String value) {
        prefs.edit().putString("ShowAd", value).apply();
    }

    /**
     * getAdStatus and getInterstitialStatus are further readers of the "ShowAd" key that setShowAd
     * writes.
     */
    public static String getAdStatus() {
        return prefs.getString("ShowAd", "");
    }

    public static String getInterstitialStatus() {
        return prefs.getString("ShowAd", "");
    }

    public static String getPermissionChoose() {
        return prefs.getString("PermissionChoose", "");
    }

    public static void setPermissionChoose(String value) {
        prefs.edit().putString("PermissionChoose", value).apply();
    }

    public static int getFbAdsClickCount() {
        return prefs.getInt("FbAdsClickCount", 0);
    }

    public static void setFbAdsClickCount(int value) {
        prefs.edit().putInt("FbAdsClickCount", value).apply();
    }

    /**
     * AdHelper.showAd reads this, adds one and stores the result before comparing it with getGTap.
     */
    public static int getAdMobAdsClickCount() {
        return prefs.getInt("AdMobAdsClickCount", 0);
    }

    public static void setAdMobAdsClickCount(int value) {
        prefs.edit().putInt("AdMobAdsClickCount", value).apply();
    }

    /**
     * Both saved dates default to "0", which can never equal an eight-digit ddMMyyyy string such
     * as the one AdHelper.showAd writes.
     */
    public static String getFbDateSave() {
        return prefs.getString("FbDateSave", "0");
    }

    public static String getAdMobDateSave() {
        return prefs.getString("AdMobDateSave", "0");
    }

    public static void setAdMobDateSave(String value) {
        prefs.edit().putString("AdMobDateSave", value).apply();
    }

    public static void setFbAdsShow(String value) {
        prefs.edit().putString("FbAdsShow", value).apply();
    }

    /**
     * AdHelper shows ads only when this equals "true", so the empty default keeps AdMob ads off
     * until "true" is stored; AdHelper.showAd writes "false" once the daily limit is hit.
     */
    public static String getAdMobAdsShow() {
        return prefs.getString("AdMobAdsShow", "");
    }

    public static void setAdMobAdsShow(String value) {
        prefs.edit().putString("AdMobAdsShow", value).apply();
    }

    /**
     * Stored with putLong; reading this key with getInt or getString would throw
     * ClassCastException.
     */
    public static void setMillis(long value) {
        prefs.edit().putLong("Millis", value).apply();
    }

    public static String getFcmId() {
        return prefs.getString("FcmId", "");
    }

    public static void setFcmId(String value) {
        prefs.edit().putString("FcmId", value).apply();
    }

    public static String getLightTheme() {
        return prefs.getString("LightTheme", "");
    }

    public static void setLightTheme(String value) {
        prefs.edit().putString("LightTheme", value).apply();
    }

    public static int getCountCopy() {
        return prefs.getInt("CountCopy", 0);
    }

    public static void setCountCopy(int value) {
        prefs.edit().putInt("CountCopy", value).apply();
    }

    /**
     * These accessors only read; each returns an empty string until its key exists in the file.
     */
    public static String getAdFlag() {
        return prefs.getString("AdFlag", "");
    }

    public static String getNativeAdStatus() {
        return prefs.getString("NativeAdStatus", "");
    }

    public static String getDefaultTheme() {
        return prefs.getString("DefaultTheme", "");
    }
}
