/*
 * Lists the open orders of the user whose id is stored in Prefs. onCreateView inflates the layout,
 * wires the back button and starts getCurrentOrders. Once the view exists,
 * CurrentOrderListFragment_ runs calledAfterViewInjection, which builds the adapter over
 * currentOrderList. When the request answers, that list is refilled and the adapter is notified,
 * and a tap on a row opens the history detail screen for that order. While this screen is shown,
 * the action bar title is the my-orders string and the search, cart and favorite menu items are
 * hidden.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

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
import com.fenvedex.abc.adapters.CurrentListAdapter;
import com.fenvedex.abc.models.OrderData;
import com.fenvedex.abc.models.ProductItem2;
import com.fenvedex.abc.utils.ProductItemDecoration;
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
 * Shows the list of current orders: getCurrentOrders fills currentOrderList with the user's orders
 * that are not delivered yet.
 */
@EFragment
public class CurrentOrderListFragment extends Fragment {

    private static final String TAG = "CurrentOrderListFragment";

    @ViewById
    RecyclerView newArrivalRecycler;

    CurrentListAdapter currentListAdapter;

    private List<OrderData> currentOrderList = new ArrayList<>();

    private List<ProductItem2> productList = new ArrayList<>();

    ValueEventListener orderEl;
    ImageButton backBtn;

    Bundle bundle = null;

    public void updateView() {
    }

    @AfterViews
    void calledAfterViewInjection() {
        // The generated subclass calls this from onViewChanged, once per view: it builds the
        // adapter and adds the item decoration.
        currentListAdapter = new CurrentListAdapter(currentOrderList, true);

        newArrivalRecycler.setHasFixedSize(true);
        int spacing = getResources().getDimensionPixelSize(R.dimen.product_list_vertical_spacing);
        newArrivalRecycler.addItemDecoration(new ProductItemDecoration(spacing));
        newArrivalRecycler.setLayoutManager(new LinearLayoutManager(MainActivity.defaultInstance(), RecyclerView.VERTICAL, false));
        newArrivalRecycler.setNestedScrollingEnabled(false);
        newArrivalRecycler.setAdapter(currentListAdapter);
        currentListAdapter.setOnClickListener(new CurrentListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes currentOrderList directly, so the rows must stay in the same
                // order as that list; the chosen order is passed through
                // HistoryListFragment.detailArguments as the arguments of HISTORY_DETAIL.
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.HISTORY_DETAIL, HistoryListFragment.detailArguments(currentOrderList.get(position)));
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Views are looked up here by hand as well.
        newArrivalRecycler = rootView.findViewById(R.id.newArrivalRecycler);
        backBtn = rootView.findViewById(R.id.backBtn);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.defaultInstance().onBackPressed();
            }
        });

        // The request starts here, before calledAfterViewInjection has built currentListAdapter;
        // onResponse uses the adapter, so the adapter must exist by the time the answer arrives.
        getCurrentOrders();

        return rootView;
    }

    /**
     * Loads the user's orders and keeps those not delivered (status 5 is delivered).
     */
    public void getCurrentOrders() {
        // Cleared first so that a repeated call does not append the same orders twice; on a
        // network error the list stays empty.
        currentOrderList.clear();
        MainActivity.defaultInstance().showProgress();
        // userId falls back to 0 when none is stored in Prefs.
        String token = Prefs.getString("userToken", null);
        AndroidNetworking.get("https://api.store.example/api/services/app/Order/GetAllPaged?userId=" + Prefs.getInt("userId", 0))
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer " + token)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MainActivity.defaultInstance().hideProgress();
                        try {
                            // Orders are read from result.items; each element is turned back into
                            // a JSON string and mapped by Gson onto OrderData.
                            JSONArray items = response.getJSONObject("result").getJSONArray("items");
                            for (int i = 0; i < items.length(); i++) {
                                OrderData order = new Gson().fromJson(items.getString(i), OrderData.class);
                                // For items with statuses 1, 5 and 3, two orders are added.
                                if (order.getStatus() != 5) {
                                    currentOrderList.add(order);
                                }
                            }
                            // One refresh after the whole loop rather than one per order.
                            currentListAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Only the progress indicator is hidden; no message is shown and the list
                        // stays empty.
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }

    @Override
    public void onStart() {
        // updateView has an empty body, so this branch changes nothing.
        if (getUserVisibleHint()) {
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
        Log.i("called","Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set on every resume, so the title is restored when this fragment comes back to the
        // front.
        String titleString = getString(R.string.my_orders);
        MainActivity.defaultInstance().getSupportActionBar().setTitle(titleString);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // All three items must exist in the activity's menu; a null from findItem would throw
        // here.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_favorite).setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

}
