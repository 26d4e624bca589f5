/*
 * Draws tab-strip decorations over a horizontal row of child title views. The constructor derives
 * colors from the theme foreground and sizes from screen density. setScrollPosition stores the
 * selected tab and swipe fraction and then forces a redraw. onDraw then paints the selected-tab
 * indicator, sliding its span and color toward the next tab, followed by a full-width bottom line
 * and the separators. Colors come from colorProvider when it is set, and otherwise from a built-in
 * provider with one indicator color and one divider color.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.art.screens.TabScrollView;

/**
 * Tab strip that draws a colored indicator under the selected tab, a thin line along the
 * bottom edge and vertical separators between the tabs.
 */
public class TabIndicatorView extends LinearLayout {

	/**
	 * Alpha bytes applied to the theme foreground color. Both are positive, so widening them to
	 * int in withAlpha keeps them at 38 and 32 out of 255.
	 */
	public static final byte ALPHA_BOTTOM_LINE = 0x26;
	public static final byte ALPHA_SEPARATOR = 0x20;

	public static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

	/**
	 * Fallback used by every color lookup whenever colorProvider is null.
	 */
	public final DefaultTabColorProvider defaultColorProvider;

	public final float separatorFraction;

	public final int indicatorHeight;
	public final Paint indicatorPaint;

	public final Paint separatorPaint;

	public final int bottomLineHeight;
	public final Paint bottomLinePaint;
	public final int bottomLineColor;

	/**
	 * Optional external colors. When it is null, each lookup in onDraw falls back to
	 * defaultColorProvider.
	 */
	public TabScrollView.TabColorizer colorProvider;
	/**
	 * Index of the tab the indicator starts from. It must name an existing child whenever any
	 * children exist, because onDraw dereferences getChildAt(selectedPosition).
	 */
	public int selectedPosition;
	/**
	 * Fraction of the way toward the next tab, where 0 means the indicator sits exactly on
	 * selectedPosition.
	 */
	public float positionOffset;

	public TabIndicatorView(final Context context) {
		this(context, null);
	}

	public TabIndicatorView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// ViewGroups skip onDraw by default; without this call, the indicator and lines would
		// never be painted.
		setWillNotDraw(false);

		final float density = this.getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		// Resolves the theme's foreground color, following references, so the bottom line and
		// separators take their color from the current theme.
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
		int themeForegroundColor = outValue.data;

		bottomLineColor = withAlpha(themeForegroundColor, ALPHA_BOTTOM_LINE);

		defaultColorProvider = new DefaultTabColorProvider();
		defaultColorProvider.setIndicatorColors(DEFAULT_INDICATOR_COLOR);
		defaultColorProvider.setDividerColors(withAlpha(themeForegroundColor, ALPHA_SEPARATOR));

		// Pixel sizes come from dp: at density 2.0, the bottom line is 6 px tall and the indicator
		// is 4 px tall.
		bottomLineHeight = (int) (3.0f * density);
		bottomLinePaint = new Paint();
		bottomLinePaint.setColor(bottomLineColor);

		indicatorHeight = (int) (2.0f * density);
		indicatorPaint = new Paint();

		// A fraction of 0 makes onDraw compute separatorTop as 0, so each separator line starts
		// and ends at the same point, half way down the strip.
		separatorFraction = 0;
		separatorPaint = new Paint();
		separatorPaint.setStrokeWidth((int) (0.0f * density));
	}

	/**
	 * Called as the pager scrolls; invalidate schedules onDraw with the new position and offset.
	 */
	public void setScrollPosition(final int position, final float positionOffset) {
		this.selectedPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onDraw(final Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		// The separator length is the fraction clamped to the range 0 to 1, times the height, so
		// it never exceeds the strip.
		final int separatorTop = (int) (Math.min(Math.max(0f, separatorFraction), 1f) * height);

		// Thick colored underline below the current selection
		if (childCount > 0) {
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = (colorProvider == null ? defaultColorProvider : colorProvider).getIndicatorColor(selectedPosition);

			// Interpolation happens only while moving toward a following tab; on the last tab, the
			// indicator stays on that tab.
			if (positionOffset > 0.f && selectedPosition < (getChildCount() - 1)) {
				final int nextColor = (colorProvider == null ? defaultColorProvider : colorProvider).getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// positionOffset weights nextColor, so an offset of 0.25 gives a color that is
					// 25 percent next color and 75 percent current color.
					color = blendColors(nextColor, color, positionOffset);
				}

				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedPosition + 1);
				// Linear blend of the edges: a current left of 0, a next left of 200 and an offset
				// of 0.25 give 0.25*200 + 0.75*0 = 50.
				left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
				right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);
			}

			indicatorPaint.setColor(color);

			// Painted before the bottom line, which is taller (3 dp against 2 dp) and translucent,
			// so that line's band overlays the indicator.
			canvas.drawRect(left, height - indicatorHeight, right, height,
				indicatorPaint);
		}

		// Thin underline along the entire bottom edge
		canvas.drawRect(0, height - bottomLineHeight, getWidth(), height, bottomLinePaint);

		// Vertical separators between the tabs
		final int separatorY = (height - separatorTop) / 2;
		// Each separator sits at a child's right edge, skipping the last child, so n tabs get n-1
		// lines.
		for (int i = 0; i < childCount - 1; i++) {
			View child = getChildAt(i);
			separatorPaint.setColor((colorProvider == null ? defaultColorProvider : colorProvider).getDividerColor(i));
			canvas.drawLine(child.getRight(), separatorY, child.getRight(),
				separatorY + separatorTop, separatorPaint);
		}

	}

	/**
	 * Colors the title at the given index white and all other titles grey.
	 */
	public void setTabTitlesTextColor(final int index) {
		// Non-TextView children are skipped, and an index that matches no child leaves every title
		// grey.
		for (int i = 0; i < getChildCount(); i++) {
			if (TextView.class.isInstance(getChildAt(i))) {
				TextView tv = (TextView) getChildAt(i);
				tv.setTextColor(index == i ? Color.parseColor("#ffffff") : Color.parseColor("#525252"));
			}
		}
	}

	/**
	 * @return the given color with its alpha replaced
	 */
	public static int withAlpha(final int baseColor, final byte alpha) {
		// Keeps the RGB channels and replaces the alpha: base 0xFF000000 with alpha 0x26 yields
		// 0x26000000.
		int red = Color.red(baseColor);
		int green = Color.green(baseColor);
		int blue = Color.blue(baseColor);
		return Color.argb(alpha, red, green, blue);
	}

	/**
	 * Blend {@link Color Color 1} and {@link Color Color 2} using the given ratio.
	 *
	 * @param ratio of which to blend
	 *        1.0 will return {@link Color Color 1},
	 *        while 0.0 will return {@link Color Color 2}.
	 */
	public static int blendColors(final int color1, final int color2, final float ratio) {
		// Channels are mixed linearly and then truncated, so red values of 255 and 0 at ratio 0.5
		// give 127. Color.rgb makes the result fully opaque and discards any input alpha.
		final float inverseRatio = 1f - ratio;
		final float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		final float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		final float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	/**
	 * Default implementation of {@link TabScrollView.TabColorizer} which uses the given color lists.
	 *
	 */
	private static class DefaultTabColorProvider implements TabScrollView.TabColorizer {

		public int[] indicatorColors;
		public int[] dividerColors;

		@Override
		public final int getIndicatorColor(final int position) {
			// Wraps by modulo, so a single configured color applies to every tab. An empty array
			// would throw ArithmeticException here.
			return indicatorColors[position % indicatorColors.length];
		}

		@Override
		public final int getDividerColor(final int position) {
			return dividerColors[position % dividerColors.length];
		}

		/**
		 * Stores the varargs array reference; both getters read it again on every draw.
		 */
		public void setDividerColors(final int... colors) {
			dividerColors = colors;
		}

		public void setIndicatorColors(final int... colors) {
			indicatorColors = colors;
		}
	}
}
