/*
 * Subclass of AddAddressFragment that keeps its inflated root view, looks up the form's text
 * fields and buttons by id once the view exists, and then runs the parent's after-view setup.
 * onCreate registers this object with a notifier, onViewCreated fires that notifier, and
 * onViewChanged fills the fields and calls calledAfterViewInjection. onDestroyView drops every
 * view reference again, and the nested builder creates instances that carry an argument bundle.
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

public final class AddAddressFragment_
  extends AddAddressFragment
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  /**
   * Holds the listeners registered during onCreate; it fires only when onViewCreated calls
   * notifyViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public AddAddressFragment_() {
  }

  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this fragment's notifier makes the registration in init_ land on it, and putting
    // the previous one back afterwards leaves any notifier used elsewhere untouched.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int viewId) {
    // Returns null before onCreateView and after onDestroyView, so a lookup outside that window
    // leaves the target field null.
    return ((contentView_ == null)?null:((T) (contentView_.findViewById(viewId))));
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Keeps the root returned by the parent so later id lookups search only this fragment's own
    // view tree.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  public void onDestroyView() {
    super.onDestroyView();
    // The fragment can outlive its view, for example on the back stack, so dropping these
    // references lets the old view tree be released; the next onViewChanged fills them again.
    contentView_ = null;
    nameEt = null;
    blockEt = null;
    streetEt = null;
    houseEt = null;
    emailEt = null;
    mobileEt = null;
    countryEt = null;
    govrEt = null;
    areaEt = null;
    floorEt = null;
    apartmentEt = null;
    landmarkEt = null;
    locationEt = null;
    areaBtn = null;
    saveAddressBtn = null;
    govrBtn = null;
    countryBtn = null;
    locationBtn = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the parent's onViewCreated, when contentView_ is already set, so every lookup in
    // onViewChanged can find its view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static AddAddressFragment_ .FragmentBuilder_ builder() {
    return new AddAddressFragment_ .FragmentBuilder_();
  }

  public void onViewChanged(HasViews hasViews) {
    nameEt = hasViews.internalFindViewById(R.id.nameEt);
    blockEt = hasViews.internalFindViewById(R.id.blockEt);
    streetEt = hasViews.internalFindViewById(R.id.streetEt);
    houseEt = hasViews.internalFindViewById(R.id.houseEt);
    emailEt = hasViews.internalFindViewById(R.id.emailEt);
    mobileEt = hasViews.internalFindViewById(R.id.mobileEt);
    countryEt = hasViews.internalFindViewById(R.id.countryEt);
    govrEt = hasViews.internalFindViewById(R.id.govrEt);
    areaEt = hasViews.internalFindViewById(R.id.areaEt);
    floorEt = hasViews.internalFindViewById(R.id.floorEt);
    apartmentEt = hasViews.internalFindViewById(R.id.apartmentEt);
    landmarkEt = hasViews.internalFindViewById(R.id.landmarkEt);
    locationEt = hasViews.internalFindViewById(R.id.locationEt);
    areaBtn = hasViews.internalFindViewById(R.id.areaBtn);
    saveAddressBtn = hasViews.internalFindViewById(R.id.saveAddressBtn);
    govrBtn = hasViews.internalFindViewById(R.id.govrBtn);
    countryBtn = hasViews.internalFindViewById(R.id.countryBtn);
    locationBtn = hasViews.internalFindViewById(R.id.locationBtn);
    // Runs only after all eighteen lookups, so the parent's setup sees every field filled, or null
    // for an id the layout lacks.
    calledAfterViewInjection();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, AddAddressFragment>
  {


    public AddAddressFragment build() {
      AddAddressFragment_ fragment_ = new AddAddressFragment_();
      // The arguments collected by the builder are attached before the fragment is returned, so
      // getArguments sees them from onCreate on.
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
