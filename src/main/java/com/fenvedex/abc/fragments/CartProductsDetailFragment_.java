/*
 * Adds view binding to CartProductsDetailFragment. The notifier registered in onCreate makes
 * onViewCreated call onViewChanged, which looks up the four text views and relatedRecycler in the
 * root from onCreateView and then runs calledAfterViewInjection. No click listeners are attached
 * here; the recycler's item clicks are set up in the base class.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartProductsDetailFragment_ extends CartProductsDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the rootView that the base onCreateView returns, not the base class's separately
     * inflated contentView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CartProductsDetailFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // Registration must happen while this fragment's notifier is current, so the notifier is
        // swapped in around init_ and super.onCreate, and the prior one is restored afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * findViewById searches the whole tree under the root, so IDs inside the scroll view's header
     * and content are found only once those parts sit beneath it.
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
        // After the base teardown, the root and the five bound widgets are released; the next
        // onViewChanged binds them again.
        super.onDestroyView();
        contentView_ = null;
        productNameTv = null;
        productDetailTv = null;
        priceTv = null;
        shopNameTv = null;
        relatedRecycler = null;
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

    public void onViewChanged(HasViews hasviews)
    {
        productNameTv = (TextView)hasviews.internalFindViewById(R.id.productNameTv);
        productDetailTv = (TextView)hasviews.internalFindViewById(R.id.productDetailTv);
        priceTv = (TextView)hasviews.internalFindViewById(R.id.priceTv);
        shopNameTv = (TextView)hasviews.internalFindViewById(R.id.shopNameTv);
        relatedRecycler = (RecyclerView)hasviews.internalFindViewById(R.id.relatedRecycler);
        // Called after the lookups, so relatedRecycler is already assigned when the base class
        // configures it.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CartProductsDetailFragment>
    {

        /**
         * Returns the subclass typed as the base; the builder's args become the arguments from
         * which onCreateView reads productKey.
         */
        public CartProductsDetailFragment build()
        {
            CartProductsDetailFragment_ cartproductsdetailfragment_ = new CartProductsDetailFragment_();
            cartproductsdetailfragment_.setArguments(args);
            return cartproductsdetailfragment_;
        }

        public FragmentBuilder_()
        {
        }
    }


}
