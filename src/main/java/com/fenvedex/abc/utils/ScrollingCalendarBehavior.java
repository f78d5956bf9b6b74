/*
 * App bar behaviour that never claims touch events at the intercept stage, so gestures starting on
 * the bar go on to the views inside it.
 */
package com.fenvedex.abc.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ScrollingCalendarBehavior extends AppBarLayout.Behavior {
    /**
     * CoordinatorLayout needs this two-argument constructor to create the behaviour when a layout
     * names it.
     */
    public ScrollingCalendarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return false;
    }
}
