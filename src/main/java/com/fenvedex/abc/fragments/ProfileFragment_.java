/*
 * Subclass that binds this fragment's annotated views and triggers its after-views hook. onCreate
 * registers the instance with a notifier that is active only while init_ runs. onCreateView keeps
 * the root view so internalFindViewById can search it, and onViewCreated fires the notifier.
 * onViewChanged then reads the nine views by id and calls calledAfterViewInjection, and
 * onDestroyView drops the root view and all nine bound views.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFragment_
    extends ProfileFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to it, and
        // the old notifier is restored so later fragments are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no root view is held.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after super releases the destroyed view hierarchy while the fragment
        // itself lives on, for example on the back stack.
        contentView_ = null;
        nameEt = null;
        passwordEt = null;
        emailEt = null;
        mobileEt = null;
        signInBtn = null;
        forgotBtn = null;
        registerBtn = null;
        editBtn = null;
        logoutBtn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after onCreateView has returned and contentView_ is set, so each lookup in
        // onViewChanged searches the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfileFragment_ .FragmentBuilder_ builder() {
        return new ProfileFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nameEt = ((EditText) hasViews.internalFindViewById(R.id.nameEt));
        passwordEt = ((EditText) hasViews.internalFindViewById(R.id.passwordEt));
        emailEt = ((EditText) hasViews.internalFindViewById(R.id.emailEt));
        mobileEt = ((EditText) hasViews.internalFindViewById(R.id.mobileEt));
        signInBtn = ((Button) hasViews.internalFindViewById(R.id.signInBtn));
        forgotBtn = ((Button) hasViews.internalFindViewById(R.id.forgotBtn));
        registerBtn = ((Button) hasViews.internalFindViewById(R.id.registerBtn));
        editBtn = ((Button) hasViews.internalFindViewById(R.id.editBtn));
        logoutBtn = ((Button) hasViews.internalFindViewById(R.id.logoutBtn));
        // Runs once per view creation, so getProfile is requested again whenever the view is
        // recreated.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_ , ProfileFragment>
    {


        @Override
        public ProfileFragment build() {
            // Builds the subclass rather than ProfileFragment so that view binding takes place,
            // and passes on the builder's arguments.
            ProfileFragment_ fragment_ = new ProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
