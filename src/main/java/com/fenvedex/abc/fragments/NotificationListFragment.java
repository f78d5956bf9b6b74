/*
 * Shows the products returned by a wish-list endpoint in a vertical RecyclerView, with a back
 * button and a trimmed options menu. onCreateView inflates the layout and wires the back button.
 * Once the view exists, the NotificationListFragment_ subclass runs calledAfterViewInjection,
 * which binds WishListAdapter to productList and then calls getWishList. That request's callback
 * refills productList in place and notifies the adapter, and the activity's progress indicator is
 * shown before the request and hidden when it ends. getWishList1 instead listens to a uid's likes
 * node in Firebase Realtime Database, keeping the child keys in wishList and showing or hiding the
 * empty image by whether any exist.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.WishListAdapter;
import com.fenvedex.abc.models.Product;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment showing the signed-in user's wish list. The generated subclass runs the view setup from
 * onViewChanged.
 */
@EFragment
public class NotificationListFragment extends Fragment {

    private static final String TAG = "ProductsListFragment";
    @ViewById
    RecyclerView newArrivalRecycler;
    /**
     * Set by getWishList1 to the likes node of the given uid and kept, so a later call can detach
     * the listener through it.
     */
    DatabaseReference mDatabase;
    /**
     * arrivalEl holds the listener that getWishList1 attached, so the next call can remove it
     * before adding a new one.
     */
    ValueEventListener arrivalEl, bannerEl;
    WishListAdapter wishListAdapter;
    /**
     * Keys of the children under the likes node, rebuilt on every onDataChange.
     */
    private List<String> wishList = new ArrayList<>();
    private List<Product> productList = new ArrayList<>();
    Bundle bundle = null;
    @ViewById
    ImageView emptyImg;
    /**
     * Not annotated for injection, so it is assigned only in onCreateView, and the subclass's
     * onDestroyView does not reset it.
     */
    ImageButton backBtn;

    public NotificationListFragment() {
    }

    @AfterViews
    void calledAfterViewInjection() {

        // The adapter wraps productList itself, so the list must be changed in place (clear/add)
        // and never reassigned, or the adapter stops seeing updates.
        wishListAdapter = new WishListAdapter(productList, true);
        newArrivalRecycler.setHasFixedSize(true);
        // Row spacing comes from a dimension resource, already converted to pixels for the screen
        // density.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.product_list_vertical_spacing);
        // A decoration is added on every call, once per view.
        newArrivalRecycler.addItemDecoration(new ProductItemDecoration(spacingInPixels));
        // The layout manager uses the activity from MainActivity.defaultInstance() as its context,
        // not the fragment's own host.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.defaultInstance(), RecyclerView.VERTICAL, false);
        newArrivalRecycler.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list does not pass scroll deltas to a scrolling parent.
        newArrivalRecycler.setNestedScrollingEnabled(false);
        newArrivalRecycler.setAdapter(wishListAdapter);
        MainActivity.defaultInstance().getUid();
        // The request starts only after the adapter is set, so on this path the callback finds
        // wishListAdapter assigned.
        getWishList();


    }

    /**
     * Looks views up by hand; the generated subclass then calls calledAfterViewInjection.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base call's return value is ignored; the view comes from inflating
        // fragment_notification_list below.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_notification_list, container, false);

        newArrivalRecycler = v.findViewById(R.id.newArrivalRecycler);
        emptyImg = v.findViewById(R.id.emptyImg);
        backBtn = v.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.defaultInstance().onBackPressed();
            }
        });

        return v;
    }

    /**
     * Fetches the wish list with a bearer token read from Prefs under userToken. It parses
     * result.items into Product objects with Gson and refreshes the adapter. The progress
     * indicator is hidden on success, on a parse failure and on a network error.
     */
    public void getWishList() {
        System.out.println("apiurl" + " " + "https://api.shop.example/api/services/app/Product/GetWishList");
        MainActivity.defaultInstance().showProgress();

        String userToken = Prefs.getString("userToken", null);
        AndroidNetworking.get("https://api.shop.example/api/services/app/Product/GetWishList")
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer " + userToken)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response" + " " + response);


                        String jsonObjectResult = null;
                        try {
                            // getString on a nested object returns its JSON text, so a result of
                            // {"items":[...]} is parsed back into a JSONObject here, and items is
                            // handled the same way.
                            jsonObjectResult = response.getString("result");
                            JSONObject jsonObject = new JSONObject(jsonObjectResult);
                            String jsonArray = jsonObject.getString("items");


                            // A missing key or malformed text throws JSONException before the
                            // clear below, so the previous products stay in the list.
                            JSONArray jsonArrayMain = new JSONArray(jsonArray);
                            // Cleared when the answer arrives, so overlapping calls replace the
                            // list rather than both appending to it.
                            productList.clear();

                            for (int i = 0; i < jsonArrayMain.length(); i++) {
                                // Each element's JSON text is mapped by Gson field by field onto a
                                // Product.
                                String jsonObj = jsonArrayMain.getString(i);
                                Product p = new Product();
                                p = new Gson().fromJson(jsonObj, Product.class);
                                productList.add(p);
                            }
                            MainActivity.defaultInstance().hideProgress();
                            // One notify after the loop redraws the whole list once; for example,
                            // three entries in items become three rows.
                            wishListAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(ANError error) {
                        // A network or HTTP error only hides the progress indicator; productList
                        // keeps its previous contents.
                        MainActivity.defaultInstance().hideProgress();
                    }
                });


    }

    /**
     * Attaches a realtime listener to users/<uid>/likes, so the likes are read again on every
     * change there, not just once.
     */
    public void getWishList1(String uid) {
        wishList.clear();
        mDatabase = FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("likes");
        // The earlier listener is removed through the new reference, so repeated calls for the
        // same uid keep a single listener.
        if (arrivalEl != null) {
            mDatabase.removeEventListener(arrivalEl);
            arrivalEl = null;
        }
        arrivalEl = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Every onDataChange delivers the whole node, not a diff, so the list is rebuilt
                // from scratch.
                wishList.clear();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    // Only the child keys are kept; their values are ignored.
                    wishList.add(postSnapshot.getKey());

                }
                // With zero likes the empty image shows, and a single like is enough to hide it.
                if (wishList.size() > 0) {
                    emptyImg.setVisibility(View.GONE);
                } else {
                    emptyImg.setVisibility(View.VISIBLE);
                }

                // The adapter is bound to productList, not wishList, so this refresh does not
                // render the likes.
                wishListAdapter.notifyDataSetChanged();
            }

            // A cancelled listener, for example after a denied read, is ignored, so wishList and
            // the empty image keep their last state.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mDatabase.addValueEventListener(arrivalEl);

    }

    public void updateView() {

    }

    @Override
    public void onStart() {
        // getUserVisibleHint defaults to true, so updateView runs unless a host has set the hint
        // to false.
        if (this.getUserVisibleHint()) {
            updateView();
        }

        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        Log.i("called", "Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume, so returning to this screen restores it over the title
        // the previous screen set.
        MainActivity.defaultInstance().getSupportActionBar().setTitle(R.string.my_favorites);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the fragment takes no part in menu callbacks, and onPrepareOptionsMenu
        // below never runs.
        setHasOptionsMenu(true);

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // All three items must be in the menu, because findItem returns null for a missing id and
        // setVisible would then throw.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(false);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        cartItem.setVisible(false);
        MenuItem favoriteItem = menu.findItem(R.id.action_favorite);
        favoriteItem.setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }
}
