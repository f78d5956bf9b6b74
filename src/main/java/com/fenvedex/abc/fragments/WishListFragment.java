package com.fenvedex.abc.fragments;

import org.androidannotations.annotations.EFragment;

/**
 * The wish list screen (Fragments.WISH_LIST): NotificationListFragment already is that screen, with
 * the views and setup WishListFragment_ binds.
 */
@EFragment
public class WishListFragment extends NotificationListFragment {
}
