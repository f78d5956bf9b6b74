/*
 * Shows a plain list of titles fetched from one of two endpoints, chosen by the
 * "homeCollectionType" argument. onCreateView reads the argument, binds an ArrayAdapter to the
 * titles list and then starts the request. The response handler refills that same list in place
 * and notifies the adapter, so the adapter and the handler share one list. MainActivity's progress
 * indicator is shown before the request and hidden in both the success and error callbacks.
 * onResume sets the action bar title from the same type, and onPrepareOptionsMenu hides three
 * toolbar items.
 */
package com.fenvedex.abc.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.fenvedex.abc.R;
import com.fenvedex.abc.activity.MainActivity;
import com.fenvedex.abc.models.Insurance;
import com.fenvedex.abc.models.Prescription;
import com.fenvedex.abc.utils.Constant;
import com.google.gson.Gson;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's insurance entries (homeCollectionType Constant.INSURANCE_LIST_TYPE) or
 * prescriptions (Constant.PRESCRIPTION_LIST_TYPE), opened from Settings through VENDOR_LIST: a
 * plain list of their titles.
 */
public class VendorListFragment extends Fragment {

    ListView vendorList;
    ImageButton backBtn;
    ArrayAdapter<String> titleAdapter;
    /**
     * Backing list of titleAdapter; getVendorList clears and refills it rather than replacing it,
     * because the adapter keeps a reference to this exact list.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Any value other than Constant.PRESCRIPTION_LIST_TYPE, including the default 0, selects
     * insurance for both the request and the action bar title.
     */
    int homeCollectionType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_vendor_list, container, false);
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // here; a missing key makes getInt return 0, which means insurance.
        homeCollectionType = getArguments().getInt("homeCollectionType");
        vendorList = v.findViewById(R.id.vendorList);
        // The adapter shows whatever titles holds, so changes to the list become visible only
        // after notifyDataSetChanged.
        titleAdapter = new ArrayAdapter<>(MainActivity.defaultInstance(), android.R.layout.simple_list_item_1, titles);
        vendorList.setAdapter(titleAdapter);
        backBtn = v.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.defaultInstance().onBackPressed();
            }
        });
        // Runs after the adapter is attached, so a response always has an adapter to notify.
        getVendorList();
        return v;
    }

    public void getVendorList() {
        // Final because the anonymous listener below reads it to pick the model class.
        final boolean prescriptions = homeCollectionType == Constant.PRESCRIPTION_LIST_TYPE;
        String apiurl = prescriptions ? Constant.getPrescriptionAPI : Constant.getInsuranceAPI;
        System.out.println("apiurl " + apiurl);
        MainActivity.defaultInstance().showProgress();
        String token = Prefs.getString("userToken", null);

        AndroidNetworking.get(apiurl)
                .addHeaders("Content-Type", "application/json")
                .addHeaders("Authorization", "Bearer " + token)
                .setTag("test")
                .setPriority(Priority.LOW)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("response " + response);
                        MainActivity.defaultInstance().hideProgress();
                        try {
                            // Expects a body shaped like {"result":{"items":[...]}}; a missing key
                            // throws before titles.clear(), so the list keeps its previous
                            // contents.
                            JSONArray items = response.getJSONObject("result").getJSONArray("items");
                            titles.clear();
                            for (int i = 0; i < items.length(); i++) {
                                // getString on an object element returns its JSON text, which Gson
                                // parses into the model; only its title is kept.
                                String item = items.getString(i);
                                titles.add(prescriptions ? new Gson().fromJson(item, Prescription.class).getTitle()
                                        : new Gson().fromJson(item, Insurance.class).getTitle());
                            }
                            titleAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // The failure is only logged; no message is shown and the progress
                            // indicator was already hidden above.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Only the progress indicator is hidden; the list keeps what it showed
                        // before.
                        MainActivity.defaultInstance().hideProgress();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same type test as getVendorList, so the title always matches the endpoint that
        // was loaded.
        MainActivity.defaultInstance().getSupportActionBar().setTitle(
                homeCollectionType == Constant.PRESCRIPTION_LIST_TYPE ? R.string.my_prescriptions : R.string.my_insurance);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onPrepareOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // findItem returns null for an id the menu lacks, so the activity's menu must contain all
        // three items.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_favorite).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }
}
