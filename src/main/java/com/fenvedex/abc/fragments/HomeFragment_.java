/*
 * Subclass of HomeFragment that binds the @ViewById fields and then calls
 * calledAfterViewInjection. onCreate registers this instance with its own notifier, onCreateView
 * keeps the inflated root, and onViewCreated fires the notifier. onViewChanged then looks up each
 * view in that root. onDestroyView clears the root and the view fields, and builder() creates
 * instances carrying an argument bundle.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current only while init_ registers the listener, and
        // the previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no view, both before onCreateView and after onDestroyView.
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
        contentView_ = null;
        homeProductRecycler = null;
        categoryRecycler = null;
        charityBtn = null;
        cartBtn = null;
        langBtn = null;
        searchBtn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after onCreateView has stored contentView_, which internalFindViewById
        // needs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        homeProductRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.homeProductRecycler);
        categoryRecycler = (RecyclerView) hasViews.internalFindViewById(R.id.categoryRecycler);
        charityBtn = (ImageButton) hasViews.internalFindViewById(R.id.charityBtn);
        cartBtn = (ImageView) hasViews.internalFindViewById(R.id.cartBtn);
        langBtn = (ImageView) hasViews.internalFindViewById(R.id.langBtn);
        searchBtn = (ImageView) hasViews.internalFindViewById(R.id.searchBtn);
        // Called once per created view, after every field above is set.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeFragment> {

        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
