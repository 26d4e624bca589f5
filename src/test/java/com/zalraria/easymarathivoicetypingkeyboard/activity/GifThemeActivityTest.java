/*
 * Tests the animated theme screen against the same loopback backend. Picking a free theme
 * downloads its video into the theme folder and stores it as the keyboard's video path. Picking a
 * locked theme first asks the user to watch a rewarded ad. setUp reuses the custom theme test's
 * backend settings, adds the animated theme path and waits until the list adapter exists. find
 * removes any cached video so that each pick starts with a download. click lays out the list so
 * the target row has a view holder.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import static android.os.Looper.getMainLooper;
import static com.zalraria.easymarathivoicetypingkeyboard.activity.CustomThemeActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import app.keyboard.ui.model.ThemeItem;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;

@RunWith(RobolectricTestRunner.class)
public class GifThemeActivityTest {
    /**
     * This instance exists only so that its setUp can store the backend addresses.
     */
    private final CustomThemeActivityTest backend = new CustomThemeActivityTest();
    private GifThemeActivity activity;

    @BeforeClass
    public static void startBackend() {
        CustomThemeActivityTest.startBackend();
    }

    @Before
    public void setUp() throws Exception {
        backend.setUp();
        ApplicationPrefs.setAnimatedTheme("gif_themes");
        activity = Robolectric.buildActivity(GifThemeActivity.class).setup().get();
        await(() -> activity.themeAdapter != null, 200);
    }

    /** Position of the first theme in the list whose lock flag is as given. */
    private int find(boolean locked) {
        // Null entries are skipped. A theme counts as locked only when its flag is the string
        // "true", and any other value counts as unlocked.
        for (int i = 0; i < activity.themeItems.size(); i++) {
            ThemeItem item = activity.themeItems.get(i);
            if (item != null && "true".equals(item.getLocked()) == locked) {
                // Deleting a video left by an earlier test sends the click through the download
                // path.
                new File(activity.storageDirPath + item.getName() + ".mp4").delete();
                return i;
            }
        }
        // The test fails here when no theme has the requested lock state.
        throw new AssertionError("no theme with locked=" + locked);
    }

    private void click(int position) {
        View list = activity.recyclerView;
        // The large exact height lays out enough rows for the clicked position to have a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void awaitApplied(ThemeItem item) throws InterruptedException {
        // The match is on the file name at the end of the stored path. For example, a theme named
        // "rain" matches any path ending in "/rain.mp4".
        await(() -> new KeyboardPrefs(activity).getGifPath().endsWith("/" + item.getName() + ".mp4"), 200);
    }

    @Test
    public void pickedThemeVideoIsDownloadedAndPlaysBehindThePreview() throws Exception {
        int position = find(false);
        ThemeItem item = activity.themeItems.get(position);

        click(position);
        // The dialog is kept so that later checks can compare it by identity.
        Dialog download = activity.downloadDialog;
        assertTrue(ShadowDialog.getShownDialogs().contains(download));
        awaitApplied(item);

        File video = new File(activity.storageDirPath + item.getName() + ".mp4");
        assertTrue(video.length() > 0);
        KeyboardPrefs prefs = new KeyboardPrefs(activity);
        // Both sides go through File so that the paths are compared in the same form.
        assertEquals(video.getPath(), new File(prefs.getGifPath()).getPath());
        assertEquals("gif", prefs.getSelectThemeType());
        assertEquals("", prefs.getBackgroundImage());
        // The theme's text colour comes without a leading '#', so the test adds one before
        // comparing.
        assertEquals("#" + item.getTextColor(), prefs.getKeyTextColor());
        assertEquals(item.getLightTheme(), ApplicationPrefs.getLightTheme());
        assertFalse(download.isShowing());
        assertEquals(View.VISIBLE, activity.keyboardPanel.getVisibility());
        assertEquals(Color.parseColor("#" + item.getTextColor()), activity.tvText.getCurrentTextColor());

        // A video already in the theme folder is played at once, without a new download.
        prefs.setThemeType("theme");
        // The video is now in the folder, so the pick applies at once. assertSame shows that no
        // new download dialog was made.
        click(position);
        assertEquals("gif", new KeyboardPrefs(activity).getSelectThemeType());
        assertSame(download, activity.downloadDialog);
    }

    @Test
    public void downloadCutOffMidwayAppliesNothingAndKeepsNoPartFile() throws Exception {
        int position = find(false);
        ThemeItem item = activity.themeItems.get(position);
        KeyboardPrefs prefs = new KeyboardPrefs(activity);
        String before = prefs.getGifPath();
        // The server listens on a free port on the loopback address with a backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Each request gets part of the video, then the connection is reset.
            Thread sender = new Thread(() -> {
                // The loop ends when the try block closes the server, because accept then throws
                // and the catch returns to the closed check.
                while (!server.isClosed()) {
                    try (Socket socket = server.accept()) {
                        socket.getInputStream().read(new byte[4096]);
                        // The response announces 100000 bytes but sends only 5000. After 200 ms, a
                        // zero linger time makes the close reset the connection.
                        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n").getBytes());
                        socket.getOutputStream().write(new byte[5000]);
                        socket.getOutputStream().flush();
                        Thread.sleep(200);
                        socket.setSoLinger(true, 0);
                    } catch (Exception ignored) {
                    }
                }
            });
            sender.start();
            // The data address changes only after the list has loaded, so only the video download
            // reaches this server.
            ApplicationPrefs.setDataUrl("http://127.0.0.1:" + server.getLocalPort() + "/");
            click(position);
            // This waits up to 400 steps, about ten seconds, for the failed download to close the
            // dialog.
            await(() -> !activity.downloadDialog.isShowing(), 400);
        }
        assertFalse(activity.downloadDialog.isShowing());
        // A cut-off download must leave no partial file and must not change the stored video path.
        assertFalse(new File(activity.storageDirPath + item.getName() + ".mp4").exists());
        assertEquals(before, prefs.getGifPath());
    }

    @Test
    public void lockedThemeIsAppliedWhenNoRewardedAdLoads() throws Exception {
        int position = find(true);
        click(position);
        Dialog watch = activity.watchDialog;
        assertTrue(watch.isShowing());

        // With no rewarded ad loaded, the test expects Watch to close the dialog and apply the
        // theme anyway.
        watch.findViewById(R.id.btnWatch).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(watch.isShowing());
        awaitApplied(activity.themeItems.get(position));
        assertEquals("gif", new KeyboardPrefs(activity).getSelectThemeType());
    }

    @Test
    public void lockedThemeDeclinedStaysUnapplied() throws Exception {
        click(find(true));
        activity.watchDialog.findViewById(R.id.btnNotNow).performClick();
        // The condition never holds, so this waits ten steps, about 250 ms, to give any late apply
        // a chance to show.
        await(() -> false, 10);

        assertFalse(activity.watchDialog.isShowing());
        assertNotEquals("gif", new KeyboardPrefs(activity).getSelectThemeType());
    }
}
