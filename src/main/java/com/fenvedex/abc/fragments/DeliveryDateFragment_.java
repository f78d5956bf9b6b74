/*
 * Binds DeliveryDateFragment's two recyclers. onCreate registers this object on its own
 * OnViewChangedNotifier, and onCreateView keeps the root returned by the parent. onViewCreated
 * then fires the notifier, so onViewChanged finds dateRecycler and slotRecycler by id and runs
 * calledAfterViewInjection. onDestroyView nulls the root and both recyclers. FragmentBuilder_
 * creates this subclass with the builder's arguments.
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

public final class DeliveryDateFragment_
    extends DeliveryDateFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is saved and put back after super.onCreate, so only
        // init_'s registration lands on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView stores the root and after onDestroyView clears it.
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
        dateRecycler = null;
        slotRecycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up in the root kept by onCreateView; both ids must be in the parent's layout, or
        // these fields become null.
        dateRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.dateRecycler));
        slotRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.slotRecycler));
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DeliveryDateFragment>
    {


        @Override
        public DeliveryDateFragment build() {
            DeliveryDateFragment_ fragment_ = new DeliveryDateFragment_();
            // args holds the values set through the builder, so the fragment reads them with
            // getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
