/*
 * Binds the 25 widgets of CartFragment by ID through the AndroidAnnotations notifier cycle.
 * onCreate registers the fragment on its own notifier, onCreateView stores the root, and
 * onViewCreated triggers onViewChanged, which reads every widget from that root. Of all the
 * buttons and layouts, only continueShoppingBtn gets a click handler here; the rest are only
 * assigned. calledAfterViewInjection runs after all lookups, and onDestroyView drops every
 * reference so none outlives the view.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvedex.abc.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartFragment_ extends CartFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set from the return value of the base onCreateView and read by internalFindViewById; null
     * outside the view's lifetime.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CartFragment_()
    {
    }

    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current, so it can be restored once
        // super.onCreate has finished. Registration in init_ goes to whichever notifier is current
        // at that moment, which here is this fragment's own.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * With a null root every ID yields null, so onViewChanged would leave all fields null and
     * attach no listener if it were called without a view.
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
        // The base class tears down while the fields still reference the widgets. Afterwards the
        // root and all 25 widgets are released, and a recreated view is bound anew by
        // onViewChanged.
        super.onDestroyView();
        contentView_ = null;
        cartRecycler = null;
        checkoutBtn = null;
        continueShoppingBtn = null;
        couponBtn = null;
        addressBtn = null;
        deliveryBtn = null;
        qrcodeBtn = null;
        subTotalTv = null;
        sTotalTv = null;
        applyTv = null;
        couponSubTotalTv = null;
        titleView = null;
        paymentTv = null;
        emptyTv = null;
        discountAmt = null;
        totalAmt = null;
        coupon_layout = null;
        address_layout = null;
        delivery_layout = null;
        bankLay = null;
        cashLay = null;
        bottomLay = null;
        emptyImg = null;
        arrow = null;
        backBtn = null;
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // notifyViewChanged calls onViewChanged on each listener registered with this notifier,
        // which is this fragment. Binding therefore happens only once onCreateView has supplied a
        // root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Each cast assumes the layout declares that widget type under the ID; a different type
        // under the same ID would throw ClassCastException.
        cartRecycler = (RecyclerView)hasviews.internalFindViewById(R.id.cartRecycler);
        checkoutBtn = (Button)hasviews.internalFindViewById(R.id.checkoutBtn);
        continueShoppingBtn = (Button)hasviews.internalFindViewById(R.id.continueShoppingBtn);
        couponBtn = (Button)hasviews.internalFindViewById(R.id.couponBtn);
        addressBtn = (Button)hasviews.internalFindViewById(R.id.addressBtn);
        deliveryBtn = (Button)hasviews.internalFindViewById(R.id.deliveryBtn);
        qrcodeBtn = (Button)hasviews.internalFindViewById(R.id.qrcodeBtn);
        subTotalTv = (TextView)hasviews.internalFindViewById(R.id.subTotalTv);
        sTotalTv = (TextView)hasviews.internalFindViewById(R.id.sTotalTv);
        applyTv = (TextView)hasviews.internalFindViewById(R.id.applyTv);
        couponSubTotalTv = (TextView)hasviews.internalFindViewById(R.id.couponSubTotalTv);
        titleView = (TextView)hasviews.internalFindViewById(R.id.titleView);
        paymentTv = (TextView)hasviews.internalFindViewById(R.id.paymentTv);
        emptyTv = (TextView)hasviews.internalFindViewById(R.id.emptyTv);
        discountAmt = (TextView)hasviews.internalFindViewById(R.id.discountAmt);
        totalAmt = (TextView)hasviews.internalFindViewById(R.id.totalAmt);
        coupon_layout = (RelativeLayout)hasviews.internalFindViewById(R.id.coupon_layout);
        address_layout = (RelativeLayout)hasviews.internalFindViewById(R.id.address_layout);
        delivery_layout = (RelativeLayout)hasviews.internalFindViewById(R.id.delivery_layout);
        bankLay = (RelativeLayout)hasviews.internalFindViewById(R.id.bankLay);
        cashLay = (RelativeLayout)hasviews.internalFindViewById(R.id.cashLay);
        bottomLay = (LinearLayout)hasviews.internalFindViewById(R.id.bottomLay);
        emptyImg = (ImageView)hasviews.internalFindViewById(R.id.emptyImg);
        arrow = (ImageView)hasviews.internalFindViewById(R.id.arrow);
        backBtn = (ImageView)hasviews.internalFindViewById(R.id.backBtn);
        // The null check covers a layout without this ID, where the lookup returns null.
        if(continueShoppingBtn != null)
            continueShoppingBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    clikcContinueShoppingBtn();
                }

            });
        // Called last so the base class's setup sees all 25 fields already bound.
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CartFragment>
    {

        /**
         * Builds the subclass so the binding above takes effect, and hands it the builder's
         * argument bundle.
         */
        public CartFragment build()
        {
            CartFragment_ cartfragment_ = new CartFragment_();
            cartfragment_.setArguments(args);
            return cartfragment_;
        }

        public FragmentBuilder_()
        {
        }
    }


}
