/*
 * Wraps the "keyboard_prefs" SharedPreferences file in an instance class; each instance opens the
 * file through the application context, so all instances in the process share one store and a
 * value set through one is read by the next. Setters persist with apply(), so the change is
 * visible in memory at once. Colour settings are kept as hex strings that readers such as
 * SwipeToDeleteCallback pass to Color.parseColor, so a setter given text that parseColor rejects
 * makes that drawing code throw.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * Keyboard and theme settings, shared by the keyboard service and the screens that change them.
 * A setting written under several names is stored once, under its first name.
 */
public class KeyboardPrefs {
    public final SharedPreferences prefs;

    public KeyboardPrefs(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("keyboard_prefs", Context.MODE_PRIVATE);
    }

    public boolean getRemoveAds() {
        return prefs.getBoolean("RemoveAds", false);
    }

    public void setRemoveAds(boolean value) {
        prefs.edit().putBoolean("RemoveAds", value).apply();
    }

    /**
     * Alias of getRemoveAds on the "RemoveAds" key; AdHelper skips the interstitial and the
     * app-open ad when it is true.
     */
    public boolean isPremium() {
        return prefs.getBoolean("RemoveAds", false);
    }

    /**
     * Auto-capitalise and key popups default to on; sound and vibration default to off.
     */
    public boolean getAutoCapitalize() {
        return prefs.getBoolean("AutoCapitalize", true);
    }

    public void setAutoCapitalize(boolean value) {
        prefs.edit().putBoolean("AutoCapitalize", value).apply();
    }

    public boolean getPopup() {
        return prefs.getBoolean("Popup", true);
    }

    public void setPopup(boolean value) {
        prefs.edit().putBoolean("Popup", value).apply();
    }

    public boolean getSound() {
        return prefs.getBoolean("Sound", false);
    }

    public void setSound(boolean value) {
        prefs.edit().putBoolean("Sound", value).apply();
    }

    public boolean getVibration() {
        return prefs.getBoolean("Vibration", false);
    }

    public void setVibration(boolean value) {
        prefs.edit().putBoolean("Vibration", value).apply();
    }

    public void setTakePermission(String value) {
        prefs.edit().putString("TakePermission", value).apply();
    }

    /**
     * Reads a string "BackHour" from this file, which is separate from the int "BackHour" that
     * ApplicationPrefs stores.
     */
    public String getBackHour() {
        return prefs.getString("BackHour", "");
    }

    public void setPermission(String value) {
        prefs.edit().putString("Permission", value).apply();
    }

    /**
     * Reads "Permission", the key setPermission writes.
     */
    public String getVoicePermission() {
        return prefs.getString("Permission", "");
    }

    /**
     * Falls back to "ENABLE VOICE TYPING" when no text has been stored.
     */
    public String getPermissionText() {
        return prefs.getString("PermissionText", "ENABLE VOICE TYPING");
    }

    public void setPermissionText(String value) {
        prefs.edit().putString("PermissionText", value).apply();
    }

    public String getGifPath() {
        return prefs.getString("GifPath", "");
    }

    public void setGifPath(String value) {
        prefs.edit().putString("GifPath", value).apply();
    }

    public String getBackgroundImage() {
        return prefs.getString("BackgroundImage", "");
    }

    public void setBackgroundImage(String value) {
        prefs.edit().putString("BackgroundImage", value).apply();
    }

    /**
     * setThemeType, setSelectThemeType and setSelectGif all write "ThemeType";
     * SwipeToDeleteCallback changes the delete-icon tint only when it equals "custom_theme".
     */
    public void setThemeType(String value) {
        prefs.edit().putString("ThemeType", value).apply();
    }

    /**
     * The default "theme" applies until one of those setters runs.
     */
    public String getSelectThemeType() {
        return prefs.getString("ThemeType", "theme");
    }

    public void setSelectThemeType(String value) {
        prefs.edit().putString("ThemeType", value).apply();
    }

    public void setSelectGif(String value) {
        prefs.edit().putString("ThemeType", value).apply();
    }

    public void setThemeLabel(String value) {
        prefs.edit().putString("ThemeLabel", value).apply();
    }

    public void setThemeName(String value) {
        prefs.edit().putString("ThemeName", value).apply();
    }

    public void setBackgroundMode(String value) {
        prefs.edit().putString("BackgroundMode", value).apply();
    }

    public void setBackgroundIndex(int value) {
        prefs.edit().putInt("BackgroundIndex", value).apply();
    }

    /**
     * Stored as a colour int, unlike the string colours below; the default Color.TRANSPARENT is 0.
     */
    public int getTopBackground() {
        return prefs.getInt("TopBackground", Color.TRANSPARENT);
    }

    public void setTopBackground(int value) {
        prefs.edit().putInt("TopBackground", value).apply();
    }

    /**
     * SwipeToDeleteCallback parses this each time it draws a swipe, to tint the delete icon when
     * the theme type is not "custom_theme".
     */
    public String getBackgroundColor() {
        return prefs.getString("BackgroundColor", "#ECEFF1");
    }

    public void setBackgroundColor(String value) {
        prefs.edit().putString("BackgroundColor", value).apply();
    }

    /**
     * Also parsed each time a swipe is drawn, as the fill colour behind the row being swiped.
     */
    public String getForegroundColor() {
        return prefs.getString("ForegroundColor", "#212121");
    }

    public void setForegroundColor(String value) {
        prefs.edit().putString("ForegroundColor", value).apply();
    }

    public String getTopForegroundColor() {
        return prefs.getString("TopForegroundColor", "#212121");
    }

    public void setTopForegroundColor(String value) {
        prefs.edit().putString("TopForegroundColor", value).apply();
    }

    /**
     * Writes the same "TopForegroundColor" key as setTopForegroundColor, so the icon colour and
     * the top foreground colour are one setting.
     */
    public void setIconColor(String value) {
        prefs.edit().putString("TopForegroundColor", value).apply();
    }

    public String getCenterForeground() {
        return prefs.getString("CenterForeground", "#FFFFFF");
    }

    public void setCenterForeground(String value) {
        prefs.edit().putString("CenterForeground", value).apply();
    }

    public String getTransliterationOnColor() {
        return prefs.getString("TransliterationOnColor", "#1E88E5");
    }

    public void setTransliterationOnColor(String value) {
        prefs.edit().putString("TransliterationOnColor", value).apply();
    }

    public void setTransliterationOffColor(String value) {
        prefs.edit().putString("TransliterationOffColor", value).apply();
    }

    public String getKeyTextColor() {
        return prefs.getString("KeyTextColor", "#212121");
    }

    public void setKeyTextColor(String value) {
        prefs.edit().putString("KeyTextColor", value).apply();
    }

    public void setHintTextColor(String value) {
        prefs.edit().putString("HintTextColor", value).apply();
    }

    public String getSuggestionTextColor() {
        return prefs.getString("SuggestionTextColor", "#212121");
    }

    public void setSuggestionTextColor(String value) {
        prefs.edit().putString("SuggestionTextColor", value).apply();
    }

    public void setPopupTextColor(String value) {
        prefs.edit().putString("PopupTextColor", value).apply();
    }

    /**
     * A string flag that defaults to "show", not a boolean.
     */
    public String getShowBorder() {
        return prefs.getString("ShowBorder", "show");
    }

    public void setShowBorder(String value) {
        prefs.edit().putString("ShowBorder", value).apply();
    }
}
