/*
 * Subclass that runs calledAfterViewInjection as soon as the fragment's view exists. onCreate
 * registers the fragment with its own OnViewChangedNotifier. onCreateView keeps the inflated root
 * so that internalFindViewById can search it. onViewCreated then fires the notifier, which calls
 * onViewChanged and so calledAfterViewInjection. The builder creates instances of this subclass
 * with the arguments it has collected.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchListFragment_
    extends SearchListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this fragment's
        // notifier is swapped in before init_ and the previous one is put back afterwards, leaving
        // any outer registration unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView, because the stored root
        // is missing then.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the root reference means lookups after the view is destroyed return null
        // instead of reaching views that have been torn down.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which calls calledAfterViewInjection.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments; build returns this subclass, so the
     * after-view setup runs.
     */
    public static SearchListFragment_ .FragmentBuilder_ builder() {
        return new SearchListFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SearchListFragment_ .FragmentBuilder_, SearchListFragment>
    {


        @Override
        public SearchListFragment build() {
            // Builds the subclass rather than the base fragment, because only the subclass
            // triggers calledAfterViewInjection.
            SearchListFragment_ fragment_ = new SearchListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
