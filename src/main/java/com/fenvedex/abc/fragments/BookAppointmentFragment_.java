/*
 * Subclass through which AndroidAnnotations fills the view fields of BookAppointmentFragment and
 * hooks up its three buttons. onCreate registers the fragment on its own notifier, onCreateView
 * keeps the inflated root, and onViewCreated fires the notifier, so onViewChanged looks up every
 * widget in that root. calledAfterViewInjection runs after the lookups and click wiring, so the
 * base class can rely on the fields there. onDestroyView clears the fields again.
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

public final class BookAppointmentFragment_ extends BookAppointmentFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root returned by the base onCreateView, and the only place internalFindViewById searches; it
     * is null before a view exists and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BookAppointmentFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // The current notifier is static state, so this fragment's own notifier is swapped in for
        // init_ to register on. The previous notifier is put back after super.onCreate, so the
        // registration does not spill into other notifiers.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * Returns null instead of throwing when there is no view yet or it was destroyed; the
     * unchecked generic return lets callers cast to the widget type they expect.
     */
    public <T extends View> T internalFindViewById(int i)
    {
        View view = contentView_;
        if(view == null)
            return null;
        else
            return view.findViewById(i);
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        return contentView_;
    }

    public void onDestroyView()
    {
        // The base teardown runs first, while the fields still point at the widgets; then every
        // reference to the old view tree is dropped until the next onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        firstNameEt = null;
        lastNameEt = null;
        serviceEt = null;
        dateEt = null;
        mobileEt = null;
        emailEt = null;
        addressEt = null;
        commentsEt = null;
        serviceBtn = null;
        dateBtn = null;
        bookBtn = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    /**
     * Runs once for each created view. Any lookup yields null if the layout lacks that ID, so
     * listeners go only on buttons that were found.
     */
    public void onViewChanged(HasViews hasviews)
    {
        firstNameEt = (EditText)hasviews.internalFindViewById(R.id.firstNameEt);
        lastNameEt = (EditText)hasviews.internalFindViewById(R.id.lastNameEt);
        serviceEt = (EditText)hasviews.internalFindViewById(R.id.serviceEt);
        dateEt = (EditText)hasviews.internalFindViewById(R.id.dateEt);
        mobileEt = (EditText)hasviews.internalFindViewById(R.id.mobileEt);
        emailEt = (EditText)hasviews.internalFindViewById(R.id.emailEt);
        addressEt = (EditText)hasviews.internalFindViewById(R.id.addressEt);
        commentsEt = (EditText)hasviews.internalFindViewById(R.id.commentsEt);
        serviceBtn = (Button)hasviews.internalFindViewById(R.id.serviceBtn);
        dateBtn = (Button)hasviews.internalFindViewById(R.id.dateBtn);
        bookBtn = (Button)hasviews.internalFindViewById(R.id.bookBtn);
        if(serviceBtn != null)
            serviceBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view1)
                {
                    showService();
                }

            });
        if(dateBtn != null)
            dateBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    showDate();
                }

            });
        if(bookBtn != null)
            bookBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    updateProfile();
                }

            });
        // Comes last so the base class sees every field assigned and every listener attached.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BookAppointmentFragment>
    {

        /**
         * Builds the subclass rather than the base type, so the wiring above is active, and passes
         * on the argument bundle gathered by the builder.
         */
        public BookAppointmentFragment build()
        {
            BookAppointmentFragment_ bookappointmentfragment_ = new BookAppointmentFragment_();
            bookappointmentfragment_.setArguments(args);
            return bookappointmentfragment_;
        }

        public FragmentBuilder_()
        {
        }
    }


}
