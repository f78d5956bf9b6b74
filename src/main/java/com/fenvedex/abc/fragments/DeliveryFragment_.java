/*
 * Subclass of DeliveryFragment that binds its annotated views and click handlers once the view
 * exists. onCreate registers this instance with its own OnViewChangedNotifier, which is installed
 * as the current one only during that call. onCreateView keeps the inflated root in contentView_.
 * onViewCreated then notifies, which runs onViewChanged to look the views up in that root, set the
 * listeners and call calledAfterViewInjection. onDestroyView clears the root and the view fields.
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

public final class DeliveryFragment_
    extends DeliveryFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so notifications reach only the listeners registered for
     * this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this one so that
        // registerOnViewChangedListener in init_ adds to it. The earlier notifier is then restored
        // for registrations made elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists and after it is destroyed; this is why onViewChanged
        // checks the buttons for null.
        return ((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed views be freed while the fragment object
        // itself stays alive, for example on the back stack.
        contentView_ = null;
        govrEt = null;
        areaEt = null;
        areaBtn = null;
        govrBtn = null;
        continueBtn = null;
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
        // The EditTexts and govrBtn are only looked up here. Only areaBtn and continueBtn get
        // listeners.
        govrEt = ((EditText) hasViews.internalFindViewById(R.id.govrEt));
        areaEt = ((EditText) hasViews.internalFindViewById(R.id.areaEt));
        areaBtn = ((Button) hasViews.internalFindViewById(R.id.areaBtn));
        govrBtn = ((Button) hasViews.internalFindViewById(R.id.govrBtn));
        continueBtn = ((Button) hasViews.internalFindViewById(R.id.continueBtn));
        if (areaBtn!= null) {
            areaBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showGender();
                }

            });
        }
        if (continueBtn!= null) {
            continueBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    updateProfile();
                }

            });
        }
        // Runs last, after every field is bound, so getArea starts once per created view.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DeliveryFragment>
    {


        /**
         * Creates the subclass rather than the base type, so the binding above takes place. It
         * passes along the arguments Bundle the builder has collected.
         */
        @Override
        public DeliveryFragment build() {
            DeliveryFragment_ fragment_ = new DeliveryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
