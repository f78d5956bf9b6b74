/*
 * Adds the view binding generated from HistoryListFragment's annotations. onCreate registers this
 * fragment with its own OnViewChangedNotifier. The base onCreateView inflates the layout, and its
 * root is kept in contentView_. onViewCreated then fires the notifier, whose callback looks up the
 * two annotated views and runs calledAfterViewInjection.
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

public final class HistoryListFragment_
    extends HistoryListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class-wide notifier is swapped for this instance's own while init_ registers the
        // listener, then restored, so the registration lands only on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the root and the two annotated view fields are
        // dropped here.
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
        // Fires only after onCreateView has returned and contentView_ is set, so the lookups in
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HistoryListFragment_ .FragmentBuilder_ builder() {
        return new HistoryListFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        newArrivalRecycler = hasViews.internalFindViewById(R.id.newArrivalRecycler);
        emptyImg = hasViews.internalFindViewById(R.id.emptyImg);
        // The adapter is built only after both views are bound again from the root.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HistoryListFragment_ .FragmentBuilder_, HistoryListFragment>
    {


        @Override
        public HistoryListFragment build() {
            HistoryListFragment_ fragment_ = new HistoryListFragment_();
            // args holds whatever was put on the builder before build was called.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
