package app.translate.service;

import androidx.viewpager.widget.ViewPager;

import com.zalraria.easymarathivoicetypingkeyboard.activity.TextArtActivity;

/**
 * Page-change listener of the text art pager. The tabs follow the pager through
 * TabLayout.setupWithViewPager, so nothing is left to do here.
 */
public class TextArtPageChangeListener implements ViewPager.OnPageChangeListener {
    public final TextArtActivity activity;

    public TextArtPageChangeListener(TextArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
