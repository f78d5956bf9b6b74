package com.fenvedex.abc.utils;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides an activity's system UI; subclasses decide how and report each change to
 * mOnVisibilityChangeListener.
 */
public abstract class UiHider {
    protected Activity mActivity;
    /**
     * Stored for subclasses; this class never reads it.
     */
    protected View mAnchorView;
    /**
     * Stored for subclasses, which decide what the flags mean.
     */
    protected int mFlags;
    /**
     * Not set by the constructor, so it is null until assigned. Check it before calling.
     */
    protected OnVisibilityChangeListener mOnVisibilityChangeListener;

    protected UiHider(Activity activity, View anchorView, int flags) {
        mActivity = activity;
        mAnchorView = anchorView;
        mFlags = flags;
    }

    public abstract boolean isVisible();

    public abstract void hide();

    public abstract void show();

    /**
     * Receives the new visibility after each change.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChange(boolean visible);
    }
}
