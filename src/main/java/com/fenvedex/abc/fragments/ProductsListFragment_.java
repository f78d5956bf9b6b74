/*
 * Subclass of ProductsListFragment that binds its view fields from the inflated root view and then
 * runs calledAfterViewInjection. onCreate makes this instance's notifier current while it
 * registers itself, and onCreateView keeps the root. onViewCreated fires onViewChanged to look the
 * views up by id, and onDestroyView drops the root and the bound views. builder creates this
 * subclass with the builder's arguments.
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

public final class ProductsListFragment_
        extends ProductsListFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_ register this fragment on its own notifier; the previous
        // one is restored so that later objects do not register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no root view is held, that is before onCreateView or after
        // onDestroyView.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the root and bound views are released here.
        contentView_ = null;
        newArrivalRecycler = null;
        categoryRecycler = null;
        emptyImg = null;
        backBtn = null;
        titleView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so every lookup finds the inflated
        // layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductsListFragment_.FragmentBuilder_ builder() {
        return new ProductsListFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        newArrivalRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.newArrivalRecycler);
        categoryRecycler = hasViews.internalFindViewById(R.id.categoryRecycler);
        emptyImg = hasViews.internalFindViewById(R.id.emptyImg);
        backBtn = hasViews.internalFindViewById(R.id.backBtn);
        titleView = hasViews.internalFindViewById(R.id.titleView);
        // The parent's onCreateView has already called this once for the same view, so this second
        // call builds fresh adapters over the same shared lists.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ProductsListFragment_.FragmentBuilder_, ProductsListFragment> {

        @Override
        public ProductsListFragment build() {
            // Returns the subclass, typed as its parent, carrying the arguments collected by the
            // builder.
            ProductsListFragment_ fragment_ = new ProductsListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
