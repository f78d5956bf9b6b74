/*
 * Shows the past orders of the user whose id is stored in Prefs. A GET to the paged order endpoint
 * fills historyOrderList, the list's adapter reads it, and tapping a row hands that order's fields
 * to the detail screen through MainActivity. onCreateView finds the views by hand and starts the
 * request. The generated subclass then finds the views again and calls calledAfterViewInjection to
 * build the adapter. The progress indicator shown before the request is hidden on success, on a
 * JSON error and on a network error.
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
import com.fenvedex.abc.adapters.HistoryListAdapter;
import com.fenvedex.abc.models.OrderData;
import com.fenvedex.abc.utils.ProductItemDecoration;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order-history list screen. It fetches the user's orders, shows them in a vertical list, and
 * opens the detail screen for a tapped order. The views are also bound by hand in onCreateView; the
 * generated subclass sets the list up once the view exists.
 */
@EFragment
public class HistoryListFragment extends Fragment {
    private static final String TAG = "CurrentOrderListFragment";
    @ViewById
    RecyclerView newArrivalRecycler;
    @ViewById
    ImageView emptyImg;
    ImageButton backBtn;
    HistoryListAdapter historyListAdapter;

    /**
     * The adapter, the click handler and the response listener all share this one list object; the
     * click handler indexes it with the tapped position.
     */
    private List<OrderData> historyOrderList = new ArrayList<>();
    Bundle bundle = null;



    @AfterViews
    void calledAfterViewInjection() {
        // Runs after every onCreateView, so each new view gets a fresh adapter built over the same
        // list field.
        historyListAdapter = new HistoryListAdapter(historyOrderList,true);
        newArrivalRecycler.setHasFixedSize(true);
        int spacing = getResources().getDimensionPixelSize(R.dimen.product_list_vertical_spacing);
        newArrivalRecycler.addItemDecoration(new ProductItemDecoration(spacing));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MainActivity.defaultInstance(), LinearLayoutManager.VERTICAL,false);
        newArrivalRecycler.setLayoutManager(layoutManager);
        newArrivalRecycler.setNestedScrollingEnabled(false);
        newArrivalRecycler.setAdapter(historyListAdapter);
        historyListAdapter.setOnClickListener(new HistoryListAdapter.ClickListener() {
            public void onItemClick(int position, View v) {
                // The position indexes historyOrderList directly, so rows must stay in the order
                // the response added them.
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.HISTORY_DETAIL, detailArguments(historyOrderList.get(position)));
            }
        });
    }

    /**
     * The keys HistoryDetailFragment reads, for the order's detail; the current orders list opens
     * it with them too.
     */
    static Bundle detailArguments(OrderData data) {
        Bundle bundle=new Bundle();
        bundle.putInt("orderId", data.getId());
        // All amounts below are formatted with Locale.US so the decimal separator is a dot
        // whatever the device language.
        bundle.putInt("orderStatus", (int)data.getStatus());
        bundle.putString("orderDate", data.getCreationTime());
        // Date and time are joined with one space; a null part becomes the text "null" by string
        // concatenation.
        bundle.putString("deliveryDate", data.getDeliveryDate()+" "+data.getDeliveryTime());
        // For a total of 12.5 this yields " 12.500 KD", with a leading space and three decimals.
        bundle.putString("orderTotal", String.format(Locale.US," %.3f KD", data.getTotalAmount()));

        String discountValue = String.format(Locale.US," %.3f KD", data.getTotalDiscount());
        String deliveryCost = String.format(Locale.US," %.3f KD", data.getDeliveryPrice());

        bundle.putString("discountCode", data.getCouponCode());
        bundle.putString("discountValue", discountValue);
        bundle.putString("deliverCost", deliveryCost);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view=inflater.inflate(R.layout.fragment_order_list, container, false);
        newArrivalRecycler = view.findViewById(R.id.newArrivalRecycler);
        emptyImg = view.findViewById(R.id.emptyImg);
        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.defaultInstance().onBackPressed();
            }
        });

    // The request is asynchronous. Its listener runs only after this method returns, by which time
    // the generated subclass has set the adapter it notifies.
    getHistoryOrders();


        return view;
    }

    public void getHistoryOrders()
    {
        // Cleared first so a repeated call, as when the view is recreated, does not append the
        // same orders a second time.
        historyOrderList.clear();
        String apiurl="https://api.store.example/api/services/app/Order/GetAllPaged";
        System.out.println("apiurl "+apiurl);
        MainActivity.defaultInstance().showProgress();
        int tenantId = Prefs.getInt("tenantId", 0);
        String lang="";
        // Accept-Language is "ar" only when the app language is Arabic, compared ignoring case;
        // every other language sends an empty value.
        if(MainActivity.defaultInstance().getLanguage().equalsIgnoreCase("ar")) {
            lang = "ar";
        }else{
            lang="";
        }
        Integer userId = Prefs.getInt("userId", 0);
        String token = Prefs.getString("userToken", null);

        // The user is chosen by the userId query parameter, and the request is authorised with the
        // token saved in Prefs.
        AndroidNetworking.get("https://api.store.example/api/services/app/Order/GetAllPaged"+"?userId="+userId)
                .addHeaders("Content-Type","application/json")
                .addHeaders("Accept-Language",lang)
                .addHeaders("Authorization","Bearer "+token)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response "+response);
                        try {

                            // Each level is read back as text and parsed again: result as an
                            // object, then its items as an array, then each element is passed to
                            // Gson as a string.
                            String result = response.getString("result");
                            JSONObject resultObject = new JSONObject(result);
                            String items = resultObject.getString("items");
                            JSONArray jsonArray=new JSONArray(items);
                            for(int i=0;i<jsonArray.length();i++) {
                                String data = jsonArray.getString(i);
                                OrderData orderData = new OrderData();
                                Gson gson = new Gson();
                                // Gson maps the element's JSON fields onto a new OrderData; the
                                // instance created just above is replaced.
                                orderData = gson.fromJson(data, OrderData.class);

                                historyOrderList.add(orderData);

                            }
                            // The adapter is notified only once, after every item has been added.
                            MainActivity.defaultInstance().hideProgress();
                                historyListAdapter.notifyDataSetChanged();


                        } catch (JSONException e) {
                            // A missing result or items key lands here; the adapter is not
                            // notified on this path.
                            MainActivity.defaultInstance().hideProgress();
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(ANError error) {
                        // On a network error only the progress indicator is hidden, so the list
                        // stays as cleared at the start of the call.
                        MainActivity.defaultInstance().hideProgress();
                    }
                });

    }


    public void updateView() {

    }

    @Override
    public void onStart() {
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
    public void onDestroyView()
    {
        super.onDestroyView();
        Log.i("called", "Activity --> onDestroyView");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Set on every resume, so the title is shown again whenever this screen resumes.
        String orders = getString(R.string.purchase_history);
        MainActivity.defaultInstance().getSupportActionBar().setTitle(orders);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment would not take part in the options menu, and
        // onPrepareOptionsMenu would not run.
        setHasOptionsMenu(true);
    }
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Search, cart and favourite actions are hidden while this list is shown.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(false);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        cartItem.setVisible(false);
        MenuItem favItem = menu.findItem(R.id.action_favorite);
        favItem.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }


}
