/*
 * Binds CurrentOrderListFragment's views. onCreate registers this object on its own
 * OnViewChangedNotifier, and onCreateView keeps the root view returned by the parent.
 * onViewCreated then fires the notifier, so onViewChanged finds newArrivalRecycler and runs
 * calledAfterViewInjection. onDestroyView clears the root and the recycler field. FragmentBuilder_
 * builds this subclass with the builder's arguments.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CurrentOrderListFragment_
    extends CurrentOrderListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in onViewChangedNotifier_ only around init_ and super.onCreate, so the listener is
        // registered on this instance's notifier and the previous current notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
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
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, when contentView_ is already set, so
        // internalFindViewById can search it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Replaces the recycler the parent found by hand with the view of the same id, before the
        // adapter is attached to it.
        newArrivalRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.newArrivalRecycler));
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CurrentOrderListFragment>
    {


        @Override
        public CurrentOrderListFragment build() {
            CurrentOrderListFragment_ fragment_ = new CurrentOrderListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
