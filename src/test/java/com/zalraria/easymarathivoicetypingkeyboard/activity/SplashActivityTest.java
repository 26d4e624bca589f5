/*
 * Runs the splash screen against local config and token servers and under different network,
 * first-run and keyboard states. It checks where the screen forwards and what it stores. Each test
 * starts with an empty "MinIsEmpty" pref, no static `backImages`, and another keyboard as the
 * default input method. The static helpers `setDefaultIme` and `waitFor` are also used by
 * TakePermissionTest. `next` pops the next started activity, so each launch is checked once. The
 * servers run for the whole class and are restarted after the test that stops them.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.model.response.StatusResponse;
import app.network.ApiServiceFactory;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;
import loopback.LoopbackServers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The application context is used both to read system services and to flip the ad-free pref
     * between launches.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() {
        LoopbackServers.start();
    }

    /**
     * `backImages` is static and lives across tests in one process, so it is cleared before each
     * test.
     */
    @Before
    public void reset() {
        ApplicationPrefs.setMinIsEmpty("");
        SplashActivity.backImages = null;
        // Another keyboard is the default by default; only tests that expect the home screen
        // switch it to the app's own keyboard.
        setDefaultIme("com.android.inputmethod.latin/.LatinIME");
    }

    /**
     * Writes the secure setting that names the default input method, given as "package/class".
     */
    static void setDefaultIme(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }

    /**
     * Polls up to 200 times, idling the main looper before each 25 ms sleep, for about 5 seconds
     * in all; the final assert fails the test if the condition never turned true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Both mobile and Wi-Fi network info are cleared, so the app sees no active connection.
     */
    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    /**
     * Creates, starts and resumes the splash, then runs posted work that is already due without
     * advancing the clock.
     */
    private SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the started class name, or null when nothing was started yet.
     */
    private static String next(SplashActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchStoresConfigReportsInstallAndTokenThenOpensTakePermission() throws Exception {
        SplashActivity activity = launch();

        assertEquals(TakePermission.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // The word database has been written into the app's databases directory, next to its files
        // directory.
        assertTrue(new File(activity.getFilesDir().getParent() + "/databases/eng_dic").length() > 0);
        assertEquals("OneTime", ApplicationPrefs.getOneTime());
        // The server address, gif name and first-run marker come from the config the local server
        // returned.
        assertEquals("http://127.0.0.1:18080/", ApplicationPrefs.getUrl());
        assertEquals("permission.gif", ApplicationPrefs.getGifFileName());
        assertFalse(ApplicationPrefs.getFcmId().isEmpty());
        // Background images arrive later than the handoff, so the test waits for them before
        // probing the token server.
        waitFor(() -> SplashActivity.backImages != null);
        // Gives the token registration time to reach the server after the images are loaded.
        Thread.sleep(300);
        // Sending the same token again must be refused as a duplicate, which shows the splash
        // registered it.
        StatusResponse again = ApiServiceFactory.createApiService(ApplicationPrefs.getUrl())
                .registerToken(ApplicationPrefs.getAddFcm(), "2", ApplicationPrefs.getFcmId()).execute().body();
        assertEquals("Token already registered", again.getMessage());
    }

    @Test
    public void laterLaunchWithKeyboardAsDefaultOpensMain() {
        // A stored first-run marker plus the app's keyboard as default takes the splash straight
        // to the home screen.
        ApplicationPrefs.setOneTime("OneTime");
        setDefaultIme(context.getPackageName() + "/com.android.keyboard.SoftKeyboard");
        // The day's ad limit, reached on the last day of last year, is over today.
        ApplicationPrefs.setAdMobAdsShow("false");
        ApplicationPrefs.setAdMobAdsClickCount(5);
        // The year is computed at run time, so the stored date is always in the previous calendar
        // year.
        ApplicationPrefs.setAdMobDateSave("3112" + (java.time.Year.now().getValue() - 1));

        assertEquals(MainActivity.class.getName(), next(launch()));
        // On launch the ad flag is set back to "true" and the click count to 0.
        assertEquals("true", ApplicationPrefs.getAdMobAdsShow());
        assertEquals(0, ApplicationPrefs.getAdMobAdsClickCount());
    }

    @Test
    public void serverDownStillMovesOn() throws Exception {
        // With the servers stopped, the splash must still move on, and the images stay unloaded.
        LoopbackServers.stop();
        try {
            SplashActivity activity = launch();
            assertEquals(TakePermission.class.getName(), next(activity));
            // Waits and idles so that a late failure callback would have had time to run.
            Thread.sleep(500);
            shadowOf(getMainLooper()).idle();
            assertNull(SplashActivity.backImages);
        } finally {
            // The restart in `finally` keeps the servers up for the rest of the class even if an
            // assert fails.
            LoopbackServers.start();
        }
    }

    @Test
    public void firstLaunchOfflineAsksToRetry() {
        // Offline on a first run, the splash shows a retry dialog and starts nothing.
        goOffline();
        SplashActivity activity = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNull(next(activity));
        // The first-run marker stays empty, so the next launch is still treated as a first run.
        assertEquals("", ApplicationPrefs.getOneTime());
    }

    @Test
    public void laterLaunchOfflineMovesOnWithAdsAndAdFree() {
        ApplicationPrefs.setOneTime("OneTime");
        goOffline();
        SplashActivity withAds = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With ads on, the handoff needs the main-looper clock moved 2500 ms forward before the
        // next screen starts.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(TakePermission.class.getName(), next(withAds));

        new KeyboardPrefs(context).setRemoveAds(true);
        // With the ad-free flag set, `launch` without any clock advance already finds the next
        // screen started.
        assertEquals(TakePermission.class.getName(), next(launch()));
    }

    @Test
    public void relaunchInSameProcessMovesOnWithAdsAndAdFree() {
        ApplicationPrefs.setOneTime("OneTime");
        // "MinIsEmpty" set to "done" takes the same-process relaunch path, which needs only 1000
        // ms with ads on.
        ApplicationPrefs.setMinIsEmpty("done");
        SplashActivity withAds = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(TakePermission.class.getName(), next(withAds));

        new KeyboardPrefs(context).setRemoveAds(true);
        assertEquals(TakePermission.class.getName(), next(launch()));
    }
}
