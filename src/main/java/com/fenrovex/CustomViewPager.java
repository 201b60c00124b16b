/*
 * ViewPager that ignores touch input. Both touch methods return false, so swipes never change
 * pages and touches go on to its children or its parent. Each constructor also makes ViewPager's
 * private mScroller field accessible through reflection, and any failure there is printed rather
 * than thrown.
 */
package com.fenrovex;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) { super(context); makeScrollerAccessible(); }
    public CustomViewPager(Context context, AttributeSet attrs) { super(context, attrs);makeScrollerAccessible(); }  private void makeScrollerAccessible() {
        try {
            Class<?> viewpager = ViewPager.class;
        Field scroller = viewpager.getDeclaredField("mScroller");
        scroller.setAccessible(true);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionevent) { return (false); }
    @Override
    public boolean onTouchEvent(MotionEvent motionevent) { return (false); }
}
