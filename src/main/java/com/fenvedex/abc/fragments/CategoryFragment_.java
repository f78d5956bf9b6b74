/*
 * Extends CategoryFragment to bind its views and run its setup. onCreate registers the fragment
 * with its own OnViewChangedNotifier, and onCreateView keeps the root view. onViewCreated then
 * fires the notifier, which calls onViewChanged to look up categoryRecycler and listView and run
 * calledAfterViewInjection. onDestroyView drops those references, and FragmentBuilder_ creates
 * this subclass with the builder's arguments.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryFragment_
    extends CategoryFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the static registration inside init_
        // attaches this fragment to its own notifier; the previous notifier is put back
        // afterwards.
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
        // Cleared after super so the views can be released while the fragment instance lives on.
        contentView_ = null;
        categoryRecycler = null;
        listView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base class has finished with the view before
        // binding and setup start.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CategoryFragment_ .FragmentBuilder_ builder() {
        return new CategoryFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The base onCreateView already found these ids in the same view, so the fields end up
        // pointing at the same views.
        categoryRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.categoryRecycler));
        listView = ((ExpandableListView) hasViews.internalFindViewById(R.id.listView));
        // Called last, since the setup uses both looked-up views.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CategoryFragment_ .FragmentBuilder_, CategoryFragment>
    {


        @Override
        public CategoryFragment build() {
            // Builds this subclass rather than the base class, so the binding above takes effect.
            CategoryFragment_ fragment_ = new CategoryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
