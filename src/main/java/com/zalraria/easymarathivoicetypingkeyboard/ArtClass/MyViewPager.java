/*
 * A ViewPager that, while blockSwipe is true, neither claims nor handles touches, so drags reach
 * its children and pages turn only from code.
 */
package com.zalraria.easymarathivoicetypingkeyboard.ArtClass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be locked; pages still change through setCurrentItem.
 */
public class MyViewPager extends ViewPager {
    public boolean blockSwipe;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlockSwipe(boolean blockSwipe) {
        this.blockSwipe = blockSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked before super, so a locked pager never starts taking a swipe away from its
        // children.
        return !blockSwipe && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !blockSwipe && super.onTouchEvent(ev);
    }
}
