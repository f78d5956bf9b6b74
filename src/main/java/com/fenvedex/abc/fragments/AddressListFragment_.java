/*
 * Subclass of AddressListFragment that keeps the root view, looks up the list and the empty-state
 * image by id once the view exists, and then calls the parent's setup hook, which builds the
 * adapter and starts the fetch. Registration with the notifier happens during onCreate and the
 * notifier fires in onViewCreated. onDestroyView clears these references, and the nested builder
 * creates instances with an argument bundle.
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

public final class AddressListFragment_
  extends AddressListFragment
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public AddressListFragment_() {
  }

  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this fragment's notifier makes the registration in init_ land on it; the
    // previous one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int viewId) {
    // Returns null before onCreateView and after onDestroyView, so lookups outside that window
    // give null fields.
    return ((contentView_ == null)?null:((T) (contentView_.findViewById(viewId))));
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent inflates the layout and wires its buttons; the root is kept here so the lookups
    // can search it.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  public void onDestroyView() {
    super.onDestroyView();
    // Clears the root and the two looked-up views so the old view tree can be released while the
    // fragment stays alive.
    contentView_ = null;
    addressRecycler = null;
    emptyImg = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the parent's onViewCreated, when contentView_ is already set.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static AddressListFragment_ .FragmentBuilder_ builder() {
    return new AddressListFragment_ .FragmentBuilder_();
  }

  public void onViewChanged(HasViews hasViews) {
    addressRecycler = hasViews.internalFindViewById(R.id.addressRecycler);
    emptyImg = hasViews.internalFindViewById(R.id.emptyImg);
    // The parent's setup configures addressRecycler, so the lookups have to come before this call;
    // a layout without that id would leave it null.
    calledAfterViewInjection();
  }

  public static class FragmentBuilder_
    extends FragmentBuilder<FragmentBuilder_, AddressListFragment>
  {


    public AddressListFragment build() {
      AddressListFragment_ fragment_ = new AddressListFragment_();
      // The builder's arguments are attached before return, which is what makes getArguments
      // non-null in the row-click check.
      fragment_.setArguments(args);
      return fragment_;
    }

  }
}
