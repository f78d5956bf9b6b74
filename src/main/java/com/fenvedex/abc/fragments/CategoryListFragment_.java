/*
 * Extends CategoryListFragment to bind four image buttons and run its setup. onCreate registers
 * the fragment with its own OnViewChangedNotifier, and onCreateView keeps the root view.
 * onViewCreated fires the notifier, so onViewChanged looks up the buttons and then calls
 * calledAfterViewInjection, which starts the banner fetch. onDestroyView clears the root and the
 * button fields, and FragmentBuilder_ creates this subclass with the builder's arguments.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryListFragment_
    extends CategoryListFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed only while init_ registers the listener, and
        // the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the root and the four buttons can be released while the fragment
        // instance lives on.
        contentView_ = null;
        reminderBtn = null;
        familytreeBtn = null;
        allergiesBtn = null;
        offersBtn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base class has finished with the view before
        // binding starts.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CategoryListFragment_ .FragmentBuilder_ builder() {
        return new CategoryListFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The base onCreateView already found these ids in the same view, so these assignments
        // point the fields at the views they already hold.
        reminderBtn = ((ImageButton) hasViews.internalFindViewById(R.id.reminderBtn));
        familytreeBtn = ((ImageButton) hasViews.internalFindViewById(R.id.familytreeBtn));
        allergiesBtn = ((ImageButton) hasViews.internalFindViewById(R.id.allergiesBtn));
        offersBtn = ((ImageButton) hasViews.internalFindViewById(R.id.offersBtn));
        // Runs after the lookups, so the banner request starts once each time a view is created.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CategoryListFragment_ .FragmentBuilder_, CategoryListFragment>
    {


        @Override
        public CategoryListFragment build() {
            // Builds this subclass rather than the base class, so the binding above takes effect.
            CategoryListFragment_ fragment_ = new CategoryListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
