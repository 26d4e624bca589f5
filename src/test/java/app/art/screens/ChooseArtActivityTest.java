/*
 * Drives ChooseArtActivity under Robolectric and checks its view pager through the real fragments
 * it holds. The first test checks the tab strip, the first page's caption grid, that tapping a
 * caption opens a dialog whose copy button puts that caption on the clipboard, and that the second
 * tab shows an ArtFragment grid starting with the first default art. The second test detaches and
 * reattaches every page and checks that its grid keeps the same item count.
 */
package app.art.screens;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.style.ShareUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseArtActivityTest {

    @Test
    public void opensWithTabsAndAWorkingFirstPage() {
        ChooseArtActivity activity = Robolectric.buildActivity(ChooseArtActivity.class).setup().get();
        // Idling the main looper lets the pager build its pages before any view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals(20, tabs.getTabCount());
        assertEquals("Nature", tabs.getTabAt(0).getText().toString());

        // instantiateItem hands back the fragment the adapter made for that position, so its view
        // and grid can be read.
        Fragment page = (Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 0);
        GridView grid = page.getView().findViewById(R.id.gridView1);
        assertEquals(ShareUtils.captions.length, grid.getAdapter().getCount());
        TextView first = grid.getChildAt(0).findViewById(R.id.textView);
        assertEquals(ShareUtils.captions[0], first.getText().toString());

        // Clicking the first cell opens a dialog, which is then the latest one ShadowDialog saw.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_copy_dialog).performClick();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ShareUtils.captions[0],
                app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page = (Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, 1);
        assertEquals(ArtFragment.class, page.getClass());
        grid = page.getView().findViewById(R.id.gridView1);
        assertEquals(ShareUtils.defaultArtIds[0], ((TextView) grid.getChildAt(0).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void everyPageKeepsItsArtOnceWhenItsViewIsBuiltAgain() {
        ChooseArtActivity activity = Robolectric.buildActivity(ChooseArtActivity.class).setup().get();
        // The 20 positions match the tab count asserted in the first test.
        for (int position = 0; position < 20; position++) {
            activity.viewPager.setCurrentItem(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Fragment page = (Fragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, position);
            GridView grid = page.getView().findViewById(R.id.gridView1);
            // A page whose layout has no gridView1 is skipped.
            if (grid == null) continue;
            int count = grid.getAdapter().getCount();
            // commitNow runs the detach and then the attach at once, so the fragment's view is
            // torn down and built again and the second count comes from a fresh grid. If a rebuild
            // appended its items again, say 10 becoming 20, the assert fails and the class name in
            // its message names the page.
            activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
            grid = page.getView().findViewById(R.id.gridView1);
            assertEquals(page.getClass().getSimpleName(), count, grid.getAdapter().getCount());
        }
    }
}
