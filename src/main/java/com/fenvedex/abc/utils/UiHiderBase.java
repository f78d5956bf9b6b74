/*
 * Tracks visibility in a flag that starts true; hide and show first tell the listener held by
 * UiHider, then update the flag, so during that callback isVisible() still reports the old state.
 */
package com.fenvedex.abc.utils;

import android.app.Activity;
import android.view.View;

public class UiHiderBase extends UiHider {
    private boolean visible = true;

    protected UiHiderBase(Activity host, View anchorView,
                       int flags) {
        super(host, anchorView, flags);
    }

    @Override
    public boolean isVisible() {
        return (visible);
    }

    @Override
    public void hide() {

        mOnVisibilityChangeListener.onVisibilityChange(false);

        visible = false;

    }

    @Override
    public void show() {

        mOnVisibilityChangeListener.onVisibilityChange(true);
        visible = true;
    }


}
