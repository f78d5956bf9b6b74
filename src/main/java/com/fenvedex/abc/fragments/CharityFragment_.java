/*
 * Hooks CharityFragment into AndroidAnnotations view injection. onCreate registers this fragment
 * with its own OnViewChangedNotifier, and onCreateView keeps the inflated view for
 * internalFindViewById. onViewCreated then fires onViewChanged, which binds backBtn and runs
 * calledAfterViewInjection once per view. builder() creates instances with arguments.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CharityFragment_ extends CharityFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ lands on it, and restores
        // the previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references after CharityFragment's teardown, so internalFindViewById
        // returns null until a new view is created.
        contentView_ = null;
        backBtn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backBtn = (ImageView) hasViews.internalFindViewById(R.id.backBtn);
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CharityFragment> {

        @Override
        public CharityFragment build() {
            // Returns the subclass so that injection runs. args carry the "productListTitle" read
            // in onCreateView.
            CharityFragment_ fragment_ = new CharityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
