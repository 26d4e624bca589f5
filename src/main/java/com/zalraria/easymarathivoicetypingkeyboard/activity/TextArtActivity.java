/*
 * Shows a twenty-page pager of art screens under a tab strip and a header that uses a font from
 * the app's assets. onCreate reads the remove-ads preference and the backflg extra, publishes the
 * instance in the static current field, then attaches a TabPagerAdapter to the MyViewPager and
 * links the TabLayout to that pager, so tabs and pages share indices. The pager also gets a
 * TextArtPageChangeListener built from this activity. Pressing back opens MainActivity first when
 * the activity was started with backflg set to true.
 */
package com.zalraria.easymarathivoicetypingkeyboard.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zalraria.easymarathivoicetypingkeyboard.ArtClass.MyViewPager;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import app.art.screens.ArtFragment;
import app.art.screens.ArtGridFragment;
import app.art.screens.CategoryArtFragment;
import app.art.screens.ChristmasArtFragment;
import app.art.screens.ChristmasFragment;
import app.art.screens.EmojiArt1Fragment;
import app.art.screens.EmojiArt2Fragment;
import app.art.screens.FlowersFragment;
import app.art.screens.FoodFragment;
import app.art.screens.FunFragment;
import app.art.screens.GalleryFragment;
import app.art.screens.GestureFragment;
import app.art.screens.GreetingsFragment;
import app.art.screens.HeartFragment;
import app.art.screens.KissFragment;
import app.art.screens.LifeArtFragment;
import app.art.screens.NewYearFragment;
import app.art.screens.PetFragment;
import app.art.screens.ValentineFragment;
import app.art.screens.WeatherFragment;
import app.translate.service.TextArtBackClickListener;
import app.translate.service.TextArtPageChangeListener;
import app.prefs.AdHelper;
import app.prefs.ApplicationPrefs;
import app.prefs.KeyboardPrefs;

public class TextArtActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Set to the newest instance in onCreate. onDestroy clears it only while it still points at
     * the instance being destroyed, so destroying an older instance leaves a newer one's reference
     * in place.
     */
    public static TextArtActivity current;
    public Typeface customFont;
    public FragmentManager fragmentManager;
    public TabLayout tabLayout;
    public MyViewPager viewPager;
    /**
     * getPageTitle reads this array with the pager position as index, so it needs at least as many
     * entries as getCount returns (20).
     */
    public String[] tabTitles = {"Nature", "Mood", "Love", "Fun", "Food", "Celebration", "Easter", "FragmentChristmas", "EmojiArt1", "EmojiArt2", "FragmentFlowers", "FragmentGesture",
            "FragmentGreetings", "FragmentHeart", "FragmentKiss", "FragmentLife", "NewYear", "FragmentPet", "FragmentValentine", "FragmentWeather"};
    public TabPagerAdapter pagerAdapter;
    public String[] shareOptions = {"Tell Your Friend", "Rate Us"};
    /**
     * True only when the launching intent carried backflg set to true; onBackPressed reads it.
     */
    public boolean fromMain = false;
    public KeyboardPrefs prefHelper;
    public Boolean adsHidden;
    public ImageButton btnBack;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    public Boolean wasShown;

    /**
     * Must run after setContentView, because it looks up header views. The back listener keeps a
     * reference to this activity.
     */
    private void setupHeader() {
        ((TextView) findViewById(R.id.textHeader)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fonttt.ttf"));
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new TextArtBackClickListener(this));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab and page indices match because setupWithViewPager builds the tabs from the adapter,
        // so tab 3 shows page 3.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * As a FragmentStatePagerAdapter it may destroy pages that leave the screen and later ask
     * getItem for them again.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a new fragment on every call, with one class for each position from 0 to 19.
            switch (position) {

                case 0:
                    return new ChristmasFragment();
                case 1:
                    return new ArtFragment();
                case 2:
                    return new ArtGridFragment();
                case 3:
                    return new FunFragment();
                case 4:
                    return new FoodFragment();
                case 5:
                    return new CategoryArtFragment();
                case 6:
                    return new GalleryFragment();
                case 7:
                    return new ChristmasArtFragment();
                case 8:
                    return new EmojiArt1Fragment();
                case 9:
                    return new EmojiArt2Fragment();
                case 10:
                    return new FlowersFragment();
                case 11:
                    return new GestureFragment();
                case 12:
                    return new GreetingsFragment();
                case 13:
                    return new HeartFragment();
                case 14:
                    return new KissFragment();
                case 15:
                    return new LifeArtFragment();
                case 16:
                    return new NewYearFragment();
                case 17:
                    return new PetFragment();
                case 18:
                    return new ValentineFragment();
                case 19:
                    return new WeatherFragment();
            }
            // Reached only for positions outside 0 to 19, which the pager does not request while
            // getCount returns 20.
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of switch cases and must not exceed tabTitles.length, or
            // getPageTitle would index past the array.
            return 20;
        }

    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_NEW_TASK is added because the intent is started from the application
        // context rather than from this activity.
        if (fromMain) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Runs in both cases, so this activity still finishes after MainActivity is started.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text_art);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        current = this;
        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Enter in art"));
        prefHelper = new KeyboardPrefs(this);
        adsHidden = prefHelper.getRemoveAds();
        customFont = Typeface.createFromAsset(getAssets(), "fonts/fonttt.ttf");
        try {

            // getExtras() returns null when the intent has no extras; the resulting exception is
            // swallowed and fromMain stays false. A missing key also yields false.
            fromMain = getIntent().getExtras().getBoolean("backflg");
        } catch (Exception e) {

        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        fragmentManager = getSupportFragmentManager();

        tabLayout = (TabLayout) findViewById(R.id.tabHost);
        viewPager = (MyViewPager) findViewById(R.id.pager);

        // The banner loads whenever ads are not removed. The entry ad also needs the
        // ApplicationPrefs ad status to equal show.
        if (!adsHidden) {
            LinearLayout adLayout = findViewById(R.id.banner);
            AdHelper.loadBanner(adLayout, TextArtActivity.this);
            if (ApplicationPrefs.getAdStatus().equals("show")) {
                AdHelper.showEntryAd(this);
            }
        }
        viewPager.setBlockSwipe(false);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TextArtPageChangeListener(this));
        viewPager.setCurrentItem(0);

        // Builds one tab per adapter page, titled by getPageTitle, and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);

        setupHeader();


    }

    @Override
    public void onDestroy() {
        if (current == this) {
            current = null;
        }
        // Only asks the runtime for a garbage collection before teardown; the call does not force
        // one.
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
