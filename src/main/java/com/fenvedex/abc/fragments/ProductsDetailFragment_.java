/*
 * Subclass of ProductsDetailFragment that binds its view fields from the inflated layout and wires
 * the share button to doShare. onCreate makes this instance's notifier current while it registers
 * itself as listener, and onCreateView keeps the root view. onViewCreated then fires
 * onViewChanged, which looks up each view by id before calling calledAfterViewInjection.
 * onDestroyView drops the root and every bound view, and builder creates this subclass with the
 * builder's arguments.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductsDetailFragment_
        extends ProductsDetailFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the current notifier so init_ registers this fragment on its own
        // notifier; restoring the previous one afterwards keeps objects created later from
        // registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView or after onDestroyView, so lookups made then leave the
        // fields null.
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
        // The bound views are cleared because the fragment instance can outlive its view, and they
        // must not keep that view in memory.
        contentView_ = null;
        buyBtn = null;
        favButton = null;
        shareButton = null;
        productImage = null;
        bgImage = null;
        backBtn = null;
        plusBtn = null;
        minusBtn = null;
        shareBtn = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view exists only from this point, so onViewChanged runs here and every field is
        // assigned before calledAfterViewInjection.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductsDetailFragment_.FragmentBuilder_ builder() {
        return new ProductsDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        buyBtn = hasViews.internalFindViewById(R.id.buyBtn);
        favButton = hasViews.internalFindViewById(R.id.favButton);
        shareButton = hasViews.internalFindViewById(R.id.shareButton);
        productImage = hasViews.internalFindViewById(R.id.productImage);
        bgImage = hasViews.internalFindViewById(R.id.bgImage);
        backBtn = hasViews.internalFindViewById(R.id.backBtn);
        plusBtn = hasViews.internalFindViewById(R.id.plusBtn);
        minusBtn = hasViews.internalFindViewById(R.id.minusBtn);
        shareBtn = hasViews.internalFindViewById(R.id.shareBtn);
        // A layout without shareButton leaves the field null, and no listener is attached.
        if (shareButton!= null) {
            shareButton.setOnClickListener(new View.OnClickListener() {

                @
                Override
                public void onClick(View view) {
                    ProductsDetailFragment_.this.doShare();
                }
            });
        }
        // Runs last, so every field above is already assigned when it starts.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ProductsDetailFragment_.FragmentBuilder_, ProductsDetailFragment> {

        @Override
        public ProductsDetailFragment build() {
            ProductsDetailFragment_ fragment_ = new ProductsDetailFragment_();
            // The arguments collected by the builder become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
