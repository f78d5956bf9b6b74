/*
 * Subclass of HistoryDetailFragment that, once the view exists, looks up historyRecycler, emptyImg
 * and statusImage in the inflated root. It then calls calledAfterViewInjection to set up the list.
 * onCreate registers the instance with a notifier installed only for that call, onCreateView keeps
 * the root, and onViewCreated triggers the lookup. onDestroyView clears the root and the three
 * fields, and builder() yields a builder whose build() creates this subclass with the collected
 * arguments.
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

public final class HistoryDetailFragment_
    extends HistoryDetailFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one so that init_ registers with it,
        // then restores the earlier one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists and after it is destroyed.
        return ((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Only the three annotated fields are cleared here; the other views bound in the base
        // onCreateView stay referenced.
        super.onDestroyView();
        contentView_ = null;
        historyRecycler = null;
        emptyImg = null;
        statusImage = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after the base onViewCreated, so the whole layout exists when the views are
        // looked up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up the same ids on the same root that the base onCreateView used, so the fields
        // end up pointing at the same views.
        historyRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.historyRecycler));
        emptyImg = ((ImageView) hasViews.internalFindViewById(R.id.emptyImg));
        statusImage = ((ImageView) hasViews.internalFindViewById(R.id.statusImage));
        // Runs after binding, so historyRecycler is set when the adapter is attached.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HistoryDetailFragment>
    {


        @Override
        public HistoryDetailFragment build() {
            // Creates the subclass rather than the base type, so the binding above takes place. It
            // passes along the arguments Bundle the builder has collected.
            HistoryDetailFragment_ fragment_ = new HistoryDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
