/*
 * Settings screen for the keyboard. Four rows toggle stored keyboard options, and other rows open
 * help, voice typing, themes, sharing, rating, the developer's store page and a feedback mail. One
 * more row starts an in-app purchase that removes ads. onCreate reads KeyboardPrefs, binds every
 * view, copies the stored options onto the switches and registers this activity as the click
 * listener for all rows; onClick then dispatches on the view id. Purchase results arrive through
 * the BillingProcessor callbacks, which store the remove-ads flag and restart the activity so
 * onCreate rebuilds the ad and remove-ads UI from the new value.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import app.prefs.SettingsHolder;

import java.util.List;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    /**
     * Shared store: updateSwitches and onClick read it, and the toggle rows and the billing
     * callbacks write it.
     */
    public KeyboardPrefs preferences;
    /**
     * Read once in onCreate; it decides whether the banner and interstitial load and whether the
     * remove-ads row is shown.
     */
    public Boolean adsRemoved;
    /**
     * Display-only switches: they are made non-clickable and change only when their row is tapped
     * or updateSwitches runs.
     */
    public Switch autoCapitalizeSwitch, popupSwitch, soundSwitch, vibrateSwitch;
    public RelativeLayout autoCapitalizeLayout, vibrateLayout, soundLayout, popupLayout;
    public LinearLayout howToUseLayout, voiceTypingLayout, themesLayout, removeAdsLayout, shareLayout, rateLayout, moreAppsLayout, feedbackLayout;
    public TextView titleText;
    public ImageView backImage;
    public PackageManager packageManager;
    /**
     * Created in onCreate with this activity as its handler, so billing results come back to the
     * callback methods below.
     */
    public BillingProcessor billingManager;

    /**
     * Copies each of the four stored booleans onto its switch; it needs the switch fields, so it
     * may only run after the findViewById calls.
     */
    private void updateSwitches() {
        if (preferences.getAutoCapitalize()) {
            autoCapitalizeSwitch.setChecked(true);
        } else {
            autoCapitalizeSwitch.setChecked(false);
        }

        if (preferences.getPopup()) {
            popupSwitch.setChecked(true);
        } else {
            popupSwitch.setChecked(false);
        }

        if (preferences.getSound()) {
            soundSwitch.setChecked(true);
        } else {
            soundSwitch.setChecked(false);
        }

        if (preferences.getVibration()) {
            vibrateSwitch.setChecked(true);
        } else {
            vibrateSwitch.setChecked(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings2);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Setting"));
        preferences = new KeyboardPrefs(this);
        billingManager = new BillingProcessor(this, ApplicationPrefs.getLicKey() + "", this);
        adsRemoved = preferences.getRemoveAds();
        autoCapitalizeSwitch = findViewById(R.id.Switchcheckbox_auto_capitalize);
        popupSwitch = findViewById(R.id.Switchcheckbox_popup);
        soundSwitch = findViewById(R.id.Switchcheckbox_sound);
        vibrateSwitch = findViewById(R.id.Switchcheckbox_vibrate);
        backImage = findViewById(R.id.ImageBack);
        titleText = findViewById(R.id.txtTitle);
        howToUseLayout = findViewById(R.id.btn_how_to_use);
        voiceTypingLayout = findViewById(R.id.btn_voice_typing);
        autoCapitalizeLayout = findViewById(R.id.rl_auto_capitalize);
        vibrateLayout = findViewById(R.id.rl_vibrate);
        popupLayout = findViewById(R.id.rl_popup);
        soundLayout = findViewById(R.id.rl_sound);
        themesLayout = findViewById(R.id.btn_themes);
        removeAdsLayout = findViewById(R.id.btn_remove_ads);
        shareLayout = findViewById(R.id.btn_share);
        rateLayout = findViewById(R.id.btn_rate);
        moreAppsLayout = findViewById(R.id.btn_more_apps);
        feedbackLayout = findViewById(R.id.btn_feedback);
        updateSwitches();
        titleText.setText("Settings");
        // Taps on a switch pass to its row, so the row listener is the single path that changes a
        // setting, and the stored value and the switch stay in step.
        autoCapitalizeSwitch.setClickable(false);
        popupSwitch.setClickable(false);
        soundSwitch.setClickable(false);
        vibrateSwitch.setClickable(false);
        autoCapitalizeLayout.setOnClickListener(this);
        vibrateLayout.setOnClickListener(this);
        popupLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        themesLayout.setOnClickListener(this);
        removeAdsLayout.setOnClickListener(this);
        voiceTypingLayout.setOnClickListener(this);
        howToUseLayout.setOnClickListener(this);
        backImage.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        moreAppsLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        // Ads load only while the purchase flag is false; the interstitial also needs the ShowAd
        // value "show", which SplashActivity sets at each launch.
        if (!adsRemoved) {
            AdHelper.loadBanner(findViewById(R.id.banner), this);
            if (ApplicationPrefs.getShowAd().equals("show")) {
                AdHelper.showInterstitial(this);
            }
            removeAdsLayout.setVisibility(View.VISIBLE);
        } else {
            // Once ads are removed the purchase row disappears, so the purchase can't be started
            // again from this screen.
            removeAdsLayout.setVisibility(View.GONE);
        }
        packageManager = getPackageManager();
    }

    @Override
    public void onClick(View v) {
        // Views not listed below fall through the switch, and their clicks do nothing.
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.rl_auto_capitalize:

                // Each toggle reads the stored value, writes its opposite and mirrors it on the
                // switch; for example, with auto-capitalize stored as true, a tap stores false and
                // unchecks the switch.
                if (preferences.getAutoCapitalize()) {
                    preferences.setAutoCapitalize(false);
                    autoCapitalizeSwitch.setChecked(false);
                } else {
                    preferences.setAutoCapitalize(true);
                    autoCapitalizeSwitch.setChecked(true);
                }
                break;
            case R.id.rl_popup:
                if (preferences.getPopup()) {
                    preferences.setPopup(false);
                    popupSwitch.setChecked(false);
                } else {
                    preferences.setPopup(true);
                    popupSwitch.setChecked(true);
                }
                break;
            case R.id.rl_sound:
                if (preferences.getSound()) {
                    preferences.setSound(false);
                    soundSwitch.setChecked(false);
                } else {
                    preferences.setSound(true);
                    soundSwitch.setChecked(true);
                }
                break;
            case R.id.rl_vibrate:
                if (preferences.getVibration()) {
                    preferences.setVibration(false);
                    vibrateSwitch.setChecked(false);
                } else {
                    preferences.setVibration(true);
                    vibrateSwitch.setChecked(true);
                }
                break;
            case R.id.btn_how_to_use:
                startActivity(new Intent(this, HowToUseActivity.class));
                break;
            case R.id.btn_voice_typing:
                Intent i = new Intent(SettingActivity.this, VoiceTypingActivity.class);
                // The "screen" extra with the value "home" is passed on to VoiceTypingActivity.
                i.putExtra("screen", "home");
                startActivity(i);
                break;
            case R.id.btn_themes:
                startActivity(new Intent(this, ThemeListActivity.class));
                break;
            case R.id.btn_remove_ads:
                // The purchase flow runs asynchronously; success arrives in onProductPurchased and
                // failure in onBillingError.
                billingManager.purchase(this, ApplicationPrefs.getPurchaseSku());
                break;
            case R.id.btn_share:
                shareApp();
                break;
            case R.id.btn_rate:
                SettingsHolder.rateApp(this, getPackageName());
                break;
            case R.id.btn_more_apps:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=" + ApplicationPrefs.getPackagename())));
                } catch (ActivityNotFoundException e) {
                    // The chooser says so when no app can open the page, instead of throwing again.
                    startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=" + ApplicationPrefs.getPackagename())), null));  //here we will open other apps by opening our developer page.
                }
                break;
            case R.id.btn_feedback:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setData(Uri.parse("mailto:"));
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                // The recipient is prefilled, and the subject is the app name from resources.
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

                // Prefer a Gmail activity when one can handle the intent
                final PackageManager pm = getPackageManager();
                // Lists every activity able to handle the send intent. The loop keeps the last one
                // whose package ends in ".gm" or whose class name contains "gmail", so with two
                // matches the later one in the list wins.
                final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
                ResolveInfo best = null;
                for (final ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") ||
                            info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
                // With no match the intent stays implicit and the system resolves it, which may
                // show a chooser.
                if (best != null)
                    intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the share text through a system chooser; any exception while building or starting it
     * is swallowed, so a failure leaves the screen as it was.
     */
    private void shareApp() {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, ApplicationPrefs.getShareText() + "");

            startActivity(Intent.createChooser(share, "choose one"));
        } catch (Exception e) {

        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Runs after the billing library restores past purchases: when an owned product equals the
     * remove-ads SKU, the flag is saved and the activity restarts so onCreate hides the ads and
     * the purchase row.
     */
    @Override
    public void onPurchaseHistoryRestored() {
        for (String sku : billingManager.listOwnedProducts()) {
            if (sku.equals(ApplicationPrefs.getPurchaseSku())) {
                adsRemoved = true;
                preferences.setRemoveAds(adsRemoved);
                // Starting a fresh copy and finishing this one is what reruns onCreate; setting
                // adsRemoved alone would not reload the views.
                startActivity(new Intent(this, SettingActivity.class));
                finish();
            }

        }
    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {
        // Only the error code is logged; the screen and the stored flag stay unchanged.
        Log.d("MainActivity Billing", "onBillingError: " + Integer.toString(i));
    }

    /**
     * A completed purchase stores the remove-ads flag and restarts the screen the same way a
     * restored purchase does.
     */
    @Override
    public void onProductPurchased(@NonNull String sku, @Nullable TransactionDetails purchase) {
        preferences.setRemoveAds(true);
        startActivity(new Intent(this, SettingActivity.class));
        finish();
    }
}
