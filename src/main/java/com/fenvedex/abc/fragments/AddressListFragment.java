/*
 * Shows the signed-in user's saved addresses in a vertical list loaded from a paged web endpoint,
 * and lets the user open the add-address screen or pick an address. onCreateView inflates the
 * layout, looks up the views and wires the back and add buttons. The after-view hook then builds
 * the adapter over addressList, sets up the RecyclerView and starts the fetch. The response
 * handler refills that same list in place and notifies the adapter, so both share one list. When
 * the fragment has arguments, tapping a row stores the chosen id and address text in preferences
 * and goes back.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.daimajia.swipe.util.Attributes;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.adapters.AddressListAdapter;
import com.fenvedex.abc.models.Address;
import com.fenvedex.abc.utils.ProductItemDecoration;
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

@EFragment
public class AddressListFragment extends Fragment {

    private static final String TAG = "AddressListFragment";
    @ViewById
    RecyclerView addressRecycler;
    @ViewById
    ImageView emptyImg;
    ImageButton backBtn;
    ImageButton addBtn;
    /**
     * The adapter is built over this very list, so it has to be changed in place with clear and
     * add; assigning a new list would leave the adapter showing the old one.
     */
    private List<Address> addressList = new ArrayList<>();
    /**
     * Not assigned in this class, so the add button passes null to changeFragment.
     */
    Bundle bundle = null;
    AddressListAdapter selectListAdapter;
    boolean cartDetail = false;

    @AfterViews
    void calledAfterViewInjection() {
        selectListAdapter = new AddressListAdapter(addressList, true);
        // Single mode from the swipe library lets at most one row be swiped open at a time.
        selectListAdapter.setMode(Attributes.Mode.Single);
        addressRecycler.setHasFixedSize(true);
        // The spacing comes from a dimension resource already converted to pixels for this
        // screen's density.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.product_list_vertical_spacing);
        addressRecycler.addItemDecoration(new ProductItemDecoration(spacingInPixels));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.defaultInstance(), RecyclerView.VERTICAL, false);
        addressRecycler.setLayoutManager(mLayoutManager);
        addressRecycler.setNestedScrollingEnabled(false);
        addressRecycler.setAdapter(selectListAdapter);
        selectListAdapter.setOnClickListener(new AddressListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opened from the cart, a tap chooses the delivery address and goes back to the cart.
                if (getArguments() != null) {
                    // position indexes addressList, which lines up with the adapter's rows because
                    // the adapter was built over the same list; the address text is read from the
                    // tapped row's view, not from the model.
                    Prefs.putString("deliveryId", String.valueOf(addressList.get(position).getId()));
                    Prefs.putString("deliveryAddress", ((TextView) v.findViewById(R.id.addressDetailTv)).getText().toString());
                    MainActivity.defaultInstance().onBackPressed();
                }
            }
        });
        // Runs on every view injection, so each time the view is created again the list is fetched
        // again.
        getAddressList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent's return value is ignored; the layout is inflated here with attachToRoot
        // false, so the fragment manager attaches it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_address_list, container, false);
        // Looked up here so the buttons can be wired before returning; the subclass repeats the
        // lookups of the list and image after onViewCreated.
        addressRecycler = view.findViewById(R.id.addressRecycler);
        emptyImg = view.findViewById(R.id.emptyImg);
        backBtn = view.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.defaultInstance().onBackPressed();
            }
        });
        addBtn = view.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.defaultInstance().changeFragment(MainActivity.Fragments.ADD_ADDRESS, bundle);
            }
        });
        return view;
    }


    public void updateView() {

    }

    /**
     * The answer clears the list first, so calling this again replaces the rows instead of adding
     * duplicates.
     */
    public void getAddressList() {
        System.out.println("apiurl " + "https://api.shop.example/api/services/app/Address/GetAllPaged");
        // The progress indicator is hidden again on success, on a JSON parse error and on a
        // network error.
        MainActivity.defaultInstance().showProgress();
        String token = Prefs.getString("userToken", null);
        AndroidNetworking.get("https://api.shop.example/api/services/app/Address/GetAllPaged")
                .addPathParameter("SkipCount", "0")
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer " + token)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);

                        try {
                            // getString gives the JSON text of the nested object, which is then
                            // parsed again; for a body shaped like {"result":{"items":[...]}},
                            // resultStr holds the inner object and itemsStr the array.
                            String resultStr = response.getString("result");
                            JSONObject json = new JSONObject(resultStr);

                            String itemsStr = json.getString("items");
                            JSONArray jsonArray = new JSONArray(itemsStr);
                            // The clear runs only after result and items were read, so a response
                            // missing either key throws first and leaves the old rows on screen.
                            addressList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is turned back into JSON text and mapped by
                                // Gson onto an Address.
                                String oneObjectsItem = jsonArray.getString(i);
                                Address address = new Address();
                                address = new Gson().fromJson(oneObjectsItem, Address.class);
                                addressList.add(address);
                            }
                            MainActivity.defaultInstance().hideProgress();
                            // One notify after the loop redraws every row at once; an empty items
                            // array leaves the list empty.
                            selectListAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            MainActivity.defaultInstance().hideProgress();

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network error the list and adapter are left as they were.
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }

    @Override
    public void onStart() {
        // updateView runs only when the user-visible hint is set.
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
        Log.i("called", "Activity --> onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();
        cartDetail = false;
        // Hidden only when the activity has an action bar, so a screen without one does not fail
        // here.
        if (MainActivity.defaultInstance().getSupportActionBar() != null) {
            MainActivity.defaultInstance().getSupportActionBar().hide();
        }
    }
}
