/*
 * Static slots that hold a bitmap, a ViewPager and a category pager adapter, shared between
 * screens.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.viewpager.widget.ViewPager;

import app.art.screens.ChooseArtActivity;

public class SharedUiState {

	public static Bitmap cachedBitmap;
	public static ViewPager cachedViewPager;
	public static ChooseArtActivity.CategoryPagerAdapter cachedCategoryAdapter;

}
