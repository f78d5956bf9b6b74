/*
 * Extends ProfileListFragment to bind its @ViewById buttons from the created view and to offer a
 * builder. onCreate registers this instance with its own notifier, and onCreateView stores the
 * returned view. onViewCreated fires the notifier, which calls onViewChanged to look up each
 * button by id and then run calledAfterViewInjection. onDestroyView drops the stored view and the
 * buttons.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileListFragment_
    extends ProfileListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that init_'s registration lands on this instance's
        // notifier, then the previous one is restored. Registration has to happen here, before
        // onViewCreated fires the notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so a lookup in either window
        // yields null buttons.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the view built by the parent, which internalFindViewById searches.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        logoutBtn = null;
        profileBtn = null;
        healthBtn = null;
        favoriteBtn = null;
        addressBtn = null;
        myorderBtn = null;
        historyBtn = null;
        passwBtn = null;
        prescriptionBtn = null;
        insuranceBtn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the listener registered in onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfileListFragment_ .FragmentBuilder_ builder() {
        return new ProfileListFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        logoutBtn = ((Button) hasViews.internalFindViewById(R.id.logoutBtn));
        profileBtn = ((Button) hasViews.internalFindViewById(R.id.profileBtn));
        healthBtn = ((Button) hasViews.internalFindViewById(R.id.healthBtn));
        favoriteBtn = ((Button) hasViews.internalFindViewById(R.id.favoriteBtn));
        addressBtn = ((Button) hasViews.internalFindViewById(R.id.addressBtn));
        myorderBtn = ((Button) hasViews.internalFindViewById(R.id.myorderBtn));
        historyBtn = ((Button) hasViews.internalFindViewById(R.id.historyBtn));
        passwBtn = ((Button) hasViews.internalFindViewById(R.id.passwBtn));
        prescriptionBtn = ((Button) hasViews.internalFindViewById(R.id.prescriptionBtn));
        insuranceBtn = ((Button) hasViews.internalFindViewById(R.id.insuranceBtn));
        // Runs last, so the method sees the freshly bound buttons.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProfileListFragment_.FragmentBuilder_, ProfileListFragment>
    {


        @Override
        public ProfileListFragment build() {
            // Creates the subclass rather than the parent, so view binding takes place, and
            // attaches the arguments collected by the builder.
            ProfileListFragment_ fragment_ = new ProfileListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
