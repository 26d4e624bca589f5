/*
 * Horizontally scrolling strip of tab titles that stays in step with a ViewPager. The constructor
 * adds one TabIndicatorView as the only child. createTabView builds the title TextViews, and
 * scrollToTab scrolls so the chosen tab's left edge sits one tabPadding in from the view's left.
 * PageChangeListener forwards pager scrolling and selection to the indicator, to scrollToTab and
 * to an optional pageListener. TabClickListener turns a tap on a tab into a pager page change.
 */
package app.art.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.SharedUiState;
import app.ui.TabIndicatorView;

@SuppressLint("NewApi") public class TabScrollView extends HorizontalScrollView{
	/**
	 * Supplies an indicator color and a divider color for each tab position.
	 */
	public interface TabColorizer {
		int getIndicatorColor(int position);
		int getDividerColor(int position);
	}
	public  boolean enabled;
	public int tabPadding;
	public Typeface typeface;
	public final TabIndicatorView tabStrip;
	public ViewPager viewPager;
	public ViewPager.OnPageChangeListener pageListener;

	public SparseArray<String> titles = new SparseArray<String>();
	
	public int selectedTab;
	
	public int tabWidth;
	
	public TabScrollView(Context context) {
		this(context, null);
	}

	public TextView createTabView(Context context) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		tv.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The asset font is loaded again on every call and stored in the typeface field, so the
		// field holds the one created most recently.
		typeface = Typeface.createFromAsset(context.getAssets(),"fonts/fonttt.ttf");
	    tv.setTypeface(typeface);
		TypedValue outValue = new TypedValue();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Resolves the theme's selectable item background into outValue. On older versions
			// resourceId stays 0, and setBackgroundResource(0) then clears the background.
			getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		} 
		tv.setBackgroundResource(outValue.resourceId);
		tv.setTextColor(Color.WHITE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			tv.setAllCaps(true);
		}
		// 16dp converted to pixels, e.g. 32px on every side at density 2.0.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		tv.setPadding(padding, padding, padding, padding);
		return tv;
	}
	
	@Override
    public void onAttachedToWindow () {
    	super.onAttachedToWindow();
		if (viewPager != null) {
			// Nothing happens until a pager is set. Once one is, attaching jumps the strip to the
			// pager's current page with no offset.
			scrollToTab(viewPager.getCurrentItem(), 0);
			this.tabStrip.setTabTitlesTextColor(0);
		}
    }
	
	
	public TabScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TabScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to at least the scroll view's width when its tabs are narrower
        // than that.
        setFillViewport(true);
		// The HorizontalScrollView holds a single TabIndicatorView
		tabPadding = (int) (24 * getResources().getDisplayMetrics().density);
		tabStrip = new TabIndicatorView(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabStrip.setTabTitlesTextColor(0);
	}
	
	public void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = tabStrip.getChildCount();
		// Empty strips and out-of-range indices return without scrolling, so callers may pass any
		// pager position.
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
			return;
		}
		View selectedChild = tabStrip.getChildAt(tabIndex);
		if (selectedChild != null) {
			int x = selectedChild.getLeft() + positionOffset;
			// Example: tab 2 with left 300, offset 50 and tabPadding 48 scrolls to 300 + 50 − 48 =
			// 302. Tab 0 at offset 0 skips the subtraction, so the first tab stays flush.
			if (tabIndex > 0 || positionOffset > 0) {
				// If we're not at the first child and are mid-scroll, make sure
				// we obey the offset
				x -= tabPadding;
			}
			scrollTo(x, 0);
		}
	}
	
	private class TabClickListener implements OnClickListener {
		public TabClickListener() {}

		@Override
		public void onClick(View v) {
			// Finds the clicked view's index by identity among the strip's children; a view
			// outside the strip changes nothing. viewPager must already be set.
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				if (v == tabStrip.getChildAt(i)) {
					viewPager.setCurrentItem(i);
					return;
				}
			}
		}
	}
	
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Last state reported by onPageScrollStateChanged. It starts at 0, the value of
		 * ViewPager.SCROLL_STATE_IDLE.
		 */
		public int scrollState;

		public PageChangeListener() {}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int tabStripChildCount = tabStrip.getChildCount();
			// Positions outside the strip's children are ignored, including the pager's callbacks
			// being forwarded to pageListener.
			if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
				return;
			}
			tabStrip.setScrollPosition(position, positionOffset);
			View selectedTitle = tabStrip.getChildAt(position);
			// Converts the fractional page offset into pixels of the current tab, e.g. 0.25 across
			// a 200px tab gives 50, so the strip glides toward the next tab.
			int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
			scrollToTab(position, extraOffset);
			if (pageListener != null) {
				pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// While a drag or settle is in progress, onPageScrolled already moves the strip, so
			// the direct jump happens only when no scroll is under way.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
				tabStrip.setScrollPosition(position, 0f);
				scrollToTab(position, 0);
			}
			int tabStripChildCount = tabStrip.getChildCount();
			for (int i = 0; i < tabStripChildCount; i++) {
				View child = tabStrip.getChildAt(i);
				// Only the child at the selected position is marked selected; every other child is
				// cleared.
				child.setSelected(position == i);
			}
			tabStrip.setTabTitlesTextColor(position);
			if (pageListener != null) {
				pageListener.onPageSelected(position);
			}
			// Runs after every selection, after the forwarded callback, refreshing the shared
			// cached category adapter.
			SharedUiState.cachedCategoryAdapter.notifyDataSetChanged();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;
			if (pageListener != null) {
				pageListener.onPageScrollStateChanged(state);
			}
		}
	}
	}
