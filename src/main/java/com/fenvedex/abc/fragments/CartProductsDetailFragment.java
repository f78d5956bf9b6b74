/*
 * Shows one product from the Firebase Realtime Database, plus a horizontal strip of items that
 * share its category, inside a pull-to-zoom scroll view. onCreateView reads the productKey
 * argument, builds the header, zoom and content views, and starts a one-time read of
 * allItems/<key>. That read's callback fills the name, details, price and image pager, then calls
 * getRelatedProducts with the product's category ID. getRelatedProducts keeps a child listener on
 * items whose nCatId equals that ID and appends each match to relatedList, which the adapter set
 * up in calledAfterViewInjection displays. The action bar is hidden while the fragment is resumed
 * and shown again when its view is destroyed.
 */
package com.fenvedex.abc.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidpagecontrol.PageControl;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.CustomPagerAdapter;
import com.fenvedex.abc.adapters.HotSellingAdapter;
import com.fenvedex.abc.adapters.NewArrivalAdapter;
import com.fenvedex.abc.models.ProductItem;
import com.fenvedex.abc.models.ProductItem2;
import com.fenvedex.abc.utils.SpacesItemDecoration;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class CartProductsDetailFragment extends Fragment {

    private static final String TAG = "ProductsListFragment";

    /**
     * Content part of the zoom scroll view, inflated on its own in onCreateView; it is a different
     * field from the subclass's stored root.
     */
    View contentView;

    /**
     * Filled by ID in the subclass's onViewChanged; null before the view is created and after the
     * subclass clears them in onDestroyView.
     */
    @ViewById
    TextView productNameTv, productDetailTv, priceTv, shopNameTv;

    @ViewById
    RecyclerView relatedRecycler;

    /**
     * productEl is the listener for the current product read, kept so that a later
     * getProductDetail call can detach it before replacing it.
     */
    ValueEventListener shopInfoEl,productEl;

    ChildEventListener shopEl;

    int width, height;

    @AfterViews
    void calledAfterViewInjection() {

        // The adapter shows relatedList, which is empty here and filled by getRelatedProducts.
        relatedAdapter = new HotSellingAdapter(relatedList,true);
        relatedRecycler.setHasFixedSize(true);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        relatedRecycler.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        // A horizontal, non-reversed list; nested scrolling is turned off, so the recycler does
        // not pass its scrolls to the outer zoom scroll view.
        relatedRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.HORIZONTAL, false));
        relatedRecycler.setNestedScrollingEnabled(false);
        relatedRecycler.setAdapter(relatedAdapter);

        relatedAdapter.setOnClickListener(new HotSellingAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {

                // The position comes from relatedAdapter, which shows relatedList.
                ProductItem2 productItem = relatedList.get(position);
                Bundle bundle = new Bundle();
                // Uses the same productKey key that onCreateView reads from its arguments, so a
                // fragment opened with this bundle can load the tapped item by key.
                bundle.putString("productKey",productItem.getKey());
                bundle.putString("productListTitle",productItem.getProductName());
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.PRODUCT_DETAIL,bundle);
            }
        });

    }

    ViewPager vp;
    PageControl pageControl;
    private List<ProductItem2> relatedList = new ArrayList<>();
    NewArrivalAdapter shopAdapter;
    HotSellingAdapter relatedAdapter;
    WindowManager wm;
    Bundle bundle=null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false; the returned view is added to the container by the
        // fragment system, not here.
        View rootView = inflater.inflate(R.layout.fragment_products_detail, container, false);

        // Requires arguments holding a productKey, as the subclass's builder or the click handler
        // above provide; with no arguments set, getArguments returns null and the next line
        // throws.
        bundle = getArguments();

        String productKey = bundle.getString("productKey");
        wm = (WindowManager) MainActivity.defaultInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        PullToZoomScrollViewEx scrollView = rootView.findViewById(R.id.scroll_view);
        // Header, zoom and content are inflated without a parent and handed to the scroll view,
        // which places them; the pager and the page control live in the header.
        View headView = LayoutInflater.from(MainActivity.defaultInstance()).inflate(R.layout.fragment_products_detail_head_view, null, false);
        View zoomView = LayoutInflater.from(MainActivity.defaultInstance()).inflate(R.layout.fragment_products_detail_zoom_view, null, false);
        vp=headView.findViewById(R.id.viewpager);
        pageControl=headView.findViewById(R.id.page_control);
        contentView = LayoutInflater.from(MainActivity.defaultInstance()).inflate(R.layout.fragment_products_detail_content_view, null, false);

        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        // Only starts the asynchronous read; the text views and the pager are filled in its
        // callback, not here.
        getProductDetail(productKey);
        return rootView;
    }

    /**
     * Reads allItems/<key>. An earlier productEl is detached from this reference, and the field
     * then points to the new listener.
     */
    public void getProductDetail(String key){
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("allItems").child(key);

        if (productEl != null) {
            ref.removeEventListener(productEl);
            productEl = null;
        }

        productEl = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                ProductItem productItem = dataSnapshot.getValue(ProductItem.class);
                System.out.println("dataSnapshot " + dataSnapshot);

                // The related-items query starts before the text is set, using the category ID
                // taken from this record.
                getRelatedProducts(productItem.getnCatId());
                productNameTv.setText(productItem.getProductName());
                productDetailTv.setText(productItem.getDetails());
                // Locale.US forces a dot separator and three decimals: a price of 12.5 shows as
                // K.D 12.500. A discount price above zero then replaces it, so 12.5 with a
                // discount of 9.75 ends as K.D 9.750.
                priceTv.setText(String.format(Locale.US, "K.D %.3f", productItem.getPrice()));
                if (productItem.getDiscountPrice()>0.0) {
                    priceTv.setText(String.format(Locale.US, "K.D %.3f", productItem.getDiscountPrice()));
                }
                // Each read installs a new pager adapter with this product's images.
                vp.setAdapter(new CustomPagerAdapter(MainActivity.defaultInstance(), productItem.getImages(),false));

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };

        // A single-value listener receives the current data once and is not kept in sync with
        // later changes.
        ref.addListenerForSingleValueEvent(productEl);

    }

    ChildEventListener relatedEl;

    /**
     * cId is matched exactly against each item's nCatId child; the filter runs in the query, so
     * only matching children reach onChildAdded.
     */
    public void getRelatedProducts(String cId) {

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("allItems");

        // Only one related-items listener is kept; removing it from the unfiltered reference
        // detaches it from the query it was added through as well.
        if (relatedEl != null) {
            ref.removeEventListener(relatedEl);
            relatedEl = null;
        }
        // A view made again loads the related items again, so the earlier ones go first.
        relatedList.clear();

        relatedEl = new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // Each matching child is added on arrival and the whole list is refreshed.
                String productKey = dataSnapshot.getKey();
                ProductItem2 product = dataSnapshot.getValue(ProductItem2.class);
                // A child's database key is not part of its value, so it is stored on the object
                // for the click handler to pass on.
                product.setKey(productKey);
                relatedList.add(product);
                relatedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // A child listener first reports every existing match through onChildAdded, then keeps
        // reporting matches added later.
        ref.orderByChild("nCatId").equalTo(cId).addChildEventListener(relatedEl);
    }

    @Override
    public void onStart() {

        if (getUserVisibleHint()) {
            updateView();
        }

        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void updateView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The related items stop updating with the view; a new view adds the listener again.
        if (relatedEl != null) {
            FirebaseDatabase.getInstance().getReference().child("allItems").removeEventListener(relatedEl);
        }
        // Undoes the hide done in onResume.
        MainActivity.defaultInstance().getSupportActionBar().show();
        Log.i("called", "Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on every resume and shown again only in onDestroyView, so the bar stays hidden
        // through pause and resume until the view is destroyed.
        MainActivity.defaultInstance().getSupportActionBar().hide();
    }

}
