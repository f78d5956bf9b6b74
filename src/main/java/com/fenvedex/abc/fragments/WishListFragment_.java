/*
 * Extends WishListFragment so that its newArrivalRecycler and emptyImg fields are filled from the
 * inflated layout. onCreate registers this instance on its own notifier, and onCreateView keeps
 * the root view. After the superclass's onViewCreated, the notifier calls onViewChanged, which
 * finds both views by id and then runs calledAfterViewInjection. onDestroyView drops all three
 * references, and builder() creates instances with arguments.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WishListFragment_
    extends WishListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public WishListFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to whichever notifier is current, so this one is swapped
        // in first and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView this yields null, so any lookup then gives
        // null fields.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        newArrivalRecycler = null;
        emptyImg = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so code in the superclass's onViewCreated still sees both fields
        // unset.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WishListFragment_.FragmentBuilder_ builder() {
        return new WishListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id gives null, and a view of another type throws ClassCastException.
        newArrivalRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.newArrivalRecycler));
        emptyImg = ((ImageView) hasViews.internalFindViewById(R.id.emptyImg));
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WishListFragment_.FragmentBuilder_, WishListFragment>
    {


        @Override
        public WishListFragment build() {
            WishListFragment_ fragment_ = new WishListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
