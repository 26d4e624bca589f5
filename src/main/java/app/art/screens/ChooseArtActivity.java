/*
 * Runs a full-screen, keep-awake screen that hosts the art pages in a ViewPager with a tab strip.
 * onCreate inflates the layout, styles the title with an asset font and wires the back image. It
 * then builds CategoryPagerAdapter, publishes the adapter and pager in SharedUiState and links the
 * tabs. The adapter creates each page fragment by position and takes tab labels from titles, so
 * titles and pageCount must stay the same length. onDestroy clears the shared references only
 * while they still point at this instance.
 */
package app.art.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalraria.easymarathivoicetypingkeyboard.R;

import app.ui.SharedUiState;

public class ChooseArtActivity extends FragmentActivity {
    public TextView titleText;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * getPageTitle reads these tab labels by index. There are 20 of them, matching pageCount, and
     * label n sits on the tab for whatever getItem(n) returns.
     */
    public CharSequence titles[] = {"Nature", "Mood", "Love", "Fun", "Food", "Celebration", "Eraster", "FragmentChristmas",
            "FragmentEmojiart1", "FragmentEmojiart2", "FragmentFlowers", "FragmentGesture", "FragmentGreetings",
            "FragmentHeart", "FragmentKiss", "FragmentLife", "FragmentNewyear", "FragmentPet", "FragmentValentine",
            "FragmentWeather"};

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseart);
        tabLayout = (TabLayout) this.findViewById(R.id.sliding_tabs);
        // Hides the status bar. Together with the next flag, this keeps the screen on while this
        // activity is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleText = findViewById(R.id.tvmain);
        // Loads the font from assets on each creation, and createFromAsset throws if the file is
        // not there.
        titleText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/fonttt.ttf"));

        backButton = findViewById(R.id.btnback111);
        backButton.setOnClickListener(new ArtBackListener(this));


        viewPager = (ViewPager) findViewById(R.id.pager);
        CategoryPagerAdapter cp = new CategoryPagerAdapter(getSupportFragmentManager());
        // The adapter and pager are published in SharedUiState so that other code can reach this
        // instance; onDestroy lets go of them.
        SharedUiState.cachedCategoryAdapter = cp;
        viewPager.setAdapter(cp);
        SharedUiState.cachedViewPager = viewPager;

        // Runs after setAdapter, so the tabs are built from the adapter's count and page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check compares references. If a newer instance has already replaced the shared
        // pager, its entries are left alone.
        if (SharedUiState.cachedViewPager == viewPager) {
            SharedUiState.cachedViewPager = null;
            SharedUiState.cachedCategoryAdapter = null;
        }
    }

     /**
      * As an inner class it reads the activity's titles array directly. Being a state adapter, it
      * destroys page fragments that leave the retained range and keeps only their saved state.
      */
     public class CategoryPagerAdapter extends FragmentStatePagerAdapter {


        /**
         * Must not exceed titles.length, or getPageTitle would index past the end of the array.
         */
        public final int pageCount = 20;


        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // refresh all fragments when data set changed
            return POSITION_NONE;
        }

        /**
         * Positions 0 to 19 return the art pages in title order; any other value returns null.
         */
        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment. The pager asks only for positions from 0 to
            // getCount() minus 1 that it does not already hold, so while pageCount is 20 the
            // default branch is not reached.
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
                default:
                    break;
            }
            return null;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

    }

}
